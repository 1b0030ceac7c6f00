/*
 * Turns home-page module data into a flat list of BaseDataBean rows, whose type and style strings
 * later select the row layouts. parseModules walks a JSON array from the server, converts each
 * element according to its modularType and reports the whole list through the callback.
 * buildStoreModules and buildContentModules instead assemble a fixed sequence of rows from one API
 * response and return it directly, and addSpacing appends a standard spacer row between their
 * sections. The field list is reused across parseModules calls and is cleared at the start of each
 * one.
 */
package app.zalletix.client.view.homepage.customadapter.presenter;

import android.content.Context;

import app.zalletix.client.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.client.model.javabean.customizedView.CustomModularBean;
import app.zalletix.client.model.javabean.customizedView.InfoBean;
import app.zalletix.client.model.javabean.customizedView.InfoItemBean;
import app.zalletix.client.model.javabean.customizedView.PromotionpBean;
import app.zalletix.client.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.model.javabean.homepage.HomeContentBean;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.client.model.javabean.homepage.HomeHeadBean;
import app.zalletix.client.model.javabean.homepage.NewArrivalBean;
import app.zalletix.client.model.javabean.liveShow.LiveShowBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CustomDataPresenter {
    /**
     * Module type codes as they appear in the server JSON. parseModules matches each one, and once
     * it is copied into a bean, BaseDataBean.getItemType maps it again.
     */
    static final int TYPE_BANNER = 0;
    static final int TYPE_GOODS_MODULES = 1;
    static final int TYPE_HEAD = 2;
    static final int TYPE_PROMOTION = 3;
    static final int TYPE_INFO = 4;
    static final int TYPE_SPACE = 5;
    static final int TYPE_LIVE_SHOW = 6;
    static final int TYPE_BRAND_STORE = 7;
    private Context context;
    private CustomDataCallback callback;
    /**
     * Collects the rows of the current parseModules call. It is cleared at the start of each call,
     * so a second call discards the earlier rows.
     */
    private List<BaseDataBean> dataList = new ArrayList<>();

    public CustomDataPresenter(Context context, CustomDataCallback callback) {
        this.context = context;
        this.callback = callback;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * An empty result reports an error and adds nothing. Otherwise the callback receives every
     * parsed row in array order.
     */
    public void parseModules(String result, String homePageVersion) {
        //首页板块【模块】
        if (StringUtils2.isEmpty(result)) {

            callback.requestError();
        } else {
            //返回参数的解析
            dataList.clear();

            JSONArray jsonArray = JSON.parseArray(result);
            // An empty array skips the loop and still calls requestSuccess, with an empty list.
            if (jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // fastjson's getIntValue yields 0 for a missing key, so an element without
                    // modularType is handled as a banner.
                    int modularsType = object.getIntValue("modularType");
                    // This helper, set to parser type 1, serves the banner, head, space and
                    // default branches. The other branches build their own helper or call fastjson
                    // directly.
                    JsonHelper helper = new JsonHelper<>();
                    helper.setParserType(1);
                    switch (modularsType) {
                        case TYPE_BANNER://轮播banner
                            CustomModularBean customModularBean = (CustomModularBean) helper.fromJson(object.toString(), CustomModularBean.class);

                            JsonHelper<BannerAdBean> bannerHelper = new JsonHelper<>();
                            BaseDataBean<BannarAd> bannardBeanBaseDataBean = new BaseDataBean<>();
                            // Only the outer fields are copied here. A second helper parses
                            // modularDataList again into BannerAdBean items.
                            bannardBeanBaseDataBean.setModularType("" + customModularBean.getModularType());
                            bannardBeanBaseDataBean.setModularStyle("" + customModularBean.getModularStyle());
                            bannardBeanBaseDataBean.setModularHeight("" + customModularBean.getModularHeight());
                            bannardBeanBaseDataBean.setModularWidth("" + customModularBean.getModularWidth());
                            BannarAd data = new BannarAd();
                            data.setModularDateList(bannerHelper.parseList(customModularBean.getModularDataList(), BannerAdBean.class));
                            data.setModularSubTitle(customModularBean.getModularSubTitle());
                            data.setModularTitle(customModularBean.getModularTitle());
                            data.setIsShowSpace(customModularBean.getIsShowSpace());
                            bannardBeanBaseDataBean.setData(data);
                            dataList.add(bannardBeanBaseDataBean);
                            break;
                        case TYPE_GOODS_MODULES://推荐商品
                            String recommendGoodsDataList = object.toJSONString();
                            // The whole element is bound to HomeGoodsModulesBean, which also
                            // becomes the row payload; height and width are not copied for this
                            // type.
                            HomeGoodsModulesBean bean = JSON.parseObject(recommendGoodsDataList, HomeGoodsModulesBean.class);
                            BaseDataBean<HomeGoodsModulesBean> bannardBeanBaseData = new BaseDataBean<>();
                            bannardBeanBaseData.setModularType("" + bean.getModularType());
                            bannardBeanBaseData.setModularStyle("" + bean.getModularStyle());
                            bannardBeanBaseData.setData(bean);
                            dataList.add(bannardBeanBaseData);
                            break;
                        //        modularType 组件类型 0 轮播
                        // 1推荐商品
                        // 2头部 3快捷导航
                        // 4咨询列表 5 空间间隔
                        case TYPE_HEAD://头部
                            CustomModularBean head = (CustomModularBean) helper.fromJson(object.toString(), CustomModularBean.class);
                            // A head module with no parsed bean, or with an empty modularDataList,
                            // adds no row at all.
                            if (head == null || StringUtils2.isEmpty(head.getModularDataList())) {
                                break;
                            }
                            // This local shadows the field. Because all cases share one switch
                            // scope, it stays visible in the cases below, so they must write
                            // this.dataList to reach the field.
                            JSONArray dataList = JSONArray.parseArray(head.getModularDataList());
                            if (dataList.size() == 0) {
                                break;
                            }
                            // Only the first entry is read; any further entries are ignored.
                            HomeHeadBean headBean = JSON.parseObject(dataList.getString(0), HomeHeadBean.class);
                            BaseDataBean<HomeHeadBean> headBaseData = new BaseDataBean<>();
                            headBaseData.setData(headBean);
                            headBaseData.setModularType(String.valueOf(head.getModularType()));
                            headBaseData.setModularStyle(String.valueOf(head.getModularStyle()));

                            this.dataList.add(headBaseData);
                            break;
                        case TYPE_PROMOTION://快捷导航

                            JsonHelper<PromotionpBean> promotionpHelper = new JsonHelper<>();
                            // The quick-navigation bean supplies type, style, height and width as
                            // strings, and they are copied as they are.
                            PromotionpBean modularList = promotionpHelper.fromJson(object.toJSONString(), PromotionpBean.class);
                            BaseDataBean<PromotionpBean> promotionpBeanBaseData = new BaseDataBean<>();
                            promotionpBeanBaseData.setModularType(modularList.getModularType());
                            promotionpBeanBaseData.setModularStyle(modularList.getModularStyle());
                            promotionpBeanBaseData.setModularHeight(modularList.getModularHeight());
                            promotionpBeanBaseData.setModularWidth(modularList.getModularWidth());

                            promotionpBeanBaseData.setData(modularList);
                            this.dataList.add(promotionpBeanBaseData);
                            break;
                        case TYPE_INFO://内容列表

                            // Info modules are bound directly with fastjson, and the type and
                            // style strings are taken from the parsed bean.
                            InfoBean infoBean = JSON.parseObject(object.toJSONString(), InfoBean.class);
                            BaseDataBean<InfoBean> promotionpBean = new BaseDataBean<>();
                            promotionpBean.setModularStyle(infoBean.getModularStyle());
                            promotionpBean.setModularType(infoBean.getModularType());
                            promotionpBean.setData(infoBean);
                            this.dataList.add(promotionpBean);

                            break;
                        case TYPE_SPACE://空间
                            CustomModularBean spaceData = (CustomModularBean) helper.fromJson(object.toString(), CustomModularBean.class);
                            // A spacer with a missing or empty data list is dropped rather than
                            // given default values. From a non-empty list only the first entry's
                            // spacingHeight and spacingColor are kept.
                            if (StringUtils2.isEmpty(spaceData.getModularDataList())) {
                                break;
                            }
                            JSONArray jsArry = JSON.parseArray(spaceData.getModularDataList());
                            if (jsArry.size() == 0) {
                                break;
                            }
                            JSONObject jso = JSON.parseObject(jsArry.getString(0));
                            String spacingHeight = jso.getString("spacingHeight");
                            String spacingColor = jso.getString("spacingColor");
                            SpaceItemBean spaceItem = new SpaceItemBean();
                            spaceItem.setSpacingColor(spacingColor);
                            spaceItem.setSpacingHeight("" + spacingHeight);
                            BaseDataBean<SpaceItemBean> spaceBean = new BaseDataBean<>();
                            spaceBean.setData(spaceItem);
                            // Type and style come from the module, so a spacer with any style
                            // still maps to row type 10.
                            spaceBean.setModularType(String.valueOf(spaceData.getModularType()));
                            spaceBean.setModularStyle(String.valueOf(spaceData.getModularStyle()));
                            this.dataList.add(spaceBean);
                            break;
                        case TYPE_LIVE_SHOW://直播秀
                            // Live-show and brand-store modules use the parsed bean as the payload
                            // and copy only type and style.
                            LiveShowBean liveShowBean = (LiveShowBean) new JsonHelper<LiveShowBean>().fromJson(object.toJSONString(), LiveShowBean.class);
                            BaseDataBean<LiveShowBean> liveBaseBean = new BaseDataBean<>();
                            liveBaseBean.setModularType("" + liveShowBean.getModularType());
                            liveBaseBean.setModularStyle("" + liveShowBean.getModularStyle());
                            liveBaseBean.setData(liveShowBean);
                            this.dataList.add(liveBaseBean);
                            break;
                        case TYPE_BRAND_STORE://品牌馆
                            BrandStoreBean brandStoreBean = (BrandStoreBean) new JsonHelper<BrandStoreBean>().fromJson(object.toJSONString(), BrandStoreBean.class);
                            BaseDataBean<BrandStoreBean> brandStoreBeanBaseData = new BaseDataBean<>();
                            brandStoreBeanBaseData.setModularType("" + brandStoreBean.getModularType());
                            brandStoreBeanBaseData.setModularStyle("" + brandStoreBean.getModularStyle());
                            brandStoreBeanBaseData.setData(brandStoreBean);
                            this.dataList.add(brandStoreBeanBaseData);
                            break;
                        case 8://首页
                            // Unlike the type-2 branch, this one always adds a row; when the
                            // parsed list is null or empty, the data stays null.
                            CustomModularBean customBean = JSON.parseObject(object.toJSONString(), CustomModularBean.class);
                            BaseDataBean<HomeHeadBean> headBaseDataBean = new BaseDataBean<>();
                            headBaseDataBean.setModularStyle("" + customBean.getModularStyle());
                            headBaseDataBean.setModularType("" + customBean.getModularType());
                            JSONArray modularDataList = JSON.parseArray(customBean.getModularDataList());
                            if (modularDataList != null && modularDataList.size() > 0) {
                                JSONObject headObject = (JSONObject) modularDataList.get(0);
                                JsonHelper<HomeHeadBean> headHelper = new JsonHelper<>();
                                headHelper.setParserType(1);
                                headBaseDataBean.setData((HomeHeadBean) headHelper.fromJson(headObject.toJSONString(), HomeHeadBean.class));
                            }
                            this.dataList.add(headBaseDataBean);
                            break;
                        default:
                            // Unknown types still produce a row with type and style but no
                            // payload; getItemType returns 0 for any type it does not list.
                            CustomModularBean defBean = (CustomModularBean) helper.fromJson(object.toString(), CustomModularBean.class);
                            BaseDataBean<HomeHeadBean> defBeanBaseDataBean = new BaseDataBean<HomeHeadBean>();
                            defBeanBaseDataBean.setModularType("" + defBean.getModularType());
                            defBeanBaseDataBean.setModularStyle("" + defBean.getModularStyle());
                            this.dataList.add(defBeanBaseDataBean);
                            break;
                    }

                }

            }
            List<BaseDataBean> listBaseData = new ArrayList<>();
            // Copies the rows into a new list, so the next parseModules call does not empty the
            // list the callback holds.
            listBaseData.addAll(0, dataList);
            callback.requestSuccess(listBaseData);
        }
    }

    /**
     * Builds a fixed store page of six rows: a banner (type 0, style 1, row 101) with height 480,
     * a spacer, an info list (type 4, style 0, row 40) built from the hot store activities, a
     * spacer, the head bean (type 2, style 0, row 12) and a closing spacer.
     */
    public List<BaseDataBean> buildStoreModules(ApiResponse apiResponse) {
        List<BaseDataBean> result = new ArrayList<>();

        JsonHelper<HomeHeadBean> helper = new JsonHelper<>();
        helper.setParserType(1);
        // The HomeHeadBean parsed here feeds both the info list and the final head row.
        HomeHeadBean moudular = helper.fromJson(apiResponse
                .getResult(),
                HomeHeadBean.class);

        List<BannerAdBean> banners = null;

        JsonHelper<BannerAdBean> bannerAdBeanJsonHelper = new JsonHelper<>();


        // If reading storeBannerListModel throws JSONException, the trace is printed and banners
        // stays null, so the banner row is still added with a null list.
        try {
            banners = bannerAdBeanJsonHelper.parseList(apiResponse.getString("storeBannerListModel"), BannerAdBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the first banner URL, or a fixed string of zeros when there are no banners.
        LogUtil.info(CollectionUtils.isEmpty(banners) ? "000000000000" : banners.get(0).getBannerUrl());
        BaseDataBean<BannarAd> bannardBeanBaseDataBean = new BaseDataBean<>();
        bannardBeanBaseDataBean.setModularStyle("1");
        bannardBeanBaseDataBean.setModularType("0");
        BannarAd bannerAd = new BannarAd();
        bannerAd.setModularDateList(banners);
        bannerAd.setModularSubTitle("");
        bannerAd.setModularTitle("");

        bannardBeanBaseDataBean.setData(bannerAd);
        bannardBeanBaseDataBean.setModularHeight("480");
        result.add(bannardBeanBaseDataBean);


        addSpacing(result);//空白间隔

        BaseDataBean<InfoBean> infoListBean = new BaseDataBean<>();
        infoListBean.setModularType("4");
        infoListBean.setModularStyle("0");

        InfoBean bean = new InfoBean();
        List<InfoItemBean> dataList = new ArrayList<>();
        // Each hot-store activity becomes one info item. Its type goes into itemWikipediaType, its
        // status is turned into text and the picture ratio is fixed at "1".
        for (ArticleInfoBean infoBean : moudular.getHotStoreActiveList()) {
            InfoItemBean itemBean = new InfoItemBean();
            itemBean.setActiveStatus("" + infoBean.getActiveStatus());
            itemBean.setCreated(infoBean.getCreated());
            itemBean.setEndTime(infoBean.getEndTime());
            itemBean.setItemWikipediaId(infoBean.getItemWikipediaId());
            itemBean.setItemWikipediaType(infoBean.getType());
            itemBean.setPicUrl(infoBean.getPicUrl());
            itemBean.setStartTime(infoBean.getStartTime());
            itemBean.setSummary(infoBean.getSummary());
            itemBean.setPicAspectRatio("1");
            LogUtil.info(itemBean.toString());
            dataList.add(itemBean);
        }
        // The payload repeats the type "4" and style "0" that the wrapping bean already carries.
        bean.setModularType("4");
        bean.setModularStyle("0");
        bean.setModularDataList(dataList);

        infoListBean.setData(bean);
        result.add(infoListBean);
        addSpacing(result);


        BaseDataBean<HomeHeadBean> headBaseData = new BaseDataBean<>();
        headBaseData.setData(moudular);
        headBaseData.setModularType(String.valueOf(2));
        headBaseData.setModularStyle(String.valueOf(0));
        result.add(headBaseData);

        addSpacing(result);

        return result;
    }

    /**
     * Builds the content page: the whole HomeContentBean as a type-1000 row (mapped to 1001), then
     * a spacer, then its banner URL list as a type-2000 row (mapped to 2001).
     */
    public List<BaseDataBean> buildContentModules(ApiResponse apiResponse) {
        List<BaseDataBean> result = new ArrayList<>();

        JsonHelper<HomeContentBean> helper = new JsonHelper<>();
        // No parser type is set on this helper, unlike the one in the store builder.
        HomeContentBean moudular = helper.fromJson(apiResponse
                .getResult(),
                HomeContentBean.class);

        BaseDataBean<HomeContentBean> headBaseData = new BaseDataBean<>();
        headBaseData.setModularType("1000");
        headBaseData.setModularStyle("1001");
        headBaseData.setData(moudular);
        result.add(headBaseData);

        addSpacing(result);

        BaseDataBean<List<NewArrivalBean>> bannerBaseData = new BaseDataBean<>();
        // The list is passed on as it is, so a null or empty list still produces a row.
        List<NewArrivalBean> newBannerList = moudular.getBannerUrlList();
        bannerBaseData.setModularType("2000");
        bannerBaseData.setModularStyle("2001");
        bannerBaseData.setData(newBannerList);
        result.add(bannerBaseData);

        return result;
    }

    /**
     * Appends a spacer with type 5, style 0, colour #F4F4F4 and height "20". getItemType maps it
     * to 10, and SpaceViewHolder halves the height to 10.0f before the dp conversion.
     */
    private void addSpacing(List<BaseDataBean> result) {
        SpaceItemBean spaceItem = new SpaceItemBean();
        spaceItem.setSpacingColor("#F4F4F4");
        spaceItem.setSpacingHeight("20");
        BaseDataBean<SpaceItemBean> spaceBean = new BaseDataBean<>();
        spaceBean.setData(spaceItem);
        spaceBean.setModularType(String.valueOf(5));
        spaceBean.setModularStyle(String.valueOf(0));
        result.add(spaceBean);
    }

}
