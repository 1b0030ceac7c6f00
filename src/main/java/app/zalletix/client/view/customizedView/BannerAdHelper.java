/*
 * Copies a banner ad's fields into a BaseModel and passes it to PageNavigator.handleHomeModelLink,
 * which decides where the tap leads.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

public class BannerAdHelper {

    public static void openBannerAd(Context context, BannerAdBean bannerAdBean) {
        BaseModel homeModel = new BaseModel();
        homeModel.setContent(bannerAdBean.getContent());
        // A non-empty link id that contains "http" anywhere goes into url; any other value goes
        // into linkId, so only one of the two is set.
        if (!StringUtils2.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
            homeModel.setUrl(bannerAdBean.getLinkId());
        } else {
            homeModel.setLinkId(bannerAdBean.getLinkId());
        }
        homeModel.setId(bannerAdBean.getAdvertisementId());
        homeModel.setPrice(bannerAdBean.getPrice());
        homeModel.setTitle(bannerAdBean.getTitle());
        homeModel.setType(bannerAdBean.getAdvertisementType());
        homeModel.setPicUrl(bannerAdBean.getBannerUrl());
        homeModel.setLinkValue(bannerAdBean.getLinkValue());
        // The cast means context must be a BaseActivity; any other Context fails here.
        PageNavigator.handleHomeModelLink((BaseActivity) context, homeModel);
    }
}
