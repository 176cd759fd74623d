// Stand-in for AndroidX LinearLayoutManager: it carries the orientation that RecyclerView lays its
// rows out in.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /** The orientation. */
    public int p;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        p = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public int getOrientation() {
        return p;
    }
}
