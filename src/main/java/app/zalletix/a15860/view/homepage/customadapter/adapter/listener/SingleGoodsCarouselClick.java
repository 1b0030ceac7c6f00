/*
 * Callback for the "more" action of a single-goods carousel, receiving that module's data.
 */
package app.zalletix.a15860.view.homepage.customadapter.adapter.listener;

import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;

public interface SingleGoodsCarouselClick {
    void onMoreClick(HomeGoodsModulesBean data);
}
