/*
 * Lists first-level goods categories as groups and second-level categories as children in an
 * ExpandableListView, and handles that list's own group and child clicks. The current choice is
 * held in groupSelected and childSelected, where -1 means no child is chosen in the group.
 * setGroupSelected and setChildSelected update these indices and tell OnClassSelectedListener to
 * load first-level or second-level goods and show the third-level list. Children appear only when
 * some first-level entry reports isShowThree; otherwise every group has zero children, and a group
 * tap loads first-level goods. setData must supply groups before any click, because selection
 * looks groups up by index.
 */
package app.zalletix.client.view.product.productMenu.takeAwayProduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.a15860.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayGoodsClassAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private Context context;
    /**
     * Groups in display order; setData either replaces or extends this list.
     */
    private List<GoodsClassBean.FirstLevelList> firstLevelLists = new ArrayList<>();

    /**
     * Index within groupSelected's second-level list; -1 means none is chosen.
     */
    private int childSelected = 0;
    private int groupSelected = 0;

    private OnClassSelectedListener onClassSelectedListener;
    /**
     * setData only ever sets this to true, so once true it stays true across later reloads.
     */
    private boolean isHasThirdLevel = false;

    public TakeAwayGoodsClassAdapter(Context context) {
        this.context = context;
    }

    public void setOnClassSelectedListener(OnClassSelectedListener onClassSelectedListener) {
        this.onClassSelectedListener = onClassSelectedListener;
    }

    /**
     * When isFromTop is true the new groups replace the old ones; when it is false they are
     * appended. A null bean leaves the list unchanged but still notifies the view.
     */
    public void setData(GoodsClassBean shopGoodsClassBean, boolean isFromTop) {
        if (shopGoodsClassBean != null) {
            if (isFromTop) {
                this.firstLevelLists.clear();
            }
            this.firstLevelLists.addAll(shopGoodsClassBean.getFirstLevelList());
            for (GoodsClassBean.FirstLevelList firstLevelList : this.firstLevelLists) {
                if (firstLevelList.isShowThree()) {
                    isHasThirdLevel = true;
                    break;
                }
            }
            onGroupExpanded(0);

            notifyDataSetChanged();
        } else {
            onGroupExpanded(0);

            notifyDataSetChanged();
        }
    }

    public boolean isHasThirdLevel() {
        return isHasThirdLevel;
    }

    @Override
    public int getGroupCount() {
        return firstLevelLists.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Returns zero for every group unless some group showed third-level data, which hides all
        // children.
        return isHasThirdLevel ? firstLevelLists.get(i).getChildrenCount() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return firstLevelLists.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return firstLevelLists.get(i).getSecondLevelList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are parsed from strings, so they must be numeric; the stable ids reported below
        // depend on them.
        return Long.parseLong(firstLevelLists.get(i).getFirstLevelId());
    }

    @Override
    public long getChildId(int i, int i1) {
        return Long.parseLong(((GoodsClassBean.SecondLevelList) firstLevelLists.get(i).getSecondLevelList().get(i1)).getSecondLevelId());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_class, null);
        }

        GoodsClassBean.FirstLevelList firstLevelList = (GoodsClassBean.FirstLevelList) getGroup(i);

        RelativeLayout rlytFirstClass = ViewHelper.findView(view, R.id.take_away_goods_first_class_rl);
        RelativeLayout rlytSelectedOnlyFirstClass = ViewHelper.findView(view, R.id.take_away_goods_selected_only_first_class_rl);
        RelativeLayout rlytSelectedFirstClass = ViewHelper.findView(view, R.id.take_away_goods_selected_first_class_rl);

        // A selected group uses one of two layouts, depending on whether it has children.
        if (i == groupSelected) {
            rlytFirstClass.setVisibility(View.GONE);

            if (getChildrenCount(i) > 0) { //有二级分类
                rlytSelectedFirstClass.setVisibility(View.VISIBLE);
                rlytSelectedOnlyFirstClass.setVisibility(View.GONE);

                TextView tvSelectedFirstClassName = ViewHelper.findView(view, R.id.take_away_goods_selected_first_class_name_tv);
                StringUtils2.setText(tvSelectedFirstClassName, firstLevelList.getFirstLevelName());

                View viewSelectedBorder = ViewHelper.findView(view, R.id.take_away_goods_selected_border_view);
                // Height in pixels: a 2px border when the first child is selected, 1px otherwise.
                if (childSelected == 0) {
                    viewSelectedBorder.getLayoutParams().height = 2;
                } else {
                    viewSelectedBorder.getLayoutParams().height = 1;
                }
            } else { //没有二级分类
                rlytSelectedFirstClass.setVisibility(View.GONE);
                rlytSelectedOnlyFirstClass.setVisibility(View.VISIBLE);

                TextView tvSelectedOnlyFirstClassName = ViewHelper.findView(view, R.id.take_away_goods_selected_only_first_class_name_tv);
                StringUtils2.setText(tvSelectedOnlyFirstClassName, firstLevelList.getFirstLevelName());

                View viewSelectedOnlyFirstClassMark = ViewHelper.findView(view, R.id.take_away_goods_selected_only_first_class_mark_view);

                ViewStyler.getInstance().applyPrimaryBorder(viewSelectedOnlyFirstClassMark);
            }
        } else {
            rlytFirstClass.setVisibility(View.VISIBLE);
            rlytSelectedFirstClass.setVisibility(View.GONE);
            rlytSelectedOnlyFirstClass.setVisibility(View.GONE);

            TextView tvFirstClassName = ViewHelper.findView(view, R.id.take_away_goods_first_class_name_tv);
            StringUtils2.setText(tvFirstClassName, firstLevelList.getFirstLevelName());
        }

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_second_class, null);
        }

        GoodsClassBean.SecondLevelList secondLevelList = (GoodsClassBean.SecondLevelList) getChild(i, i1);

        RelativeLayout rlytSecondClass = ViewHelper.findView(view, R.id.take_away_goods_second_class_rl);
        RelativeLayout rlytSelectedSecondClass = ViewHelper.findView(view, R.id.take_away_goods_selected_second_class_rl);

        if (i == groupSelected && i1 == childSelected) {
            rlytSelectedSecondClass.setVisibility(View.VISIBLE);
            rlytSecondClass.setVisibility(View.GONE);

            TextView tvSelectedSecondClassName = ViewHelper.findView(view, R.id.take_away_goods_selected_second_class_name_tv);
            StringUtils2.setText(tvSelectedSecondClassName, secondLevelList.getSecondLevelName());

            View viewSelectedSecondBorder = ViewHelper.findView(view, R.id.take_away_goods_selected_second_border_view);
            // The bottom border is hidden when the selected child is the last one in its group.
            if (i1 == getChildrenCount(groupSelected) - 1) {
                viewSelectedSecondBorder.setVisibility(View.GONE);
            } else {
                viewSelectedSecondBorder.setVisibility(View.VISIBLE);
            }

            View viewSelectedSecondClassMark = ViewHelper.findView(view, R.id.take_away_goods_selected_second_class_mark_view);

            ViewStyler.getInstance().applyPrimaryBorder(viewSelectedSecondClassMark);
        } else {
            rlytSecondClass.setVisibility(View.VISIBLE);
            rlytSelectedSecondClass.setVisibility(View.GONE);

            TextView tvSecondClassName = ViewHelper.findView(view, R.id.take_away_goods_second_class_name_tv);
            StringUtils2.setText(tvSecondClassName, secondLevelList.getSecondLevelName());

            View viewSecondBorder = ViewHelper.findView(view, R.id.take_away_goods_second_border_view);
            // The child just above the selected one gets a full-width border (-1 is MATCH_PARENT).
            // With childSelected 2, child 1 spans the width, the last child has none, and the rest
            // are 50dp wide.
            if (childSelected != -1 && i1 == childSelected - 1) {
                viewSecondBorder.setVisibility(View.VISIBLE);
                viewSecondBorder.getLayoutParams().width = -1;
            } else if (i1 == getChildrenCount(i) - 1) {
                viewSecondBorder.setVisibility(View.GONE);
            } else {
                viewSecondBorder.setVisibility(View.VISIBLE);
                viewSecondBorder.getLayoutParams().width = DensityUtils.dip2px(context, 50);
            }
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true for an expanded group consumes the tap, so expanded groups are not
        // collapsed. A collapsed group is selected first and then expanded by the default
        // handling.
        boolean isexpanded = expandableListView.isGroupExpanded(i);//判断组是否是展开状态

        LogUtil.debug("GoodsScreenAdapter", "onGroupClick=" + i + ";=" + isexpanded);
        if (!isexpanded) {
            setGroupSelected(i, isexpanded);
        }

        return isexpanded;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        LogUtil.debug("GoodsScreenAdapter", "onChildClick=" + i + ";=" + i1 + ";is=" + isChildSelectable(i, i1));

        // Resetting to -1 on a group change keeps setChildSelected from skipping. With child 1 of
        // group 0 selected, a tap on child 1 of group 2 would otherwise match the old index and
        // load nothing.
        if (i != groupSelected) {
            this.groupSelected = i;
            this.childSelected = -1;
        }
        setChildSelected(i1);

        // Returns false so the list's default child-click handling still runs.
        return false;
    }

    /**
     * Clears the child choice, then either loads first-level goods when the group has no children,
     * or, when the group is not expanded, selects and reports its first child.
     */
    public void setGroupSelected(int groupSelected, boolean isexpanded) {
        this.groupSelected = groupSelected;
        int size = this.getChildrenCount(this.groupSelected);
        GoodsClassBean.FirstLevelList group = (GoodsClassBean.FirstLevelList) this.getGroup(this.groupSelected);
        String firstLevelId = group.getFirstLevelId();
        // Setting -1 here lets the setChildSelected(0) call below pass its equality check.
        this.childSelected = -1;
        if (size == 0) {
            if (this.onClassSelectedListener != null) {
                this.onClassSelectedListener.onLoadFirstClassGoods(group, firstLevelId);
            }
        } else if (!isexpanded && this.onClassSelectedListener != null) {
            GoodsClassBean.SecondLevelList child = (GoodsClassBean.SecondLevelList) group.getSecondLevelList().get(0);
            if (child != null) {
                this.setChildSelected(0);
                String secondLevelId = child.getSecondLevelId();
                this.onClassSelectedListener.onLoadSecondClassGoods(firstLevelId, secondLevelId);
                this.onClassSelectedListener.showThirdClass(firstLevelId, secondLevelId, child.getThirdLevelList());
            }
        }
    }

    public void setChildSelected(int childSelected) {
        // Reselecting the current index does nothing: no load and no redraw.
        if (this.childSelected != childSelected) {
            this.childSelected = childSelected;

            GoodsClassBean.FirstLevelList group = (GoodsClassBean.FirstLevelList) getGroup(this.groupSelected);
            String firstLevelId = group.getFirstLevelId();
            // childSelected indexes the selected group's second-level list.
            GoodsClassBean.SecondLevelList child = (GoodsClassBean.SecondLevelList) group.getSecondLevelList().get(childSelected);
            if (this.onClassSelectedListener != null && child != null) {
                String secondLevelId = child.getSecondLevelId();
                this.onClassSelectedListener.onLoadSecondClassGoods(firstLevelId, secondLevelId);

                this.onClassSelectedListener.showThirdClass(firstLevelId, secondLevelId, child.getThirdLevelList());
            }

            this.notifyDataSetChanged();
        }
    }


    /**
     * 分类状态改变回调
     **/
    public interface OnClassSelectedListener {
        /**
         * Called when the chosen group has no children shown.
         */
        void onLoadFirstClassGoods(GoodsClassBean.FirstLevelList firstLevelList, String firstLevelId);

        /**
         * Called with the ids of the newly chosen second-level category.
         */
        void onLoadSecondClassGoods(String firstLevelId, String secondLevelId);

        /**
         * Receives the chosen child's third-level list for display.
         */
        void showThirdClass(String firstLevelId, String secondLevelId, List<GoodsClassBean.ThirdLevelList> thirdLevelList);
    }
}
