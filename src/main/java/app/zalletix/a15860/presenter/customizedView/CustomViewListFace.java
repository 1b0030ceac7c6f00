/*
 * Receiver for the list of built module views, and for guider data that it renders into a supplied
 * view.
 */
package app.zalletix.a15860.presenter.customizedView;

import android.view.View;

import app.zalletix.client.model.javabean.homepage.HomeHeadBean;

import java.util.List;

public interface CustomViewListFace {

    void getTemplateViewList(List<View> views);

    void showGuiderTabs(HomeHeadBean headBean, View guiderView);
}
