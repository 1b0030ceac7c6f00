/*
 * Lays out label children in rows, moving a child to a new row when it plus its horizontal margins
 * would pass the view's width. append turns each SparseArray into a ProLabelView (entries 0 and 1
 * go to setLabelView), adds it as a child and sets forceLayout. onMeasure counts the wraps into
 * rowNumber and sets the height to one child height per row. onLayout then sizes its per-row
 * offset array from rowNumber and positions every child. currentRowIndex and currentRowWidth are
 * cursors shared by these passes and are reset to zero at the end of onLayout.
 */
package app.zalletix.a15860.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15860.view.productDetail.widget.ProLabelView;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.List;

public class MultiLineTextView extends ViewGroup {

    public final int LEFT = 1;
    public final int CENTER = 0;
    private int currentRowWidth;
    private int childMarginHorizontal = 0;
    private int childMarginVertical = 0;

    private List<SparseArray> childValues;
    private List<ProLabelView> viewList;

    private Context context;
    private int childCount = 0;
    private int rowNumber = 0;
    private int currentRowIndex;
    private int gravity = LEFT;
    /**
     * Set by append so that the next onLayout repositions the children even when the view's bounds
     * did not change.
     */
    private boolean forceLayout;

    public MultiLineTextView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        childValues = new ArrayList<SparseArray>();
        viewList = new ArrayList<ProLabelView>();
        childMarginHorizontal = 15;
        childMarginVertical = 5;
    }

    private ProLabelView getChild() {
        return new ProLabelView(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (!changed && !forceLayout) {

            Log.d("tag", "onLayout:" + "un" + "Changed");
            return;
        }
        childCount = getChildCount();
        // Holds one offset per row and starts zero-filled, so with LEFT gravity every row starts
        // at the left padding. The wrap test below mirrors the one onMeasure used to count
        // rowNumber, and both must wrap at the same children for the row indexes to fit this
        // array.
        int rowWidths[] = new int[rowNumber + 1];
        if (childCount > 0) {
            if (gravity != LEFT) {

                for (int i = 0; i < childCount; i++) {

                    View child = getChildAt(i);
                    // A child that would overflow closes the current row: the row's leftover width
                    // is stored, halved for CENTER, and the cursor moves to the next row. Example
                    // with width 300 and no padding: a used width of 240 and a child of 40 give 40
                    // + 30 + 240 = 310 > 300, so the child starts a new row.
                    if (child.getMeasuredWidth() + 2 * childMarginHorizontal + currentRowWidth + getPaddingLeft() + getPaddingRight() > getWidth()) {
                        if (gravity == CENTER) {
                            rowWidths[currentRowIndex] = (getWidth() - currentRowWidth) / 2;
                        } else {
                            rowWidths[currentRowIndex] = getWidth() - currentRowWidth;
                        }
                        // the current child should be on nextLine layout

                        currentRowIndex++;
                        currentRowWidth = 0;
                    }

                    currentRowWidth = currentRowWidth + child.getMeasuredWidth() + 2 * childMarginHorizontal;
                    if (i == childCount - 1) {//children on the last line
                        if (gravity == CENTER) {
                            rowWidths[currentRowIndex] = (getWidth() - currentRowWidth) / 2;
                        } else {
                            rowWidths[currentRowIndex] = getWidth() - currentRowWidth;
                        }

                    }


                }
                currentRowIndex = 0;
                currentRowWidth = 0;
            }

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getMeasuredWidth() + 2 * childMarginHorizontal + currentRowWidth + getPaddingLeft() + getPaddingRight() > getWidth()) {
                    currentRowIndex++;
                    currentRowWidth = 0;
                }
                // layout the childView

                int cl = currentRowWidth + childMarginHorizontal + getPaddingLeft() + rowWidths[currentRowIndex];
                // The left edge set just above is the row's used width plus one margin, the left
                // padding and the row offset. The top stacks rows by child height: row 2 with
                // child height 40 and vertical margin 5 gives 2 * 40 + 3 * 5 = 95.
                int ct = (currentRowIndex * child.getMeasuredHeight() + (currentRowIndex + 1) * childMarginVertical);
                int cr = child.getMeasuredWidth() + cl;
                int cb = child.getMeasuredHeight() + ct;
                child.layout(cl, ct, cr, cb);
                currentRowWidth += (child.getMeasuredWidth() + childMarginHorizontal * 2);
            }
        }
        currentRowIndex = 0;
        currentRowWidth = 0;
        forceLayout = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算当前ViewGroup的高度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        childCount = getChildCount();
        int rowCount = 0;
        int height = 0;
        if (childCount > 0) {
            int lineWidth = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (child.getMeasuredWidth() + childMarginHorizontal * 2 + lineWidth + getPaddingLeft() + getPaddingRight() > getMeasuredWidth()) {
                    rowCount++;
                    lineWidth = 0;
                }
                // Only the last child's height is kept, so every row is sized as if all its
                // children were that tall.
                height = child.getMeasuredHeight();
                lineWidth += (child.getMeasuredWidth() + childMarginHorizontal * 2);
            }
            rowNumber = rowCount;
        }
        // Each row adds one band of vertical margin plus child height, then one extra margin and
        // the vertical padding are added. Example: two wraps (three rows), child height 40 and
        // margin 5 give 3 * 45 + 5 = 140 plus padding. With no children the result is 10 plus
        // padding.
        height = (rowCount + 1) * (childMarginVertical + height) + childMarginVertical + getPaddingBottom() + getPaddingTop();
        this.setMeasuredDimension(this.getMeasuredWidth(), height);
    }

    public void addAll(List<SparseArray> texts) {
        if (texts != null && texts.size() > 0) {
            for (SparseArray text : texts) {
                append(text);
            }
        }
    }

    /**
     * The tag and the returned value are the child's index, taken from childCount before it is
     * incremented. childValues and viewList keep the inputs and the views in the same order.
     */
    public int append(SparseArray text) {
        ProLabelView childView = getChild();
        childView.setLabelView(text.get(0), text.get(1));
        childView.setTag(childCount);
        viewList.add(childView);
        addView(childView);
        childValues.add(text);
        childCount++;
        forceLayout = true;
        postInvalidate();
        return childCount - 1;
    }

    /**
     * Clears the lists, the counter and the label views added with addView.
     */
    public void cleanAll() {
        viewList.clear();
        childValues.clear();
        removeAllViews();
        childCount = 0;
        postInvalidate();
    }
}
