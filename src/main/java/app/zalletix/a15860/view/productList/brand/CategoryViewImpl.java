/*
 * Shows a multi-level category list as an expandable RecyclerView and passes taps to a
 * CategoryPresenter, which holds the selection state and supplies the menu items. onCreateView
 * must run first, because it stores the context, builds the adapter and finds the header check
 * mark that the other methods use. Each row is styled by its level and drawn as selected when the
 * presenter says so. A row tap toggles that item and applies it at once. The reset button and the
 * all-categories row only call reset, and applying is left to the apply button.
 */
package app.zalletix.a15860.view.productList.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.FirstCategoryBean;
import app.zalletix.a15860.model.javabean.productList.SecondCategoryBean;
import app.zalletix.a15860.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.a15860.presenter.productList.brand.CategoryPresenter;
import app.zalletix.a15860.presenter.productList.brand.CheckableView;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.customView.ExpandableAdapter;
import com.sylarix.androidframe.customView.MenuItem;

import java.util.List;

public class CategoryViewImpl implements CategoryView {
    /**
     * Set by the first constructor or later through setPresenter or setCategoryPresenter; every
     * click handler and row bind calls it, so it must be set before rows are bound or clicked.
     */
    private CategoryPresenter<FirstCategoryBean> presenter;
    /**
     * One listener is shared by all rows; it finds the tapped item through the row tag that
     * onBindMenuData sets.
     */
    private TagClickListener clickListener;
    private CategoryAdapter adapter;
    /**
     * Activity stored by onCreateView; the adapter uses it to inflate rows and to read colours and
     * dimensions.
     */
    private Context context;


    /**
     * Check mark in the panel header for the all-categories row; selectAll shows or hides it.
     */
    private ImageView selTagView;


    public CategoryViewImpl(CategoryPresenter<FirstCategoryBean> presenter) {
        this.presenter = presenter;
        clickListener = new TagClickListener();
    }

    public CategoryViewImpl() {

        clickListener = new TagClickListener();
    }

    @Override
    public void setCategoryPresenter(Object presenter) {
        // The interface is implemented raw, so the presenter arrives as Object and is cast;
        // anything other than a CategoryPresenter throws ClassCastException here.
        setPresenter((CategoryPresenter) presenter);
    }

    @Override
    public void invalidateData() {
        // Relies on the adapter built in onCreateView; calling this before it throws
        // NullPointerException.
        adapter.notifyUpdateMenu();
    }

    @Override
    public void onAttachActivity(Activity activity) {

    }

    @Override
    public void onDetachActivity() {

    }

