package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.HomeContentBean;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.client.model.javabean.homepage.HomeHeadBean;
import app.zalletix.client.model.javabean.homepage.NewArrivalBean;
import app.zalletix.client.view.homepage.NewsArrivalPagerAdapter;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.base.BaseActivity;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * One view holder that can host any home-page module type; each setter lazily creates its
 * sub-holder on first bind and reuses it on later binds, so a recycled row keeps the same
 * sub-holder and only rebinds data.
 */
public class CustomViewHolder extends BaseViewHolder {

    private StoreNewsWithSmallPicHolder storeNewsWithSmallPicHolder;
    private BannerByStyleEightHolder bannerByStyleEightHolder;
    private BannerByStyleFiveHolder bannerByStyleFiveHolder;
    private PromotionWithBigPicLeftSlideHolder mPromotionWithBigPicLeftSlideHolder;
    private PromotionWithLeftSlideHolder mPromotionWithLeftSlideHolder;
    private SmaillPicHorizontalViewHolder fourPicHorizontalViewHolder;
    private StoreNewsWithTitleHolder storeNewsWithTitleHolder;
    private StoreHotNewsHolder storeHotNewsHolder;
    private StoreNewsWithGoodsHolder storeNewsWithGoodsHolder;
    private MoreAdRecycyleViewHolder moreAdRecycyleViewHolder;
    private ImagesViewPageHolder imagesViewPageHolder;
    private PromotionWithSinglePicCarouselViewHolder promotionWithSinglePicCarouselViewHolder;
    private LiveShowListViewHolder liveShowListViewHolder;
    private ViewPagerHolder viewPagerHolder;
    private GridViewHolder gridViewHolder;
    private QuickItemHolder quickItemHolder;
    private AllBranceViewHolder allBranceViewHolder;
    private DivideImageHolder divideImageHolder;
    private GuiderInfoHolder guiderInfoHolder;
    private GuiderItemHolder guiderItemHolder;
    private SpaceViewHolder itemHolder;
    private ViewPageBannerHolder viewPageBannerHolder;
    private SingleGoodCarouseHolder singleGoodCarouseHolder;
    private SingleImageHolder singleImageHolder;
    private BannerStyleServen styleServen;

    /**
     * Allocated in the constructor but never read or written by the methods shown here.
     */
    private SparseArray<BaseDataBean> dataSparseArray;

    private HorizontalViewHolder horizontalViewHolder;
    private UnknowTypeHolder unknowTypeHolder;
    private Activity activity;

    public CustomViewHolder(View view) {
        super(view);
        dataSparseArray = new SparseArray<>();

    }

    /**
     * The sub-holder is created from the first context passed; later calls only rebind with the
     * new bean and width.
     */
    public void setSingleView(Context context, BaseDataBean<BannarAd> dataBean, int viewWidth) {
        if (singleImageHolder == null)
            singleImageHolder = new SingleImageHolder(context, itemView);
        singleImageHolder.setPosition(context, dataBean, viewWidth);

    }

    /**
     * Only stores the activity and creates the fallback holder once; there is no data to bind for
     * an unknown type.
     */
    public void unKnowView(Activity activity) {
        this.activity = activity;
        if (unknowTypeHolder == null)
            unknowTypeHolder = new UnknowTypeHolder(itemView, activity);
    }

    /**
     * viewWidth is fixed when the holder is first created, so a later call with a different width
     * does not resize it.
     */
    public void horizontalViewHolder(Context context, BaseDataBean<HomeGoodsModulesBean> dataBean, int viewWidth) {
        if (horizontalViewHolder == null)
            horizontalViewHolder = new HorizontalViewHolder(itemView, viewWidth);
        horizontalViewHolder.bindData(dataBean);

    }

    public void spaceItemHolder(BaseDataBean<SpaceItemBean> dataBean){
        if (itemHolder == null){
            // Unlike the others this sub-holder receives the whole view holder rather than
            // itemView.
            itemHolder = new SpaceViewHolder(this);
        }
        itemHolder.bind(dataBean);
    }

