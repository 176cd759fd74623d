// Stand-in: the short names of AppCompat's AlertDialog (b_2) and its Builder (b_2.a_2).
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends AlertDialog {

    b_2(android.app.AlertDialog dialog) {
        super(dialog);
    }

    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        @Override
        public b_2 a() {
            return new b_2(platformDialog());
        }
    }
}
