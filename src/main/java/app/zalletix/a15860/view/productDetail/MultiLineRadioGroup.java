/*
 * Flow layout of CheckBoxes, one per value of a SKU property, used as a single-choice or
 * multi-choice selector. addModel creates the boxes and records them in viewList and childValues
 * in the same order as the child views, so a position means the same item in all three;
 * removeAllViews clears all three together. Clicks go through onItemClick, which enforces single
 * choice and reports to the listener, while setItemChecked changes the selection without
 * reporting. onMeasure and onLayout walk the children with the same wrapping rule, so the measured
 * height matches the rows that get placed.
 */
package app.zalletix.a15860.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuPropsBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格值选择组：每个规格值一个 CheckBox，按行排开，放不下时换行；单选模式下选中一个会取消其它的。
 * 无库存（或拼团时不参加拼团）的值置灰不可点。
 */
public class MultiLineRadioGroup extends ViewGroup {

    /**
     * Parallel to childValues and the child views: index i in each refers to the same value.
     */
    private List<CheckBox> viewList = new ArrayList<CheckBox>();
    private List<String> childValues = new ArrayList<String>();
    private OnCheckedChangedListener onCheckedChangedListener;
    private boolean singleChoice = true;
    /**
     * Must be set before addModel, because it only affects boxes created after the call.
     */
    private int pageageNum = 0;
    /**
     * A 5dp margin on every side of each child, converted to pixels once at construction.
     */
    private int childMargin;

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    public MultiLineRadioGroup(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        childMargin = DensityUtils.dip2px(context, 5);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.onCheckedChangedListener = listener;
    }

    /**
     * 套装购买件数：库存少于它的规格值不可选
     */
    public void setPageageNum(int pageageNum) {
        this.pageageNum = pageageNum;
    }

    public void setChoiceMode(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /**
     * 按规格的值生成选项；operationType 为 3（开团）时只有参加拼团的值可选
     */
    public void addModel(ProSkuPropsBean model, int operationType) {
        for (ProSkuPropsBean.Value value : model.getValues()) {
            final CheckBox checkBox = new CheckBox(getContext());
            // Removes the check mark, so the background drawable and the text color list show the
            // state.
            checkBox.setButtonDrawable(null);
            checkBox.setBackgroundResource(R.drawable.bg_sku_value);
            checkBox.setTextColor(getResources().getColorStateList(R.color.sku_value_text));
            checkBox.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dip2px(getContext(), 8);
            checkBox.setPadding(padding * 2, padding, padding * 2, padding);
            checkBox.setText(value.getName());
            // A click listener is used rather than a checked-change listener, so the setChecked
            // calls in uncheckOthers and setItemChecked never reach onItemClick.
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up from viewList at click time.
                    onItemClick(viewList.indexOf(checkBox), checkBox.isChecked());
                }
            });
            // Example: with pageageNum 2, a value with stock 1 is disabled and one with stock 2 is
            // enabled; stock 0 is always disabled, even when pageageNum is 0. When opening a
            // group, the value also needs IsGroupActivity "1".
            boolean canSelect = value.getStoreCount() > 0 && value.getStoreCount() >= pageageNum
                    && (operationType != ProDetailSkuDialog.OPERATION_TYPE_OPEN_GROUP || "1".equals(value.getIsGroupActivity()));
            if (canSelect) {
                setCbNormal(checkBox);
            } else {
                setCbenable(checkBox);
            }
            viewList.add(checkBox);
            childValues.add(value.getName());
            addView(checkBox);
        }
    }

    private void onItemClick(int position, boolean isChecked) {
        // Unchecking a box never touches the others, and in multi-choice mode nothing else is ever
        // unchecked.
        if (isChecked && singleChoice) {
            uncheckOthers(position);
        }
        if (onCheckedChangedListener != null) {
            onCheckedChangedListener.onItemChecked(this, position, isChecked);
        }
    }

    private void uncheckOthers(int position) {
        for (int i = 0; i < viewList.size(); i++) {
            if (i != position) {
                viewList.get(i).setChecked(false);
            }
        }
    }

    /**
     * 选中一项，不通知监听
     */
    public void setItemChecked(int position) {
        // The position must be a valid index into viewList, or get throws.
        if (singleChoice) {
            uncheckOthers(position);
        }
        viewList.get(position).setChecked(true);
    }

    /**
     * 置为不可选
     */
    public void setCbenable(CheckBox checkBox) {
        checkBox.setEnabled(false);
    }

    /**
     * 恢复可选
     */
    public void setCbNormal(CheckBox checkBox) {
        checkBox.setEnabled(true);
    }

    public List<CheckBox> getViewList() {
        return viewList;
    }

    public List<String> getChildValues() {
        return childValues;
    }

    @Override
    public void removeAllViews() {
        // Keeps viewList and childValues in step with the children, so positions stay aligned
        // after a rebuild.
        super.removeAllViews();
        viewList.clear();
        childValues.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is used, so the group takes the full width it is
        // offered whatever the mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowWidth = getPaddingLeft();
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Each slot is the child's width plus a margin on both sides.
            int childWidth = child.getMeasuredWidth() + childMargin * 2;
            // Wraps when the slot would pass the right padding, but never on an empty row, so a
            // child wider than the group gets a row to itself. Example with width 300, no padding
            // and a 10 px margin: children of 100 and 120 take slots of 120 and 140, totalling
            // 260; a third slot of 60 would reach 320, so it starts a new row.
            if (rowWidth + childWidth > width - getPaddingRight() && rowWidth > getPaddingLeft()) {
                rowTop += rowHeight;
                rowWidth = getPaddingLeft();
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + childMargin * 2);
        }
        // The height is the top of the last row plus its tallest slot; with no children it is just
        // the vertical padding.
        setMeasuredDimension(width, rowTop + rowHeight + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same wrap test as onMeasure, so children land on the rows that were measured.
        int width = r - l;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth() + childMargin * 2;
            if (left + childWidth > width - getPaddingRight() && left > getPaddingLeft()) {
                top += rowHeight;
                left = getPaddingLeft();
                rowHeight = 0;
            }
            // Each child is placed inside its slot, offset by the margin on the left and top.
            child.layout(left + childMargin, top + childMargin, left + childMargin + child.getMeasuredWidth(), top + childMargin + child.getMeasuredHeight());
            left += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + childMargin * 2);
        }
    }
}
