/*
 * Shows a promotion module as a header and a swipeable carousel of single-picture product pages.
 * The order of calls matters. createView inflates the root once and binds the annotated fields.
 * setData then casts its argument and calls bindPromotion, which fills the header and installs a
 * new pager adapter. The adapter and this class share two things: the current promotion and
 * cachedViews. The adapter reads its page count and page data from the promotion, and it inflates
 * each page at most once into cachedViews. destoryView unbinds the fields, so createView must run
 * again before the next bind.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.customizedView.PromotionpBean;
import app.zalletix.a15860.view.customView.PromotionCountDownView;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PromotionWithSinglePicCarouselView implements ICustomPageView {
    /**
     * Read by the inner adapter for its count and page data, so it must be set before the adapter
     * is installed.
     */
    private PromotionpBean promotion;
    private Context context;
    private LayoutInflater inflater;
    private String modularType;
    private View rootView;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;

    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;

    /**
     * Page views keyed by position; each is inflated once per bind and reused until the next bind
     * clears them.
     */
    private final SparseArray<View> cachedViews = new SparseArray<View>();

    public PromotionWithSinglePicCarouselView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void setData(Object data) {
        // Passing anything other than a PromotionpBean throws ClassCastException.
        bindPromotion((PromotionpBean) data);
    }

    @Override
    public View createView() {
        // The root is inflated only on the first call. Later calls reuse it and only rebind the
        // fields to its children.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_custom_page_promotion_with_single_pic_carousel, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Precondition: createView must already have run, because the bound view fields stay null
     * until ButterKnife.bind.
     */
    public void bindPromotion(final PromotionpBean promotion) {
        LogUtil.error(promotion.toString());
        this.promotion = promotion;

        // Fixes the pager height at 130 dp, converted to pixels for the current screen density.
        mViewPager.getLayoutParams().height = DensityUtils.dip2px(context, 130.0F);

        // The cache is cleared before the new adapter is set, so pages inflated for an earlier
        // promotion are not shown at the same positions.
        cachedViews.clear();
        PromotionWithSinglePicCarouselPagerAdapter adapter = new PromotionWithSinglePicCarouselPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // The indicator is attached after setAdapter, so it tracks the pager with its new adapter.
        mIndicator.setViewPager(mViewPager);

        //模块图标
        if (!StringUtils2.isEmpty(promotion.getModularIcon()))
            ImageLoader.getInstance().displayImage(promotion.getModularIcon(),
                    R.drawable.list_loading_special_banner, mModuleIconIv);
        //模块头
        if (!StringUtils2.isEmpty(promotion.getModularTitle()))
            mModuleTitleTv.setText(promotion.getModularTitle());
        // Only the values 1 and 0 are handled. Any other value leaves the "more" text visibility
        // and the header clickability as an earlier bind set them.
        if (promotion.getIsShowMore() == 1) {
            mModuleMoreTv.setVisibility(View.VISIBLE);
            mModuleHeadRl.setClickable(false);
        } else if (promotion.getIsShowMore() == 0) {
            mModuleMoreTv.setVisibility(View.GONE);
            mModuleHeadRl.setClickable(true);
        }

        // A single page or none hides the indicator. For example, itemTotal 1 gives GONE and
        // itemTotal 3 gives VISIBLE.
        if(promotion.getItemTotal()>1){
            mIndicator.setVisibility(View.VISIBLE);
        }else{
            mIndicator.setVisibility(View.GONE);
        }

        // Every bind subscribes a new click stream on the header. throttleFirst lets the first
        // click through and drops any others within one second, so a quick double tap starts one
        // activity.
        RxView.clicks(mModuleHeadRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        // The extras carry the module id and modularType parsed to an int. The
                        // receiving activity reads them by these key strings.
                        intent.putExtra("ModularId", promotion.getModularId());
                        intent.putExtra("modularType", NumberUtils.toInt(modularType));
                        LogUtil.error("" + promotion.getModularId());
                        intent.setClass(context, NationalPavilionActivity.class);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public void destoryView() {
        // Nulls the bound fields. bindPromotion then fails until createView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void setParams(Map params) {

    }

    /**
     * getCount comes from getItemTotal, but each page reads getModularDataList().get(position). If
     * itemTotal is larger than the list size, instantiating a page past the list's end throws
     * IndexOutOfBoundsException.
     */
    class PromotionWithSinglePicCarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return promotion.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page leaves the container but stays in cachedViews, so swiping back re-adds the
            // same view without inflating it again.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A page is inflated and filled only the first time its position is requested after a
            // bind.
            if (cachedViews.get(position) == null) {
                View view = inflater.inflate(R.layout.item_promotion_with_single_pic, null);

                TextView titleTv = ButterKnife.findById(view, R.id.title_tv);

                PromotionCountDownView countDownView = ButterKnife.findById(view, R.id.count_down_pcdv);

                TextView memberPriceTv = ButterKnife.findById(view, R.id.member_price_tv);
                TextView priceTv = ButterKnife.findById(view, R.id.price_tv);

                // Page data is taken from the list by the same position the pager asks for.
                PromotionpBean.PromotionpItemBean bean = promotion.getModularDataList().get(position);

                // An empty title, member price or price leaves that text view with the layout's
                // own text.
                if (!StringUtils2.isEmpty(bean.getTitle())) {
                    titleTv.setText(bean.getTitle());
                }

                if (!StringUtils2.isEmpty(bean.getMemberPrice())) {
                    // Prices are shown with a "¥" prefix, so a member price of "59.9" becomes
                    // "¥59.9".
                    memberPriceTv.setText("¥" + bean.getMemberPrice());
                }

                if (!StringUtils2.isEmpty(bean.getPrice())) {
                    priceTv.setText("¥" + bean.getPrice());
                }
                cachedViews.put(position, view);

            }

            // A cached view is added only when it is not in the container yet, so the same child is
            // never added twice.
            if (container.indexOfChild(cachedViews.get(position)) == -1) {
                container.addView(cachedViews.get(position));
            }

            // Returns the same view object that isViewFromObject compares against.
            return cachedViews.get(position);
        }
    }
}