    @Override
    public View getView() {

        return null;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup group) {
        // Stored before the adapter is created because row inflation and binding read it.
        context = activity;
        // With a non-null group the layout is attached to it and the group itself is returned, so
        // the lookups below search the whole group.
        View contentView = View.inflate(activity, R.layout.layout_brand_category, group);
        selTagView = (ImageView) contentView.findViewById(R.id.iv_sel_tag);
        RecyclerView rvList = (RecyclerView) contentView.findViewById(R.id.rv_category_list);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CategoryAdapter();
        rvList.setAdapter(adapter);

        Button btnReset = (Button) contentView.findViewById(R.id.btn_reset);
        Button btnApply = (Button) contentView.findViewById(R.id.btn_apply);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reset();
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applySelected();
            }
        });
        // Tapping the all-categories row clears the selection just as the reset button does,
        // without applying it.
        contentView.findViewById(R.id.rl_category_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reset();
            }
        });
        return contentView;
    }

    public void setPresenter(CategoryPresenter<FirstCategoryBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void selectAll(boolean isSelected) {
        // Only the header check mark changes here; row selection is drawn from the presenter
        // during binding.
        if (isSelected)
            selTagView.setVisibility(View.VISIBLE);
        else
            selTagView.setVisibility(View.GONE);
    }


    @Override
    public void refreshList(String id) {

        if (id.equals("0")) {//所有品牌的伪一级分类
            presenter.selectAll();

        }
        // Even after selectAll the scan still runs; only items with no parent (first-level
        // categories) are compared, and the first whose first-level id equals id is toggled before
        // returning.
        List<MenuItem> menuList = adapter.getmShowExpandableMenus();

        for (MenuItem fatherMenu : menuList) {
            if (fatherMenu.getParent() == null) {
                FirstCategoryBean firstMenu = (FirstCategoryBean) fatherMenu.getData();
                if (firstMenu.getFirstLevelId().equals(id)) {
                    // The menu item itself is cast, so first-level items must implement
                    // CheckableView.
                    CheckableView checkableView = (CheckableView) fatherMenu;
                    presenter.switchState(checkableView);

                    return;
                }
            }
        }
    }


    private class TagClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the MenuItem stored in onBindMenuData; toggling and then applying at once
            // means a row tap takes effect without the apply button.
            CheckableView checkableView = (CheckableView) v.getTag();
            presenter.switchState(checkableView);
            presenter.applySelected();
        }
    }

    /**
     * One holder type serves every level; onBindMenuData restyles its name, check mark and divider
     * on each bind.
     */
    private class CategoryHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        View     mDivLine;
        ImageView mIvSelTag;

        public CategoryHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_category_name);
            mIvSelTag = (ImageView) itemView.findViewById(R.id.iv_sel_tag);
            mDivLine = itemView.findViewById(R.id.div_line);

        }

        @Override
        public String toString() {
            return "CategoryHolder";
        }
    }

    private class CategoryAdapter extends ExpandableAdapter {


        @Override
        public int getMenuViewType(MenuItem menu) {
            // The menu level doubles as view type, so 0 is first level, 1 is second and anything
            // higher is treated as third.
            return menu.getLevel();
        }

        @Override
        public RecyclerView.ViewHolder onCreateMenuView(ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so the layout's root params are not kept and are replaced
            // here with full width and a 40dp height.
            View itemView = View.inflate(context, R.layout.item_brand_category, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 40.0F)));
            return new CategoryHolder(itemView);
        }

        @Override
        public void onBindMenuData(RecyclerView.ViewHolder holder, MenuItem menu) {
            int menuViewType = getMenuViewType(menu);
            CategoryHolder mHolder = (CategoryHolder) holder;

            // level 0: first-level category, level 1: second-level, otherwise third-level
            if (menuViewType == 0) {
                // Background, text size and indent are set in every branch because recycled
                // holders keep the values from their last bind.
                mHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_category_view));
                mHolder.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15.0F));
                ((ViewGroup.MarginLayoutParams) mHolder.mTvName.getLayoutParams()).leftMargin = DensityUtils.dip2px(context, 15.0F);
                FirstCategoryBean firstCategoryBean = (FirstCategoryBean) menu.getData();
                mHolder.mTvName.setText(firstCategoryBean.getFirstLevelName());
            } else if (menuViewType == 1) {
                mHolder.itemView.setBackgroundColor(Color.WHITE);
                mHolder.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 13.0F));
                ((ViewGroup.MarginLayoutParams) mHolder.mTvName.getLayoutParams()).leftMargin = DensityUtils.dip2px(context, 15.0F);
                SecondCategoryBean secondCategoryBean = (SecondCategoryBean) menu.getData();
                mHolder.mTvName.setText(secondCategoryBean.getSecondLevelName());
            } else {
                mHolder.itemView.setBackgroundColor(Color.WHITE);
                mHolder.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12.0F));
                ((ViewGroup.MarginLayoutParams) mHolder.mTvName.getLayoutParams()).leftMargin = DensityUtils.dip2px(context, 50.0F);
                // For a parent with three children, positions 0 and 1 get a 55dp divider inset and
                // position 2 gets none.
                int size = menu.getPosition();
                ViewGroup.MarginLayoutParams lp
                        = (ViewGroup.MarginLayoutParams) mHolder.mDivLine.getLayoutParams();
                // the last child's divider spans the full width
                if (size != menu.getParent().getChildren().size() - 1)
                    lp.leftMargin = DensityUtils.dip2px(context, 55.0F);
                else
                    lp.leftMargin = 0;

                ThirdCategoryBean thirdCategoryBean = (ThirdCategoryBean) menu.getData();
                mHolder.mTvName.setText(thirdCategoryBean.getThirdLevelName());
            }

            // Drawables are cleared first so that only level-1 rows end up with a dot, red when
            // selected and gray otherwise.
            mHolder.mTvName.setCompoundDrawablePadding(DensityUtils.dip2px(context, 10.0F));
            mHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Selection is read from the presenter at bind time, so a row shows a changed state
            // only once it is bound again.
            if (presenter.isSelected((CheckableView) menu)) {
                mHolder.mIvSelTag.setVisibility(View.VISIBLE);
                mHolder.mTvName.setTextColor(context.getResources().getColor(R.color.main_color));
                if (menuViewType == 1)
                    mHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_red, 0, 0, 0);
            } else {
                mHolder.mIvSelTag.setVisibility(View.GONE);
                mHolder.mTvName.setTextColor(context.getResources().getColor(R.color.dark_text_color));
                if (menuViewType == 1)
                    mHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_gray, 0, 0, 0);
            }
            // The tag is how the shared clickListener learns which item was tapped.
            mHolder.itemView.setTag(menu);
            mHolder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public List<MenuItem> onCreateExpandableMenu() {
            // The whole menu tree comes from the presenter.
            return presenter.createMenus();
        }
    }

}