    public void guiderInfoHolder(BaseDataBean<HomeHeadBean> dataBean, Context context) {
        if (guiderInfoHolder == null)
            guiderInfoHolder = new GuiderInfoHolder(itemView, context);
        // Distance is read from the global app context on every bind, so a changed value shows on
        // the next rebind.
        guiderInfoHolder.bindData(dataBean, App.getContext().distance);
    }

    public void guiderItemHolder(BaseDataBean<HomeHeadBean> dataBean) {
        if (guiderItemHolder == null)
            guiderItemHolder = new GuiderItemHolder(itemView);
        guiderItemHolder.setData(dataBean, App.getContext().distance);
    }

    /**
     * The third argument is passed on to setData2, where it becomes the column count of the grid,
     * not a width.
     */
    public void divideImageHolder(Context context, BaseDataBean banner, int modularType) {
        if (divideImageHolder == null)
            divideImageHolder = new DivideImageHolder(context, itemView);
        divideImageHolder.setData2(banner, modularType);
    }

    public void allBranceViewHolder(BaseDataBean homeContentBean) {
        if (allBranceViewHolder == null)
            allBranceViewHolder = new AllBranceViewHolder(itemView);
        allBranceViewHolder.bindData(homeContentBean);
    }

    public void imagesViewPageHolder(BaseDataBean homeContentBean, int height, int width) {
        if (imagesViewPageHolder == null)
            imagesViewPageHolder = new ImagesViewPageHolder(itemView);
        imagesViewPageHolder.bindData(homeContentBean, height, width);
    }

    public void gridViewHolder(BaseDataBean homeContentBean, String displayName) {
        if (gridViewHolder == null)
            gridViewHolder = new GridViewHolder(itemView);
        gridViewHolder.setData(homeContentBean, displayName);
    }

    public void viewPagerHolder(BaseDataBean homeContentBean) {
        if (viewPagerHolder == null)
            viewPagerHolder = new ViewPagerHolder(itemView);
        viewPagerHolder.bindData(homeContentBean);
    }

    public void liveShowListViewHolder(BaseDataBean homeContentBean) {
        if (liveShowListViewHolder == null)
            liveShowListViewHolder = new LiveShowListViewHolder(itemView);
        liveShowListViewHolder.bindData(homeContentBean);
    }

    public void setPromotionWithSinglePicCarouselViewHolder(BaseDataBean homeContentBean) {
        if (promotionWithSinglePicCarouselViewHolder == null)
            promotionWithSinglePicCarouselViewHolder = new PromotionWithSinglePicCarouselViewHolder(itemView);
        promotionWithSinglePicCarouselViewHolder.setData(homeContentBean);
    }

    public void setViewPageBannerHolder(BaseDataBean bannerAdBeens) {
        if (viewPageBannerHolder == null)
            viewPageBannerHolder = new ViewPageBannerHolder(itemView);
        // Height comes from the bean itself, so each bind may resize the pager.
        viewPageBannerHolder.bindData(bannerAdBeens, bannerAdBeens.getModularHeight());
    }

    public void setStoreHotNewsHolder(BaseDataBean bannerAdBeens, Context context) {
        if (storeHotNewsHolder == null)
            storeHotNewsHolder = new StoreHotNewsHolder(itemView, context);
        storeHotNewsHolder.bindData(bannerAdBeens);
    }


    public void setMoreAdRecycyleViewHolder(BaseDataBean bannerAdBeens) {
        if (moreAdRecycyleViewHolder == null)
            moreAdRecycyleViewHolder = new MoreAdRecycyleViewHolder(itemView);
        // Width and height are both taken from the bean on every bind.
        moreAdRecycyleViewHolder.bindData(bannerAdBeens, bannerAdBeens.getModularWidth(), bannerAdBeens.getModularHeight());
    }

    public void setStoreNewsWithSmallPicHolder(BaseDataBean bannerAdBeens, int viewWidth) {
        if (storeNewsWithSmallPicHolder == null)
            storeNewsWithSmallPicHolder = new StoreNewsWithSmallPicHolder(itemView);
        storeNewsWithSmallPicHolder.bindModule(bannerAdBeens, viewWidth);
    }

