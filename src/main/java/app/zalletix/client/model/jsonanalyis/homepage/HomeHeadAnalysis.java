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

    /**
     * Banners and hot activities start empty, so they stay non-null even if Result cannot be
     * parsed.
     */
    public HomeHeadAnalysis(JSONObject resultInfo) {

        super(resultInfo);
        JSONObject json;
        try {
            LogUtil.debug(TAG,"getResult");
            json = new JSONObject(resultInfo.getString("Result"));
            LogUtil.debug(TAG,"json1:" + json);
            if (json != null) {
                // getJSONArray throws instead of returning null, so a missing banner list also
                // skips the hot activity list.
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
        LogUtil.error(TAG, "analysisHot:" + hotlList.toString());
        for (int i = 0; i < hotlList.length(); i++) {
            ArticleInfoBean article = new ArticleInfoBean();
            JSONObject json1 = (JSONObject) hotlList.opt(i);
            // The activity check reads itemWikipediaType while the stored type comes from the type
            // key.
            if ("guiderActivity".equals(json1.optString("itemWikipediaType"))) { //判断各种活动
                // Dates shorter than 10 characters are kept whole.
                article.setStartTime(json1.optString("startTime").length() >= 10 ? json1.optString("startTime").substring(0, 10) : json1.optString("startTime"));
                article.setEndTime(json1.optString("endTime").length() >= 10 ? json1.optString("endTime").substring(0, 10) : json1.optString("endTime"));
                article.setActiveStatus(json1.optString("activeStatus"));

            }
            article.setTitle(json1.optString("title"));
            article.setPicUrl(json1.optString("picUrl"));
            article.setArticleId(json1.optString("itemWikipediaId"));// id
            article.setSummary(json1.optString("summary"));
            article.setCreated(json1.optString("created"));
            article.setType(json1.optString("type"));
            article.setCreated(json1.optString("created"));
            // These calls overwrite the trimmed dates set above with the full strings, so every
            // article ends up with the untrimmed start and end time.
            article.setStartTime(json1.optString("startTime"));
            article.setEndTime(json1.optString("endTime"));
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
            JSONObject json1 = (JSONObject) bannerList.opt(i);
            BaseModel banner = new BaseModel();
            banner.setId(json1.optInt("itemType"));
            banner.setPicUrl(json1.optString("bannerUrl"));
            banner.setType(json1.optInt("advertisementType"));
            banner.setTitle(json1.optString("title"));
            banner.setContent(json1.optString("content"));
            // The URL is set only when linkId is non-empty, while setLinkId always runs; optInt
            // gives 0 when linkId is missing or not numeric.
            if (!StringUtils2.isEmpty(json1.optString("linkId")))
                banner.setUrl(json1.optString("linkId"));
            banner.setLinkId("" + json1.optInt("linkId"));
            banner.setLinkValue(json1.optString("linkValue"));
            banners.add(banner);
        }
    }


    public List<BaseModel> getBanners() {
        return banners;
    }


    public ArrayList<ArticleInfoBean> getHotStores() {
        LogUtil.error(TAG,"hotStores:"+hotStores.toString());
        return hotStores;
    }


}
