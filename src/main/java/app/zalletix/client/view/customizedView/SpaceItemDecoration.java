/*
 * Adds spacing around RecyclerView items, taking the space in dp and converting it to pixels for
 * each item.
 */
package app.zalletix.client.view.customizedView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarix.androidframe.common.display.DensityUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Spacing in dp, not pixels.
     */
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // The first item's left gap is doubled: a space of 5 gives 10 dp before it and 5 dp before
        // each later item. Every item gets the space on its right and bottom.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = DensityUtils.dip2px(view.getContext(), space*2);
        }else {
            outRect.left = DensityUtils.dip2px(view.getContext(), space);
        }

        outRect.bottom = DensityUtils.dip2px(view.getContext(), space);
        outRect.right = DensityUtils.dip2px(view.getContext(), space);
        outRect.bottom = DensityUtils.dip2px(view.getContext(), space);
    }
}
