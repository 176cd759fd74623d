// Stand-in for AppCompat's AlertDialog and its Builder: the builder collects what the dialog shows
// and creates a platform android.app.AlertDialog that shows it.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }

    /** What the dialog shows, under the short names that the screens set directly. */
    public static class Params {
        /** Message. */
        public CharSequence f;
        /** Positive button text. */
        public CharSequence g;
        /** Positive button listener. */
        public DialogInterface.OnClickListener h;
        /** Cancelable. */
        public boolean i = true;
        /** Custom view. */
        public View n;
    }

    public static class Builder {
        public final Params a = new Params();
        private final Context context;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemsListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemsListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.i = cancelable;
            return this;
        }

        public Builder setView(View view) {
            a.n = view;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(platformDialog());
        }

        /** The short name of create. */
        public AlertDialog a() {
            return create();
        }

        android.app.AlertDialog platformDialog() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                    .setMessage(a.f)
                    .setCancelable(a.i)
                    .setView(a.n);
            if (a.g != null) {
                builder.setPositiveButton(a.g, a.h);
            }
            if (items != null) {
                builder.setItems(items, itemsListener);
            }
            return builder.create();
        }
    }
}
