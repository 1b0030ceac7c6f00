/*
 * Parses the home page header response into banners and hot activity articles in the constructor,
 * and the getters return the lists built there. The banner array is read before the hot list and
 * both are required. A missing banner array throws JSONException and leaves both lists empty,
 * while a missing hot list keeps the banners. Each array goes to its own private parser, which
 * maps each JSON object to one model and appends it.
 */
package app.zalletix.client.model.jsonanalyis.homepage;

import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页头部 广告 各种活动
 *
 */
public class HomeHeadAnalysis extends ApiResponse {

    /**
     * 广告
     */
    private List<BaseModel> banners;
    /**
     * 各种活动
     */
    private ArrayList<ArticleInfoBean> hotStores; // 热门文章
    private final static String TAG = "HomeHeadAnalysis";


    {
        banners = new ArrayList<BaseModel>();
        hotStores = new ArrayList<ArticleInfoBean>();
    }

    public HomeHeadAnalysis(JSONObject resultInfo) {

        super(resultInfo);
        JSONObject json;
        try {
            LogUtil.debug(TAG,"getResult");
            // Result holds the payload as a JSON string, which is parsed again here.
            json = new JSONObject(resultInfo.getString("Result"));
            LogUtil.debug(TAG,"json1:" + json);
            if (json != null) {
                JSONArray bannerListModel = json.getJSONArray("storeBannerListModel");
                if (bannerListModel != null) {
                    analysisBanner(bannerListModel);
                }
                JSONArray hotStoreActiveList = json.getJSONArray("hotStoreActiveList");
                if (hotStoreActiveList != null) {
                    analysisHot(hotStoreActiveList); // 解析推荐
                }

            }
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
    }

    /**
     * 解析各种活动数据
     *
     * @param hotlList
     */
    private void analysisHot(JSONArray hotlList) {
        // Logs the whole array at error level on every parse.
        LogUtil.error(TAG, "analysisHot:" + hotlList.toString());
        for (int i = 0; i < hotlList.length(); i++) {
            ArticleInfoBean article = new ArticleInfoBean();
            JSONObject articleJson = (JSONObject) hotlList.opt(i);
            // The activity check reads itemWikipediaType, while the stored type below comes from
            // the separate type key.
            if ("guiderActivity".equals(articleJson.optString("itemWikipediaType"))) { //判断各种活动
                // Dates shorter than 10 characters are kept whole.
                article.setStartTime(articleJson.optString("startTime").length() >= 10 ? articleJson.optString("startTime").substring(0, 10) : articleJson.optString("startTime"));
                article.setEndTime(articleJson.optString("endTime").length() >= 10 ? articleJson.optString("endTime").substring(0, 10) : articleJson.optString("endTime"));
                // activeStatus is set only for activity items.
                article.setActiveStatus(articleJson.optString("activeStatus"));

            }
            article.setTitle(articleJson.optString("title"));
            article.setPicUrl(articleJson.optString("picUrl"));
            article.setArticleId(articleJson.optString("itemWikipediaId"));// id
            article.setSummary(articleJson.optString("summary"));
            article.setCreated(articleJson.optString("created"));
            article.setType(articleJson.optString("type"));
            article.setCreated(articleJson.optString("created"));
            // Start and end times are set again here with the untruncated strings for every item,
            // after the activity branch has run.
            article.setStartTime(articleJson.optString("startTime"));
            article.setEndTime(articleJson.optString("endTime"));
            hotStores.add(article);
        }
    }

    /**
     * 解析广告
     *
     * @param bannerList
     */
    private void analysisBanner(JSONArray bannerList) {
        for (int i = 0; i < bannerList.length(); i++) {
            JSONObject bannerJson = (JSONObject) bannerList.opt(i);
            BaseModel banner = new BaseModel();
            // itemType becomes the id and advertisementType the type, both through optInt, so
            // missing or non-numeric values become 0.
            banner.setId(bannerJson.optInt("itemType"));
            banner.setPicUrl(bannerJson.optString("bannerUrl"));
            banner.setType(bannerJson.optInt("advertisementType"));
            banner.setTitle(bannerJson.optString("title"));
            banner.setContent(bannerJson.optString("content"));
            // linkId is stored twice: as text in url when it is non-empty, and through optInt as
            // linkId. A linkId of "12" gives url "12" and linkId "12", while "abc" gives url "abc"
            // and linkId "0".
            if (!StringUtils2.isEmpty(bannerJson.optString("linkId")))
                banner.setUrl(bannerJson.optString("linkId"));
            banner.setLinkId("" + bannerJson.optInt("linkId"));
            banner.setLinkValue(bannerJson.optString("linkValue"));
            banners.add(banner);
        }
    }


    public List<BaseModel> getBanners() {
        return banners;
    }


    public ArrayList<ArticleInfoBean> getHotStores() {
        // Logs the list at error level every time it is read.
        LogUtil.error(TAG,"hotStores:"+hotStores.toString());
        return hotStores;
    }


}
