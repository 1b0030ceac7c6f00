/*
 * Callback contract for a horizontal goods row: one method for a tapped item with its view and
 * position, one for the row's "more" entry.
 */
package app.zalletix.a15860.view.homepage.customadapter.adapter.listener;

import android.view.View;

import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;

public interface HorizontalViewHolderClick {
    void onGoodClick(View view, HomeGoodsModulesBean selectedData, int position);
    void onMoreClick(HomeGoodsModulesBean data, int position);
}