    public void setStoreNewsWithTitleHolder(BaseDataBean bannerAdBeens, int viewWidth) {
        if (storeNewsWithTitleHolder == null)
            storeNewsWithTitleHolder = new StoreNewsWithTitleHolder(itemView);
        storeNewsWithTitleHolder.bindData(bannerAdBeens, viewWidth);
    }

    public void setStoreNewsWithGoodsHolder(BaseDataBean bannerAdBeens) {
        if (storeNewsWithGoodsHolder == null)
            storeNewsWithGoodsHolder = new StoreNewsWithGoodsHolder(itemView);
        storeNewsWithGoodsHolder.bindData(bannerAdBeens);
    }

    public void setSingleGoodCarouseHolder(BaseDataBean bannerAdBeens, int viewWidth) {
        if (singleGoodCarouseHolder == null)
            singleGoodCarouseHolder = new SingleGoodCarouseHolder(itemView, viewWidth);
        singleGoodCarouseHolder.bindData(bannerAdBeens);
    }

    public void setBannerByStyleFiveHolder(BaseDataBean bannerAdBeens) {
        if (bannerByStyleFiveHolder == null)
            bannerByStyleFiveHolder = new BannerByStyleFiveHolder(itemView);
        bannerByStyleFiveHolder.setData(bannerAdBeens);
    }

    public void setBannerByStyleEightHolder(BaseDataBean bannerAdBeens) {
        if (bannerByStyleEightHolder == null)
            bannerByStyleEightHolder = new BannerByStyleEightHolder(itemView);
        bannerByStyleEightHolder.setData(bannerAdBeens);
    }

    public void setBannerStyleServenHolder(BaseDataBean baseDataBean, Context context) {
        if (styleServen == null)
            styleServen = new BannerStyleServen();
        styleServen.bindData(this, baseDataBean, context);
    }

    public void setAdStyleFourPicHolder(BaseDataBean bannerAdBeens, int viewWidth) {
        if (fourPicHorizontalViewHolder == null)
            fourPicHorizontalViewHolder = new SmaillPicHorizontalViewHolder(itemView, viewWidth);
        fourPicHorizontalViewHolder.setData(bannerAdBeens);
    }

    public void setPromotionWithLeftSlideHolder(BaseDataBean baseDataBean, Context context, boolean isNeedTopDeep, BaseRecyclerAdapter baseRecyclerAdapter) {
        if (mPromotionWithLeftSlideHolder == null)
            mPromotionWithLeftSlideHolder = new PromotionWithLeftSlideHolder(context, itemView, baseRecyclerAdapter);
        // Passes the current adapter position, which is NO_POSITION (-1) if the row is being
        // removed or not yet laid out.
        mPromotionWithLeftSlideHolder.bindData(baseDataBean, getAdapterPosition());
    }

    public void setPromotionWithBigPicLeftSlideHolder(BaseDataBean baseDataBean, Context context, BaseRecyclerAdapter baseRecyclerAdapter) {
        if (mPromotionWithBigPicLeftSlideHolder == null)
        {
            mPromotionWithBigPicLeftSlideHolder = new PromotionWithBigPicLeftSlideHolder(context, baseRecyclerAdapter);
            ButterKnife.bind(mPromotionWithBigPicLeftSlideHolder, itemView);
        }
        mPromotionWithBigPicLeftSlideHolder.bindData(baseDataBean);
    }

    /**
     * Shares the same field and sub-holder type as setPromotionWithBigPicLeftSlideHolder, so
     * calling either one reuses whichever instance was created first.
     */
    public void setFourPicHorizontalHolder(BaseDataBean baseDataBean, Context context, BaseRecyclerAdapter baseRecyclerAdapter) {
        if (mPromotionWithBigPicLeftSlideHolder == null)
        {
            mPromotionWithBigPicLeftSlideHolder = new PromotionWithBigPicLeftSlideHolder(context, baseRecyclerAdapter);
            ButterKnife.bind(mPromotionWithBigPicLeftSlideHolder, itemView);
        }
        mPromotionWithBigPicLeftSlideHolder.bindData(baseDataBean);
    }

