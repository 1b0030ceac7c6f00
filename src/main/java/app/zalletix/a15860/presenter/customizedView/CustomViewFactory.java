/*
 * Static builders that turn one page module's data into an Android View. Each picks a concrete
 * view class from the module's style and falls back to a placeholder for styles it does not know.
 * The banner, guider and space builders read a CustomModularBean whose modular data list holds a
 * JSON string. The other builders parse the module's raw JSONObject into a typed bean. Several
 * builders create a helper, call createView, bind the bean, then call destoryView, and return the
 * view created before binding. The guider and space builders also post their data as sticky
 * EventBus events, so subscribers that register later still receive it.
 */
package app.zalletix.a15860.presenter.customizedView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.client.model.javabean.customizedView.CustomModularBean;
import app.zalletix.client.model.javabean.customizedView.InfoBean;
import app.zalletix.client.model.javabean.customizedView.PromotionpBean;
import app.zalletix.client.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.client.model.javabean.homepage.HomeHeadBean;
import app.zalletix.client.model.javabean.liveShow.LiveShowBean;
import app.zalletix.client.view.customizedView.AllBranceView;
import app.zalletix.client.view.customizedView.BannerFactory;
import app.zalletix.client.view.customizedView.BannerView;
import app.zalletix.client.view.customizedView.InfoWithGoodsView;
import app.zalletix.client.view.customizedView.InfoWithSmallPicView;
import app.zalletix.client.view.customizedView.InfoWithTitleView;
import app.zalletix.client.view.customizedView.LeftSlideGoodsView;
import app.zalletix.client.view.customizedView.LiveShowView;
import app.zalletix.client.view.customizedView.MultitudeGoodsView;
import app.zalletix.client.view.customizedView.PromotionWithBigPicLeftSlideView;
import app.zalletix.client.view.customizedView.PromotionWithLeftSlideView;
import app.zalletix.client.view.customizedView.PromotionWithSinglePicCarouselView;
import app.zalletix.client.view.customizedView.SingleGoodsCarouselView;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.StoreHotNewsHolder;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.UnknowTypeHolder;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.JsonHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 定制View工厂
 * 备注:所有View构建中涉及往首页传递数据请使用EventBus
 */
public class CustomViewFactory {

