// Stand-in for AndroidX DividerItemDecoration; the RecyclerView stand-in draws no dividers.
package androidx.recyclerview.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
    }
}
