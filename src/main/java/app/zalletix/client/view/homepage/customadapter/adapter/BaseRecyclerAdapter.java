/*
 * Binds a page built from modules in a multi-type RecyclerView. Each BaseDataBean's item type
 * picks a layout registered in the constructor, and convert routes the bean to the matching
 * CustomViewHolder binding method. The adapter also keeps CountDownTimers keyed by string, stored
 * and read through putTimer and getTimer and cancelled together by clearTimer. After construction
 * and after every setData, checkIm scans the modules for a guider module. If none is found, it
 * either restarts IM and broadcasts a main-activity refresh after a login change, or logs the
 * guider into IM.
 */
package app.zalletix.client.view.homepage.customadapter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.sdk.IM.IMPushReceiver;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.CustomViewHolder;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseRecyclerAdapter extends BaseMultiItemQuickAdapter<BaseDataBean, CustomViewHolder> {

    /**
     * These are values for pageType. Only HOMEPAGE is tested in this class; otherwise pageType is
     * just passed on to the holder methods.
     */
    public static final int HOMEPAGE = 0;//主页
    public static final int FOUNDPAGE = 1;
    public static final int CUSTOMPAGE = 2;
    private Context context;
    /**
     * Defaults to true and is passed only to the type 300 promotion binding.
     */
    private boolean isCache = true;
    /**
     * Starts at 0, which equals HOMEPAGE, until setPageType is called.
     */
    private int pageType;
    private HashMap<String, CountDownTimer> mTimerCache = new HashMap<String, CountDownTimer>();

    public BaseRecyclerAdapter(List<? extends BaseDataBean> data, Context context) {
        super(data);
        this.context = context;
        // Several type ids share one layout (102 and 103, 41 and 42, 300 and 301, 109 and 110) and
        // differ only in how convert binds them. Type 0 maps to the unknown-module layout.
        addItemType(100, R.layout.item_singleimg);//单图
        addItemType(102, R.layout.item_divide);//两图
        addItemType(103, R.layout.item_divide);//三图
        addItemType(3, R.layout.item_recy);//新品到货
        addItemType(13, R.layout.view_pager);//轮播图
        addItemType(5, R.layout.item_custom_page_single_goods_carousel);//单品轮播
        addItemType(6, R.layout.item_custom_page_multitude_goods_new);//商品组合
        addItemType(7, R.layout.item_custom_page_live_show);//直播秀场
        addItemType(70, R.layout.item_custom_page_all_branch);//所有门店
        addItemType(12, R.layout.layout_dymatic_item);//导购信息
        addItemType(14, R.layout.item_quick);//功能入口
        addItemType(15, R.layout.layout_guider_item);//导购信息
        addItemType(10, R.layout.modular_space_decoration);//空白占位
        addItemType(0, R.layout.item_modular_unknow);//未知模块
        addItemType(40, R.layout.layout_store_news);//门店动态
        addItemType(101, R.layout.item_banner_viewpage);//自定义图片轮播
        addItemType(43, R.layout.item_custom_page_info);//有大图，展示商品
        addItemType(41, R.layout.item_custom_page_info_new);//有大图，不带商品
        addItemType(42, R.layout.item_custom_page_info_new);//有大图，不带商品
        addItemType(106, R.layout.item_banner_images_viewpage);//图片轮播三图
        addItemType(104, R.layout.item_banner_more_ad_recycle);//多图广告位
        addItemType(105, R.layout.item_banner_four_pic);//广告四图
        addItemType(108, R.layout.left_and_right_banner);//左右滑动banner
        addItemType(107, R.layout.banner_top_bottom);//上下滚动banner
        addItemType(302, R.layout.item_custom_page_promotion_with_single_pic_carousel);
        addItemType(300, R.layout.item_custom_page_promotion_with_left_slide);//活动专区
        addItemType(301, R.layout.item_custom_page_promotion_with_left_slide);//活动专区
        addItemType(109, R.layout.item_custom_page_smallpic);//小图
        addItemType(110, R.layout.item_custom_page_smallpic);
        addItemType(1001, R.layout.layout_news_arrival);//新品抢先看
        addItemType(2001,R.layout.item_main_ad);
        // Runs before any setPageType call can happen, so pageType is still HOMEPAGE and the
        // guider-module scan applies to the initial data.
        checkIm();
    }

    public void checkIm(){
        boolean isExitGuiderModular = false;//是否存在导购模块
        // Only on the home page does a module of type 8 count as a guider module. On other pages
        // the flag stays false, so the IM step below runs. For example, modular types "3" and "8"
        // on the home page set the flag and skip IM entirely.
        if(pageType == HOMEPAGE){
            for(int i = 0; i < getData().size(); i++)
                if(NumberUtils.toInt((getData().get(i)).getModularType()) == 8)
                    isExitGuiderModular = true;
        }
        if(!isExitGuiderModular){
            // When the login-changed check returns true, IM is restarted and the main activity is
            // asked to refresh, but only if an IM kit exists; with no kit nothing happens. When
            // the check returns false, the guider is logged into IM instead.
            if(AppCache.isLoginChangedAndReset()){
                if(IMManager.getInstance().getIMKit() != null){
                    IMManager.getInstance().restartIM((IMPushReceiver) null);
                    App.getContext().sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
                }
            }else{
                IMManager.getInstance().loginGuider((IMPushReceiver) null);
            }
        }

    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public boolean isCache() {
        return isCache;
    }

    /**
     * Appends through addData rather than replacing the list, then re-runs checkIm over the
     * combined data.
     */
    public void setData(@NonNull List<? extends BaseDataBean> data) {
        addData(data);
        checkIm();
    }

    public CountDownTimer getTimer(String model) {
        return mTimerCache.get(model);
    }

    public void putTimer(String model, CountDownTimer timer) {
        this.mTimerCache.put(model, timer);
    }

    /**
     * Cancels every cached timer but leaves the entries in the map, so getTimer still returns the
     * cancelled timers afterwards.
     */
    public void clearTimer() {
        if (mTimerCache != null && mTimerCache.size() > 0) {
            Iterator<Map.Entry<String, CountDownTimer>> iter = mTimerCache.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, CountDownTimer> entry = iter.next();
                CountDownTimer countDownTimer = entry.getValue();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    @Override
    protected void convert(CustomViewHolder helper, BaseDataBean item) {
        // Dispatches on the holder's view type, which is one of the ids registered in the
        // constructor; any other id falls to the default case.
        switch (helper.getItemViewType()) {
            case 3://新品到货（横版）
                helper.horizontalViewHolder(context, item,pageType);
                break;
            case 5:  //单品轮播
                helper.setSingleGoodCarouseHolder(item,pageType);
                break;
            case 6: //宫格
                // The grid binding takes the page type as a string, for example "0" on the home
                // page.
                helper.gridViewHolder(item,pageType+"");
                break;
            case 7: //直播秀场
                helper.liveShowListViewHolder(item);
                break;
            case 10://空白占位
                helper.spaceItemHolder(item);
                break;
            case 12://导购信息
                // Uses the base adapter's mContext rather than the context field passed to the
                // constructor.
                helper.guiderInfoHolder(item, mContext);
                break;
            case 13: // 轮播图
                helper.viewPagerHolder(item);
                break;
            case 14:// 功能入口
                helper.quickHolder(item);
                break;
            case 15://导购员名片
                helper.guiderItemHolder(item);
                break;
            case 40://门店动态
                helper.setStoreHotNewsHolder(item,context);
                break;
            case 41://图片 资讯
                helper.setStoreNewsWithTitleHolder(item,pageType);
                break;
            case 42://图片 资讯
                helper.setStoreNewsWithSmallPicHolder(item,pageType);
                break;
            case 43://图片 资讯
                helper.setStoreNewsWithGoodsHolder(item);
                break;
            case 70: //全部门店
                helper.allBranceViewHolder(item);
                break;
            case 100://单图
                // The single-image binding also receives the holder's current adapter position.
                helper.setSingleView(context,item,helper.getAdapterPosition());
                break;
            case 101://轮播
                helper.setViewPageBannerHolder(item);
                break;
            case 102: // 两图
                // Types 102 and 103 share one layout and one method, and differ only in the image
                // count: 2 or 3.
                helper.divideImageHolder(context, item, 2);
                break;
            case 103: // 三图
                helper.divideImageHolder(context, item, 3);
                break;
            case 104://多图广告
                helper.setMoreAdRecycyleViewHolder(item);
                break;
            case 105:
                helper.setBannerByStyleFiveHolder(item);
                break;
            case 106:
                helper.imagesViewPageHolder(item,item.getModularWidth(),item.getModularHeight());
                break;
            case 107:
                helper.setBannerStyleServenHolder(item,mContext);
                break;
            case 108:
                helper.setBannerByStyleEightHolder(item);
                break;
            case 109:
                // Types 109 and 110 share one method, with a count argument of 4 or 5.
                helper.setAdStyleFourPicHolder(item,4);
                break;
            case 110:
                helper.setAdStyleFourPicHolder(item,5);
                break;
            case 300:  //活动专区(左滑)
                // Passes isCache and the adapter itself to the left-slide promotion binding.
                helper.setPromotionWithLeftSlideHolder(item,context,isCache,this);
                break;
            case 301:  //活动专区(左滑)
                helper.setPromotionWithBigPicLeftSlideHolder(item,context,this);
                break;
            case 302: //活动专区(组合)
                helper.setPromotionWithSinglePicCarouselViewHolder(item);
                break;
            case 1001:
                helper.initNewsArrival(item,mContext);
                break;

            case 2001:
                helper.initSpecialSale(item,mContext);
                break;

            default:
                // Unregistered types cast context to Activity, so building the adapter with a
                // non-Activity context would throw ClassCastException here.
                helper.unKnowView((Activity) context);
                break;
        }
    }
}