    public CustomViewFactory() {
        // 引用Hack类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 创建banner模块样式
     *
     * @param context
     * @param mBean
     * @return
     */
    public static View createModularView(Context context, CustomModularBean mBean) {
        // The list is parsed once for all styles, but only style 0 checks it for null or empty;
        // the other styles pass it on as it is.
        String mModularDataList = mBean.getModularDataList();
        List<BannerAdBean> mBannerList = new JsonHelper<BannerAdBean>().parseList(mModularDataList, BannerAdBean.class);
        View createView;
        // Styles 0 to 8 map to banner layouts; any other style, e.g. 9, gets the unknown
        // placeholder.
        int mModularStyle = mBean.getModularStyle();
        switch (mModularStyle) {
            case 0:
                // Style 0 reads only the first banner; an empty data list falls back to the unknown placeholder.
                if (mBannerList == null || mBannerList.isEmpty()) {
                    createView = createUnknownView(context);
                } else {
                    // Style 0 passes the module height together with that single banner.
                    createView = BannerFactory.getInstance(context).createSingleBannerView(context, mBean.getModularHeight(), mBannerList.get(0));
                }
                break;
            case 1:
            case 2:
            case 3:
                // Styles 1 to 3 share one BannerView, which is given the style number itself; the
                // context is cast to Activity here, so it must be one.
                BannerView bannerFactory = new BannerView(context);
                createView = bannerFactory;
                bannerFactory.setBannerData((Activity) context, mBean.getModularStyle(), mBannerList, mBean.getModularHeight());
                break;
            case 4:
                // Style 4 converts the module width string to an int and passes it as the left
                // margin argument.
                int mBannerMarginLeft = NumberUtils.toInt(mBean.getModularWidth());
                createView = BannerFactory.getInstance(context).createRecycleBannerView(context, mBean.getModularHeight(),mBannerMarginLeft, mBannerList);
                break;
            case 5:
                createView = BannerFactory.getInstance(context).createGridBannerView(context, mBean.getModularHeight(), mBannerList,mBean.getModularStyle());
                break;
            case 6:
                // Styles 6 and 7 likewise convert the module width to an int before passing it on.
                int mBannerCarouselMarginLeft = NumberUtils.toInt(mBean.getModularWidth());
                createView = BannerFactory.createCarouselView(context,mBannerCarouselMarginLeft, mBean.getModularHeight(),mBannerList, mBean.getModularStyle());
                break;
            case 7:
                int mBannerOther = NumberUtils.toInt(mBean.getModularWidth());
                createView = BannerFactory.getInstance(context).createTopBottomBannerView(context,mBannerOther,mBean.getModularHeight(), mBannerList);
                break;
            case 8:
                // Style 8 uses a static builder, so no factory instance is needed.
                createView = BannerFactory.createLeftRightBannerView(context, mBean.getModularHeight(), mBannerList);
                break;

            default:
                createView = createUnknownView(context);
                break;
        }
        return createView;
    }

    /**
     * 创建商品模块样式
     *
     * @param context
     * @param mData
     * @param pageType
     * @return
     */
    static View createGoodsView(Context context, JSONObject mData, String pageType) {
        // The JSON object is serialised again and parsed as HomeGoodsModulesBean, so the goods
        // views receive a typed bean.
        HomeGoodsModulesBean mGoodsModular = JSON.parseObject(mData.toJSONString(), HomeGoodsModulesBean.class);
        View onCreateViewHolder;

        // Only modular type 1 is handled. Style 0 or 3 gives the left-slide view, style 1 the
        // multi-goods view and style 2 the carousel. Anything else, including other types, gets
        // the placeholder.
        int mModularStyle = mGoodsModular.getModularStyle();
        //左滑商品
        if (mGoodsModular.getModularType() == 1 && (mModularStyle == 0 || mModularStyle == 3)) {
            LeftSlideGoodsView mLeftSlideGoodsView = new LeftSlideGoodsView(context);
            // createView runs before binding, and the view it returned is the one given back after
            // bind fills it.
            onCreateViewHolder = mLeftSlideGoodsView.createView();
            mLeftSlideGoodsView.bind(mGoodsModular, pageType);
            //多图商品
        } else if (mGoodsModular.getModularType() == 1 && mModularStyle == 1) {
            MultitudeGoodsView mMultitudeGoodsView = new MultitudeGoodsView(context);
            onCreateViewHolder = mMultitudeGoodsView.createView();
            // Each goods view has its own bind method name (bind, bindModule, bindData), and each
            // takes the bean and pageType.
            mMultitudeGoodsView.bindModule(mGoodsModular, pageType);
        } else if (mGoodsModular.getModularType() == 1 && mModularStyle == 2) {
            //轮播商品
            SingleGoodsCarouselView mSingleGoodsCarouselView = new SingleGoodsCarouselView(context);
            onCreateViewHolder = mSingleGoodsCarouselView.createView();
            mSingleGoodsCarouselView.bindData(mGoodsModular, pageType);
        } else {
            onCreateViewHolder = createUnknownView(context);
        }

        return onCreateViewHolder;
    }

    /**
     * 创建店铺热点模块
     *
     * @param context
     * @param mData
     * @return
     */
    static View createStoreNewsView(Context context, JSONObject mData) {
        // Stays null when the serialised JSON is empty, so callers can receive null from this
        // builder.
        View mView = null;
        if (!StringUtils2.isEmpty(mData.toJSONString())) {
            View mHotNewsView = LayoutInflater.from(context).inflate(R.layout.layout_store_news, null);
            StoreHotNewsHolder mStoreHotNewsHolder = new StoreHotNewsHolder(mHotNewsView, context);
            // The holder binds a BaseDataBean wrapper, so the bean's style and type are copied
            // onto the wrapper along with the bean itself.
            InfoBean mStoreBean = new JsonHelper<InfoBean>().fromJson(mData.toJSONString(), InfoBean.class);
            BaseDataBean<InfoBean> mInfoBaseBean = new BaseDataBean<>();
            mInfoBaseBean.setModularStyle(mStoreBean.getModularStyle());
            mInfoBaseBean.setModularType(mStoreBean.getModularType());
            mInfoBaseBean.setData(mStoreBean);
            mStoreHotNewsHolder.bindData(mInfoBaseBean);
            mView = mStoreHotNewsHolder.getView();
        }
        return mView;
    }

    /**
     * 创建资讯
     *
     * @param context
     * @param mData
     * @return
     */
    static View createInfoView(Context context, JSONObject mData) {
        View onCreateViewHolder;
        if (StringUtils2.isEmpty(mData.toJSONString())) {
            // Empty serialised JSON yields null rather than the placeholder view.
            onCreateViewHolder = null;
        } else {
            InfoBean mInfoBean = new JsonHelper<InfoBean>().fromJson(mData.toJSONString(), InfoBean.class);
            // The bean holds the style as a string, which is converted here. Styles 1 to 3 pick
            // the title, small-picture and goods info layouts; any other style gets the
            // placeholder.
            int mModularStyle = NumberUtils.toInt(mInfoBean.getModularStyle());
            switch (mModularStyle) {
                case 1:
                    InfoWithTitleView mInfoWithTitleView = new InfoWithTitleView(context);
                    onCreateViewHolder = mInfoWithTitleView.createView();
                    mInfoWithTitleView.bindInfo(mInfoBean);
                    // destoryView is called right after binding, yet the view obtained from
                    // createView is still the one returned.
                    mInfoWithTitleView.destoryView();
                    break;
                case 2:
                    InfoWithSmallPicView mInfoWithSmallPicView = new InfoWithSmallPicView(context);
                    onCreateViewHolder = mInfoWithSmallPicView.createView();
                    mInfoWithSmallPicView.bindInfo(mInfoBean);
                    mInfoWithSmallPicView.destoryView();

                    break;
                case 3:
                    InfoWithGoodsView mInfoWithGoodsView = new InfoWithGoodsView(context);
                    onCreateViewHolder = mInfoWithGoodsView.createView();
                    mInfoWithGoodsView.bindInfo(mInfoBean);
                    mInfoWithGoodsView.destoryView();
                    break;
                default:
                    onCreateViewHolder = createUnknownView(context);
                    break;
            }
        }

        return onCreateViewHolder;
    }

    /**
     * 创建促销模块
     *
     * @param context
     * @param mData
     * @return
     */
    static View createPromotionView(Context context, JSONObject mData) {
        View promotionView;
        if (StringUtils2.isEmpty(mData.toJSONString())) {
            // As in createInfoView, empty serialised JSON returns null.
            promotionView = null;
        } else {
            PromotionpBean mPromotionpBean = new JsonHelper<PromotionpBean>().fromJson(mData.toJSONString(), PromotionpBean.class);
            // Promotion styles start at 0: 0 is left-slide, 1 is big-picture left-slide and 2 is
            // single-picture carousel. Any other style gets the placeholder.
            int mModularStyle = NumberUtils.toInt(mPromotionpBean.getModularStyle());
            switch (mModularStyle) {
                case 0:
                    PromotionWithLeftSlideView mPromotionWithLeftSlideView = new PromotionWithLeftSlideView(context);
                    promotionView = mPromotionWithLeftSlideView.createView();
                    mPromotionWithLeftSlideView.bindPromotion(mPromotionpBean);
                    mPromotionWithLeftSlideView.destoryView();
                    break;
                case 1:
                    PromotionWithBigPicLeftSlideView mPromotionWithBigPicLeftSlideView = new PromotionWithBigPicLeftSlideView(context);
                    promotionView = mPromotionWithBigPicLeftSlideView.createView();
                    mPromotionWithBigPicLeftSlideView.bindPromotion(mPromotionpBean);
                    mPromotionWithBigPicLeftSlideView.destoryView();

                    break;
                case 2:

                    PromotionWithSinglePicCarouselView mPromotionWithSinglePicCarouselView = new PromotionWithSinglePicCarouselView(context);
                    promotionView = mPromotionWithSinglePicCarouselView.createView();
                    mPromotionWithSinglePicCarouselView.bindPromotion(mPromotionpBean);
                    mPromotionWithSinglePicCarouselView.destoryView();

                    break;
                default:
                    promotionView = createUnknownView(context);
                    break;
            }
        }

        return promotionView;
    }

    /**
     * 创建导购模块
     */
    public static View createGuiderView(Context context, CustomModularBean mBean,CustomViewListFace mListFace) {
        // The item layout is inflated unconditionally, so a null bean or empty data still returns
        // this layout with its content untouched.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_dymatic_item, null);
        if (mBean != null){
            String mStr = mBean.getModularDataList();
            if(!StringUtils2.isEmpty(mStr)) {
                // Only the first array element is used as the guider head data; an empty array
                // leaves the layout as it was inflated.
                JSONArray mJSONArray = JSONArray.parseArray(mBean.getModularDataList());
                if (mJSONArray.size() != 0) {
                    HomeHeadBean mHomeHeadBean = JSON.parseObject(mJSONArray.getString(0), HomeHeadBean.class);
                    // 把这个模块数据设置进去
                    BaseDataBean<HomeHeadBean> mHeadBeanBaseDataBean = new BaseDataBean<>();
                    mHeadBeanBaseDataBean.setData(mHomeHeadBean);
                    mHeadBeanBaseDataBean.setModularType(String.valueOf(mBean.getModularType()));
                    mHeadBeanBaseDataBean.setModularStyle(String.valueOf(mBean.getModularStyle()));
                    // Posted as sticky before the tabs are shown, so a subscriber that registers
                    // later still receives this head data.
                    EventBus.getDefault().postSticky(mHeadBeanBaseDataBean);
                    if (mBean.getModularStyle() == 1){
                    }
                    // The listener fills the guider view with tabs, and then the inner
                    // dymatic_item_view is hidden; mListFace must be non-null on this path.
                    mListFace.showGuiderTabs(mHomeHeadBean, mView);
                    mView.findViewById(R.id.dymatic_item_view).setVisibility(View.GONE);
                }
            }
        }
        return mView;
    }

    /**
     * 创建间隔模块
     *
     * @param context
     * @param mBean
     * @return
     */
    static View createSpaceView(Context context, CustomModularBean mBean) {
        // These defaults are used when the data list is empty or has no elements: 10 height units
        // and a fixed background color.
        int mLayoutHeight = 10;
        String mlayoutBg = "#f4f4f4";
        if (!StringUtils2.isEmpty(mBean.getModularDataList())) {
            JSONArray mJSONArray = JSONArray.parseArray(mBean.getModularDataList());
            if (mJSONArray.size() != 0) {

                // Only the first array element configures the spacer.
                JSONObject mStoreJson = JSONObject.parseObject(mJSONArray.getString(0));
                // A missing "spacingHeight" yields 0, giving a zero-height spacer; a missing or
                // empty "spacingColor" keeps the default background color.
                mLayoutHeight = mStoreJson.getIntValue("spacingHeight");
                String mSpacingColor = mStoreJson.getString("spacingColor");
                if (!StringUtils2.isEmpty(mSpacingColor)) {
                    mlayoutBg = mSpacingColor;
                }

                // The resolved color and height, the height as a string, are posted as a sticky
                // event, even though this method also builds the view itself.
                SpaceItemBean spaceItemBean = new SpaceItemBean();
                spaceItemBean.setSpacingColor(mlayoutBg);
                spaceItemBean.setSpacingHeight(mLayoutHeight+"");

                BaseDataBean<SpaceItemBean> mSpaceItemBeanBaseDataBean = new BaseDataBean<>();
                mSpaceItemBeanBaseDataBean.setData(spaceItemBean);
                mSpaceItemBeanBaseDataBean.setModularType(String.valueOf(mBean.getModularType()));
                mSpaceItemBeanBaseDataBean.setModularStyle(String.valueOf(mBean.getModularStyle()));

                EventBus.getDefault().postSticky(mSpaceItemBeanBaseDataBean);
            }
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Half the configured height is converted from dp to pixels. Integer division drops the
        // remainder, so a height of 10 gives 5 dp and a height of 1 gives 0.
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, mLayoutHeight / 2)));
        // Color.parseColor throws IllegalArgumentException if the spacingColor value is not a
        // color it can parse.
        linearLayout.setBackgroundColor(Color.parseColor(mlayoutBg));

