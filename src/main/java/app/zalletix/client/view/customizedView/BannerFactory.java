/*
 * Builds Android views for ad banners in several layouts: one image, a grid, a carousel, one large
 * image beside two small ones, a top image over a horizontal strip, and a plain horizontal strip.
 * Each builder creates or inflates its view and sizes images from the screen width against a
 * 750-unit design width through getScaledHeight. It loads pictures with ImageLoader and wires
 * clicks to openBannerAd. openBannerAd copies the ad into a BaseModel and passes it to
 * PageNavigator, casting the context to BaseActivity, so views that can be clicked must be built
 * with an activity context.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

public class BannerFactory {

    /**
     * Holds the application context stored by getInstance; inside this class only
     * RecycleAdViewAdapter reads it, for its height calculation, while every builder uses its own
     * context parameter.
     */
    private Context context;

    /**
     * Private, so instances come only from getInstance.
     */
    private BannerFactory(Context context) {
        this.context = context;
    }

    /**
     * 获取广告工厂实例
     *
     * @param context
     * @return
     */
    public static BannerFactory getInstance(Context context) {
        // Makes a new factory on every call rather than reusing one, keeping the application
        // context so the instance does not hold an activity.
        return new BannerFactory(context.getApplicationContext());
    }

    /**
     * 获取按照设备宽度缩放的高度
     *
     * @param context
     * @param contentWidth
     * @param contentHeight
     * @return
     */
    public static int getScaledHeight(Context context, int contentWidth, int contentHeight) {
        // Multiplies before dividing so integer math keeps precision; for a 1080-pixel screen and
        // a 750 by 300 design, 1080 * 300 / 750 = 432. A contentWidth of zero throws
        // ArithmeticException.
        return DensityUtils.getScreenWidth(context) * contentHeight / contentWidth;
    }

    /**
     * 创建单图view
     *
     * @param context
     * @param height
     * @param bannerAd
     * @return
     */
    public View createSingleBannerView(final Context context, int height, final BannerAdBean bannerAd) {

        // Inflated without a parent, so the caller must add the returned view to a container.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_single_view, null);
        ImageView singleOneImageView = (ImageView) view.findViewById(R.id.single_banner_iv);
        singleOneImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewGroup.LayoutParams params = singleOneImageView.getLayoutParams();
        params.width = DensityUtils.getScreenWidth(context);
        // The height argument is in 750-unit design space, so the image keeps that design's aspect
        // ratio at full screen width.
        params.height = getScaledHeight(context, 750, height);
        singleOneImageView.setLayoutParams(params);
        singleOneImageView.requestLayout();

        // With a null ad the view keeps its size but shows no picture and gets no click listener.
        if (bannerAd != null) {

            String bannerAdUrl = bannerAd.getBannerUrl();
            // Asks ImageUrlUtils for a URL sized for a width of 800 before loading.
            bannerAdUrl = ImageUrlUtils.getSizedUrl(context, bannerAdUrl,  800);
            //load images to the singleOneImageView
            ImageLoader.getInstance().displayImage(bannerAdUrl, R.drawable.ic_img_default, singleOneImageView);

            //open the ad on click
            singleOneImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBannerAd(context, bannerAd);
                }
            });
        }
        return view;
    }

    /**
     * 创建九宫格view
     *
     * @param context
     * @param height
     * @param adBannerImages
     * @param modularStyle
     * @return
     */
    public View createGridBannerView(Context context, int height, List<BannerAdBean> adBannerImages, int modularStyle) {

        ExactlyGridView gridView = new ExactlyGridView(context);
        gridView.setGravity(Gravity.CENTER);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Styles 2 and 4 give two columns and every other style gives three; GridBannerViewAdapter
        // uses the same test to size each cell to half or a third of the screen width.
        if (modularStyle == 2 || modularStyle == 4) {
            gridView.setNumColumns(2);
            gridView.setVerticalSpacing(DensityUtils.dip2px(context, 16.0F));
            gridView.setHorizontalSpacing(DensityUtils.dip2px(context, 16.0F));
        } else {
            gridView.setNumColumns(3);
            gridView.setVerticalSpacing(DensityUtils.dip2px(context, 16.0F));
            gridView.setHorizontalSpacing(DensityUtils.dip2px(context, 16.0F));
        }
        // The adapter receives the same height and style, so cell sizes match the column count
        // chosen above.
        GridBannerViewAdapter adapter = new GridBannerViewAdapter(context, height, modularStyle);
        adapter.setModels(adBannerImages);
        gridView.setAdapter(adapter);
        return gridView;
    }

    /**
     * 创建轮播图view
     *
     * @param context
     * @param screenWidth
     * @param height
     * @param bannerAds
     * @param modularStyle
     * @return
     */
    public static View createCarouselView(final Context context, int screenWidth, int height, final List<BannerAdBean> bannerAds, int modularStyle) {

        View convenientBannerView = LayoutInflater.from(context).inflate(R.layout.common_banner_view, null);

        ConvenientBanner convenientBanner = (ConvenientBanner) convenientBannerView.findViewById(R.id.convenient_banner);
        AutoScrollViewPager viewPager = (AutoScrollViewPager) convenientBannerView.findViewById(R.id.auto_scroll_view_pager);
        CirclePageIndicator indicator = (CirclePageIndicator) convenientBannerView.findViewById(R.id.head_home_fragment_indicator);
        LinePageIndicator linePageIndicator = (LinePageIndicator) convenientBannerView.findViewById(R.id.page_line);

        // Style 1 shows ConvenientBanner with dot indicators; every other style hides it and shows
        // the AutoScrollViewPager with a line indicator instead.
        if (modularStyle == 1) {

            viewPager.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);

            convenientBanner.setPageTransformer(new ScaleInTransformer());
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public  Object createHolder() {
                    return new BannerImageHolder();
                }
            }, bannerAds).setPageIndicator(new int[]{R.drawable.banner_dot_indicator_cicle_nor, R.drawable.banner_dot_indicator_cicle_current});

            // Turns pages every 4000 ms.
            convenientBanner.startTurning(4000);
        } else {

            convenientBanner.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            indicator.setVisibility(View.GONE);
            linePageIndicator.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // Here height is treated as dp, converted to pixels and halved; for example, 300 dp at
            // density 3 gives 900 px, so the pager is 450 px tall.
            params.height = DensityUtils.dip2px(context, height) / 2;
            viewPager.setLayoutParams(params);
            viewPager.invalidate();
            // Auto scrolling is stopped for this style, so pages change only by swiping.
            viewPager.stop();
            viewPager.setAutoIncreaseCount(0);

            viewPager.setPageTransformer(true, new ScaleInTransformer());
            //setting up the PagerAdapter
            AdPagerAdapter adpagerAdapter = new AdPagerAdapter();
            // The adapter is attached first and filled on the next line, before the line indicator
            // is bound to the pager.
            viewPager.setAdapter(adpagerAdapter);
            adpagerAdapter.setData(bannerAds, screenWidth, height, context);

            //setting up the LinePagerIndicator
            linePageIndicator.setViewPager(viewPager);
        }

        return convenientBannerView;
    }

    /**
     * 创建大小图广告
     *
     * @param context
     * @param height
     * @param bannerAds
     * @return
     */
    public static View createLeftRightBannerView(final Context context, int height, final List<BannerAdBean> bannerAds) {

        // Needs at least three ads: images for indices 0, 1 and 2 are loaded while the view is
        // built, so a shorter list throws IndexOutOfBoundsException here.
        View view = LayoutInflater.from(context).inflate(R.layout.left_and_right_banner, null);
        view.setVisibility(View.VISIBLE);
        //banner left
        ImageView bannerLeftBigIv = (ImageView) view.findViewById(R.id.banner_left_big_iv);
        ImageView bannerRightSmallOneIv = (ImageView) view.findViewById(R.id.banner_right_small_one_iv);
        ImageView bannerRightSmallTwoIv = (ImageView) view.findViewById(R.id.banner_right_small_two_iv);

        //open the first ad from the left iv
        bannerLeftBigIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the click happens, so later changes to bannerAds change
                // which ad opens.
                openBannerAd(context, bannerAds.get(0));
            }
        });

        //open the second ad from the right one iv
        bannerRightSmallOneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBannerAd(context, bannerAds.get(1));
            }
        });

        //open the third ad from the right two iv
        bannerRightSmallTwoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBannerAd(context, bannerAds.get(2));
            }
        });

        //load images
        ImageLoader.getInstance().displayImage(bannerAds.get(0).getBannerUrl(), R.drawable.ic_img_default, bannerLeftBigIv);
        // These loads pass the raw banner URL, unlike the single and grid builders, which request
        // a sized URL.
        ImageLoader.getInstance().displayImage(bannerAds.get(1).getBannerUrl(), R.drawable.ic_img_default, bannerRightSmallOneIv);
        ImageLoader.getInstance().displayImage(bannerAds.get(2).getBannerUrl(), R.drawable.ic_img_default, bannerRightSmallTwoIv);

        return view;
    }

    /**
     * 创建上下广告
     *
     * @param context
     * @param width
     * @param height
     * @param bannerAds
     * @return
     */
    public View createTopBottomBannerView(final Context context, int width, int height, final List<BannerAdBean> bannerAds) {

        // The first ad fills the top image and the rest go into a horizontal strip.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_top_bottom, null);

        final ImageView topImageView = (ImageView) view.findViewById(R.id.banner_top_iv);
        RecyclerView bottomRecyclerview = (RecyclerView) view.findViewById(R.id.banner_bottom_rv);
        bottomRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // subList(1, size) is a view of the caller's list, not a copy; an empty list throws here,
        // and a list with one ad gives an empty strip.
        bottomRecyclerview.setAdapter(new RecycleAdViewAdapter(bannerAds.subList(1, bannerAds.size()), width, height));

        // Loaded after the strip is set up, so an empty list fails on the subList call above
        // before reaching this line.
        ImageLoader.getInstance().displayImage(bannerAds.get(0).getBannerUrl(), R.drawable.ic_img_default, topImageView);
        topImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBannerAd(context, bannerAds.get(0));
            }
        });

        return view;
    }

    /**
     * 左右滑动广告
     *
     * @param context
     * @param height
     * @param width
     * @param bannerAdBeans
     * @return
     */
    public View createRecycleBannerView(Context context, int height, int width, List<BannerAdBean> bannerAdBeans) {

        // Built in code rather than inflated, with a white background; each item's size comes from
        // RecycleAdViewAdapter.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // Arguments are passed as width then height, the reverse of this method's parameter order.
        RecycleAdViewAdapter adapter = new RecycleAdViewAdapter(bannerAdBeans, width, height);
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    //Open the BannerAD
    public static void openBannerAd(Context context, BannerAdBean bannerAdBean) {
        // Copies the ad fields into a BaseModel, which PageNavigator uses to choose the
        // destination.
        BaseModel model = new BaseModel();
        model.setContent(bannerAdBean.getContent());
        if (StringUtils2.isEmpty(bannerAdBean.getLinkId()) || !bannerAdBean.getLinkId().contains("http")) {
            model.setLinkId(bannerAdBean.getLinkId());
        } else {
            model.setUrl(bannerAdBean.getLinkId());
        }
        model.setId(bannerAdBean.getAdvertisementId());
        model.setPrice(bannerAdBean.getPrice());
        model.setTitle(bannerAdBean.getTitle());
        model.setType(bannerAdBean.getAdvertisementType());
        model.setPicUrl(bannerAdBean.getBannerUrl());
        model.setLinkValue(bannerAdBean.getLinkValue());

        // Throws ClassCastException unless the context is a BaseActivity.
        PageNavigator.handleHomeModelLink((BaseActivity) context, model);
    }


    /**
     * Static nested adapter for the grid; it keeps its own context and the style that decides cell
     * width.
     */
    private static class GridBannerViewAdapter extends U1CityAdapter<BannerAdBean> {
        private Context context;
        private int height;
        private int modolarStyle;

        public GridBannerViewAdapter(Context context, int height, int modolarStyle) {
            super(context);
            this.context = context;
            this.height = height;
            this.modolarStyle = modolarStyle;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.WHITE);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (modolarStyle == 2 || modolarStyle == 4) {
                // Matches the two-column branch in createGridBannerView; other styles take a third
                // of the screen width.
                params.width = DensityUtils.getScreenWidth(context) / 2;
            } else {
                params.width = DensityUtils.getScreenWidth(context) / 3;
            }
            // Every cell has the same height, scaled from the 750-unit design; for a 1080-pixel
            // screen and a height of 250, 1080 * 250 / 750 = 360.
            params.height = getScaledHeight(context, 750, height);
            imageView.setLayoutParams(params);
            imageView.requestLayout();

            final BannerAdBean bannerAd = this.getModels().get(position);
            if (null != bannerAd) {
                // Requests a URL sized for a width of 400 for grid cells.
                String imageUrl = ImageUrlUtils.getSizedUrl(context, bannerAd.getBannerUrl(), 400);
                ImageLoader.getInstance().displayImage(imageUrl, R.drawable.ic_img_default, imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBannerAd(context, bannerAd);
                }
            });

            return imageView;
        }
    }

    /**
     * Non-static so that it can read the factory's stored application context when it computes
     * heights.
     */
    private class RecycleAdViewAdapter extends RecyclerView.Adapter {

        private List<BannerAdBean> list;
        private int bannerWidth;
        private int bannerHeight;

        public RecycleAdViewAdapter(List<BannerAdBean> list, int bannerWidth, int bannerHeight) {
            this.list = list;
            this.bannerWidth = bannerWidth;
            this.bannerHeight = bannerHeight;
        }

        /**
         * Holds the banner image and a view shown only after the last item.
         */
        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {

            private View rightView;
            private ImageView imageView;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with a null parent, so the item layout's root layout parameters are not
            // applied by a parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_recycle, null);
            RecyclerView.ViewHolder holder = new BannerRecycleViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerRecycleViewHolder myHolder = (BannerRecycleViewHolder) holder;
            // Shows rightView only on the last item, adding trailing space at the end of the
            // strip.
            if (position == list.size() - 1) {
                myHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                myHolder.rightView.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams params = myHolder.imageView.getLayoutParams();
            // Uses the factory's application context, not the RecyclerView's context.
            params.height = getScaledHeight(context, 750, bannerHeight);
            // Keeps the ad's aspect ratio. With bannerHeight 200 on a 1080-pixel screen, the
            // height is 1080 * 200 / 750 = 288, and an ad width of 300 gives 300 * 288 / 200 =
            // 432. bannerHeight must not be zero.
            params.width = list.get(position).getAdvertisementWidth() * params.height / bannerHeight;

            final BannerAdBean bannerAd = list.get(position);

            if (null != bannerAd) {
                ImageLoader.getInstance().displayImage(bannerAd.getBannerUrl(), R.drawable.ic_img_default, myHolder.imageView);
            }

            myHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the clicked view's context, which must be a BaseActivity for
                    // openBannerAd.
                    openBannerAd(v.getContext(), bannerAd);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Carousel page holder for ConvenientBanner; each holder owns one ImageView.
     */
    private static class BannerImageHolder implements Holder {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, Object data) {

            BannerAdBean bean = (BannerAdBean) data;
            loadBanner(context, position, bean);
        }

        @Override
        public View createView(Context context) {

            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // FIT_XY stretches the picture to fill the page width and height and ignores its
            // aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * The position argument is not used; only the bean's banner URL matters.
         */
        public void loadBanner(Context context, final int position, BannerAdBean bean) {
            ImageLoader.getInstance().displayImage(bean.getBannerUrl(), R.drawable.ic_img_default, imageView);
        }
    }
}
