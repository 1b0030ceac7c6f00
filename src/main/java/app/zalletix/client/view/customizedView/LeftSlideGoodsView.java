/*
 * Renders a home-page goods module as a horizontal list of goods, headed either by an ad image or
 * by a text title. createView must run before bind, since bind looks up every child view inside
 * rootView. bind keeps the module and pageType in fields that the click callbacks read later.
 * Goods taps log an analytics event and open product detail, while the ad image and the adapter's
 * "more" item both open NationalPavilionActivity with the module id and the page type as an int.
 * Modular type 1 with style 0 is the ad layout, and with style 3 it is the slide layout.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class LeftSlideGoodsView implements LeftSildeHorizontalAdapter.GoodsViewClick {
    /**
     * Handed to the adapter that bind builds.
     */
    private GoodsTagHelper productWork;
    private LayoutInflater inflater;
    private Context context;
    private HomeGoodsModulesBean modularBean;
    private View rootView;
    private String pageType;
    private boolean isAdStyle = false;//是否广告样式
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public LeftSlideGoodsView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        productWork = new GoodsTagHelper(context);
    }

    /**
     * Inflated with no parent; the result is kept in rootView for bind and returned for the caller
     * to attach.
     */
    public View createView() {
        rootView = inflater.inflate(R.layout.layout_left_slide_goods_view, null);
        return rootView;
    }

    public void bind(final HomeGoodsModulesBean modularBean, String pageType) {
        this.modularBean = modularBean;
        this.pageType = pageType;
        LogUtil.error(pageType + "----pageType----");
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.left_slide_content);
        recyclerView.setHasFixedSize(true);
        // The pool keeps up to ten spare item views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // isAdStyle is set from this module's style before the adapter is built.
        if (modularBean.getModularStyle() == 0 && modularBean.getModularType() == 1) {
            // For a style and type pair that matches neither branch, isAdStyle keeps its prior
            // value, which is false until some bind sets it.
            isAdStyle = true;
        } else if (modularBean.getModularStyle() == 3 && modularBean.getModularType() == 1) {
            isAdStyle = false;
        }
        // The adapter keeps the module's data list; onGoodsViewClick indexes the same list with
        // the position it reports.
        final LeftSildeHorizontalAdapter adapter = new LeftSildeHorizontalAdapter(productWork, isAdStyle, modularBean.getModularDataList());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayout ad_title = (LinearLayout) rootView.findViewById(R.id.modular_title_ll);
        TextView title = (TextView) rootView.findViewById(R.id.modular_title);
        ImageView adImage = (ImageView) rootView.findViewById(R.id.ad_image_view);
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.ad_image_rl);


        /**
         * 广告样式
         */
        if (modularBean.getModularStyle() == 0 && modularBean.getModularType() == 1) {
            isAdStyle = true;
            // The adapter already received isAdStyle above; this branch only swaps between the ad
            // image block and the text title row.
            rl.setVisibility(View.VISIBLE);
            ad_title.setVisibility(View.GONE);
        } else if (modularBean.getModularStyle() == 3 && modularBean.getModularType() == 1) {//左划样式
            isAdStyle = false;
            rl.setVisibility(View.GONE);
            ad_title.setVisibility(View.VISIBLE);

        }

        //模块标题
        if (!StringUtils2.isEmpty(modularBean.getModularTitle())) {
            // With an empty title the view keeps whatever text it already had.
            title.setText(modularBean.getModularTitle());
        }
        //显示广告
        if (!StringUtils2.isEmpty(modularBean.getAdvertisementPicUrl())) {
            String picUrl = ImageUrlUtils.getSizedUrl(App.getContext(), modularBean.getAdvertisementPicUrl(), 800);
            ImageLoader.getInstance().displayImage(picUrl, R.drawable.list_loading_goods2, adImage);
        } else {
            // Without a picture URL the ad block is hidden, even in the ad layout.
            rl.setVisibility(View.GONE);
        }
        // The check passes for any height, since appending "" yields a non-empty string. The
        // height is given for a 750-wide design and scaled to the screen width: a 1080-pixel-wide
        // screen and a height of 300 give 1080 / 750 * 300 = 432 pixels, truncated by the int
        // cast.
        if (!StringUtils2.isEmpty(modularBean.getAdvertisementHeight() + "")) {
            // 动态计算图片高度
            int itemHeight = (int) (DensityUtils.getScreenWidth(context) / 750.0F * modularBean.getAdvertisementHeight());
            ImageView img = adImage;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
            img.setLayoutParams(layoutParams);
        }
        //是否显示查看更多商品
        if (!StringUtils2.isEmpty(modularBean.getIsShowMore() + "") && modularBean.getIsShowMore() == 1) {
            //显示查看更多商品
            adapter.isShowMore();
        }
        //广告点击事件
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time, so the target follows the latest bind.
                Intent nationalPavilionIntent = new Intent();
                nationalPavilionIntent.putExtra("ModularId", LeftSlideGoodsView.this.modularBean.getModularId());
                // pageType arrives as a string and is sent as an int extra.
                nationalPavilionIntent.putExtra("modularType", NumberUtils.toInt(LeftSlideGoodsView.this.pageType));
                LogUtil.error(LeftSlideGoodsView.this.modularBean.getModularId() + "");
                nationalPavilionIntent.setClass(context, NationalPavilionActivity.class);
                context.startActivity(nationalPavilionIntent);
            }
        });
    }

    @Override
    public void onGoodsViewClick(int pos) {
        // Styles other than the two known ones log no event but still open the product detail.
        if (modularBean.getModularStyle() == 0 && modularBean.getModularType() == 1) {//广告样式
            MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForGoodsClickEvent");
        } else if (modularBean.getModularStyle() == 3 && modularBean.getModularType() == 1) {//左划样式
            MobclickAgent.onEvent(context, "CustomHomePageSlideForGoodsClickEvent");
        }
        // pos must be a valid index into the module's data list, and context must be a
        // BaseActivity for the cast.
        PageNavigator.openProductDetail((BaseActivity) context, String.valueOf(modularBean.getModularDataList().get(pos).getLocalItemId()));
    }

    /**
     * Adapter callback for its "more" item; it logs the ad-click event name whatever the module
     * style, then opens the pavilion page the same way the ad image tap does.
     */
    @Override
    public void onMoreViewClick() {
        //到国馆页面
        //做应用统计
        MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForAdClickEvent");
        Intent nationalPavilionIntent = new Intent();
        nationalPavilionIntent.putExtra("ModularId", modularBean.getModularId());
        nationalPavilionIntent.putExtra("modularType", NumberUtils.toInt(LeftSlideGoodsView.this.pageType));
        LogUtil.error(modularBean.getModularId() + "");
        nationalPavilionIntent.setClass(context, NationalPavilionActivity.class);
        context.startActivity(nationalPavilionIntent);
    }
}