    //初始化新品上市
    public void initNewsArrival(BaseDataBean dataBean, Context context) {
        // Assumes the bean wraps a HomeContentBean; any other payload throws ClassCastException.
        HomeContentBean contentBean = (HomeContentBean) dataBean.getData();
        LinearLayout mNewsArrivalLayout = getView(R.id.layout_news_arrival_ll);
        TextView mMoreTextView = getView(R.id.tv_news_arrival_more);
        // The "more" link is shown only when the flag is exactly 1.
        if (contentBean.getIsNewProduct() == 1) {
            mNewsArrivalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mMoreTextView.setVisibility(View.VISIBLE);
        } else {
            mMoreTextView.setVisibility(View.GONE);
        }
        LinePageIndicator mNewsArrivalLinePageIndicator = getView(R.id.layout_news_arrival_indicator);
        NewsArrivalPagerAdapter mNewsArrivalPagerAdapter = new NewsArrivalPagerAdapter((BaseActivity) context);
        ViewPager mNewsArrivalPager = getView(R.id.layout_news_arrival_viewpager);
        // Pager height keeps a 69:35 width-to-height ratio over the screen width minus 30dp; e.g.
        // 1080px screen at 3x density: (1080 - 90) * 35 / 69 = 502px.
        mNewsArrivalPager.getLayoutParams().height = (DensityUtils.getScreenWidth(context)-DensityUtils.dip2px(context, 30))*35/69;
        mNewsArrivalPager.setAdapter(mNewsArrivalPagerAdapter);
        // A null item list throws here; an empty list hides the whole section.
        if (contentBean.getNewLocalItems().size() > 0) {
            mNewsArrivalLayout.setVisibility(View.VISIBLE);

            mNewsArrivalPagerAdapter.setNewArrivalBeen(contentBean.getNewLocalItems());
            // Set again after the data is loaded so the pager rebuilds its pages from the new
            // list.
            mNewsArrivalPager.setAdapter(mNewsArrivalPagerAdapter);
            mNewsArrivalPager.setCurrentItem(0);
            mNewsArrivalLinePageIndicator.setViewPager(mNewsArrivalPager);
        } else {
            mNewsArrivalLayout.setVisibility(View.GONE);
        }
        // The indicator is shown only when there is more than one page; INVISIBLE keeps its space
        // in the layout.
        if (contentBean.getNewLocalItems().size() > 1) {
            mNewsArrivalLinePageIndicator.setVisibility(View.VISIBLE);
        } else {
            mNewsArrivalLinePageIndicator.setVisibility(View.INVISIBLE);

        }
    }

    public void quickHolder(BaseDataBean<HomeHeadBean> homeContentBean) {
        if (quickItemHolder == null)
            quickItemHolder = new QuickItemHolder(itemView);
        quickItemHolder.setData(homeContentBean);
    }

    public void initSpecialSale(BaseDataBean dataBean, Context context) {
        // Unchecked cast: the bean must hold a List of NewArrivalBean.
        List<NewArrivalBean> specialSaleBeen = (List<NewArrivalBean>) dataBean.getData();
        LinearLayout specialSale = getView(R.id.llyt_ad);
        specialSale.setVisibility(View.GONE);
        ImageView mSpecialSale = getView(R.id.head_home_fragment_special_sales_banner_iv);
        // Banner height is one third of the screen width, e.g. 1080px gives 360px.
        mSpecialSale.getLayoutParams().height = DensityUtils.getScreenWidth(context)/3;
        mSpecialSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Only the first item is displayed; an empty list leaves the block hidden.
        if (specialSaleBeen.size() > 0) {
            NewArrivalBean bean = specialSaleBeen.get(0);
            specialSale.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bean.getBannerUrl(), R.drawable.list_loading_special_banner, mSpecialSale);
        } else
            specialSale.setVisibility(View.GONE);
    }
}
