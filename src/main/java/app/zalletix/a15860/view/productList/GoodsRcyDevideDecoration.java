/*
 * Draws grid dividers from a drawable. getItemOffsets reserves a strip of the same thickness on
 * the right and bottom of each item, and onDraw paints the drawable into those strips beneath the
 * items. With hasHeader, adapter position 0 gets neither a strip nor lines.
 */
package app.zalletix.a15860.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商品网格的分隔线：每个商品的右边和下边画一条 divider 图片的线；hasHeader 时第一行是头部，不画
 */
public class GoodsRcyDevideDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean hasHeader;

    public GoodsRcyDevideDecoration(Context context, int dividerRes, boolean hasHeader) {
        this.divider = context.getResources().getDrawable(dividerRes);
        this.hasHeader = hasHeader;
    }

    private int size() {
        // Thickness is the larger intrinsic dimension, but at least 1. Example: a 2×2 shape gives
        // 2, and a drawable reporting -1 for both gives 1.
        return Math.max(1, Math.max(divider.getIntrinsicWidth(), divider.getIntrinsicHeight()));
    }

    private boolean isHeader(View view, RecyclerView parent) {
        // getChildAdapterPosition gives -1 for views being removed, so those count as non-header.
        return hasHeader && parent.getChildAdapterPosition(view) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isHeader(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, size(), size());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHeader(child, parent)) {
                continue;
            }
            // The bottom strip runs size past the right edge so it meets the right strip at the
            // corner. getLeft and friends ignore translation, so a moving item's lines stay at its
            // layout position.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
