/*
 * Drives the three tabs (category, brand, merchant) at the top of the goods menu. The constructor
 * puts each tab's label, underline and clickable area at the same index of three parallel arrays,
 * sets the titles and selects the first tab. The listener is not called for that first selection.
 * A click restyles all three tabs and passes the clicked tab's title to the listener.
 */
package app.zalletix.a15860.view.productList;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;

/**
 * 商品菜单顶部的分类、品牌、商家三个标签：点一个标签，它的文字变主色、显示下划线，并把标签名交给监听
 */
public class GoodsCategoryIndicator implements View.OnClickListener {
    private static final String[] TITLES = {"分类", "品牌", "商家"};
    private final Activity activity;
    private final TextView[] titleTvs;
    private final View[] indicators;
    private final View[] tabs;
    private TopIndicatorListener topIndicatorListener;

    public interface TopIndicatorListener {
        void typeTopListener(String topTitle);
    }

    /**
     * The parameters come in mixed order, but each array is built as type, brand, supplier, so
     * index i refers to the same tab in every array.
     */
    public GoodsCategoryIndicator(Activity activity, TextView typeTv, View typeIndicator, TextView brandTv, View brandIndicator,
                                  View typeRl, View brandRl, View supplierRl, TextView supplierTv, View supplierIndicator) {
        this.activity = activity;
        this.titleTvs = new TextView[]{typeTv, brandTv, supplierTv};
        this.indicators = new View[]{typeIndicator, brandIndicator, supplierIndicator};
        this.tabs = new View[]{typeRl, brandRl, supplierRl};
        for (int i = 0; i < tabs.length; i++) {
            titleTvs[i].setText(TITLES[i]);
            tabs[i].setOnClickListener(this);
        }
        // This runs before any listener can be set, so no callback fires for the initial tab.
        select(0);
    }

    public void setTopIndicatorListener(TopIndicatorListener topIndicatorListener) {
        this.topIndicatorListener = topIndicatorListener;
    }

    private void select(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is restyled on each call, so exactly one is highlighted. The others'
            // underlines become INVISIBLE, so they keep their space.
            titleTvs[i].setTextColor(activity.getResources().getColor(i == index ? R.color.main_color : R.color.normal_text_color));
            indicators[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                select(i);
                if (topIndicatorListener != null) {
                    // The listener receives the title string from TITLES, not the index.
                    topIndicatorListener.typeTopListener(TITLES[i]);
                }
            }
        }
    }
}