        View linemView = new View(context);
        // A 1-pixel border line becomes the spacer's only child.
        linemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        linemView.setBackgroundColor(context.getResources().getColor(R.color.ordinary_border_color));

        linearLayout.addView(linemView);
        return linearLayout;
    }

    static View createLiveShowView(Context context, JSONObject mData) {
        // Unlike the info and promotion builders, there is no empty check and no style switch: a
        // single live-show layout is always built.
        LiveShowBean mLiveShowBean = new JsonHelper<LiveShowBean>().fromJson(mData.toJSONString(), LiveShowBean.class);
        LiveShowView liveShowView = new LiveShowView(context);
        View onCreateViewHolder = liveShowView.createView();
        liveShowView.bindLiveShow(mLiveShowBean);
        liveShowView.destoryView();
        return onCreateViewHolder;
    }

    static View createBrandStoreView(Context context,JSONObject view) {
        // Same create, bind and destroy sequence as createLiveShowView, with one brand view for
        // every style.
        BrandStoreBean brandStoreBean = new JsonHelper<BrandStoreBean>().fromJson(view.toJSONString(),BrandStoreBean.class);
        AllBranceView allBranceView = new AllBranceView(context);
        View createView = allBranceView.createView();
        allBranceView.bindData(brandStoreBean);
        allBranceView.destoryView();
        return createView;
    }

    /**
     * 默认未知
     *
     * @param context
     * @return
     */
    static View createUnknownView(Context context) {
        // Placeholder for modules that are not recognised; the context is cast to Activity, so a
        // non-Activity context throws ClassCastException.
        View mView = LayoutInflater.from(context).inflate(R.layout.item_modular_unknow, null);
        UnknowTypeHolder mUnknowView = new UnknowTypeHolder(mView, (Activity) context);
        return mUnknowView.getView();
    }
}
