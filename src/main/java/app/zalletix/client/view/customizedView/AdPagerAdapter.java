/*
 * Shows a list of banner ads as ViewPager pages, recycling at most one removed page view. setData
 * stores the list, the banner height and the Context, then refreshes the pager. instantiateItem
 * builds or reuses a page, sizes its image and loads the banner once the size is applied, and
 * opens the ad on click. Each page is tagged with its position, which getItemPosition compares
 * with the value from setCurrentposition to decide which page the pager rebuilds on a refresh.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;

import java.util.LinkedList;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter {

    /**
     * Holds recycled page views; destroyItem fills it and instantiateItem takes from it, so it
     * holds at most one view.
     */
    LinkedList<View> mCaches = new LinkedList<>();
    private List<BannerAdBean> list;
    /**
     * Position of the page that getItemPosition reports as changed.
     */
    private int currentposition;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private int bannerHeight;
    private int modularWidth;

    public AdPagerAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setCurrentposition(int currentposition) {
        this.currentposition = currentposition;
    }

    /**
     * Must be called before the pager asks for pages, because instantiateItem reads list,
     * bannerHeight and context.
     */
    public void setData(List<BannerAdBean> list, int modularWidth, int bannerHeight, Context context) {
        this.list = list;
        this.context = context;
        this.bannerHeight = bannerHeight;
        this.modularWidth = modularWidth;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no data set yet, the pager has zero pages and never calls instantiateItem.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 只保留最近一次移除的 View 供复用
        if (mCaches.size() > 0) {
            mCaches.clear();
        }
        container.removeView((View) object);
        mCaches.add((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerAdBean bannerAd = list.get(position);
        BannerViewHolder bannerViewHolder;
        View rootView;

        // Each new view gets a BannerViewHolder as its tag, so a recycled view can be cast back to
        // its holder.
        if (mCaches.size() == 0) {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.pager, container, false);
            bannerViewHolder = new BannerViewHolder(rootView);
            rootView.setTag(bannerViewHolder);
        } else {
            rootView = mCaches.removeFirst();
            bannerViewHolder = (BannerViewHolder) rootView.getTag();
        }

        lp = bannerViewHolder.imageView.getLayoutParams();
        int heightpx = lp.height;

        lp.height = bannerHeight;
        // The width is the screen width less 80 px.
        lp.width = DensityUtils.getScreenWidth(context) - 80;
        bannerViewHolder.imageView.setLayoutParams(lp);
        final BannerViewHolder finalBannerViewHolder = bannerViewHolder;
        // Removes the listener a recycled view still carries from its last page, which would
        // otherwise load that page's image.
        if (bannerViewHolder.layoutListener != null) {
            bannerViewHolder.imageView.removeOnLayoutChangeListener(bannerViewHolder.layoutListener);
        }
        bannerViewHolder.layoutListener = new View.OnLayoutChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout change of the image, so the banner is loaded again after
                // each relayout.
                ImageLoader.getInstance().displayImage(bannerAd.getBannerUrl(), R.drawable.ic_img_default, false, finalBannerViewHolder.imageView, 6);
            }
        };
        bannerViewHolder.imageView.addOnLayoutChangeListener(bannerViewHolder.layoutListener);
        // If the height was already bannerHeight, no layout change may follow to fire the
        // listener, so the image is loaded here instead.
        if (heightpx == (lp.height)) {
            ImageLoader.getInstance().displayImage(bannerAd.getBannerUrl(), R.drawable.ic_img_default, false, bannerViewHolder.imageView, 6);
        }
        container.addView(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                BannerFactory.openBannerAd(context, bannerAd);
            }
        });

        // Read back by getItemPosition.
        rootView.setTag(R.id.tag_position, position);
        return rootView;
    }

    /**
     * Shared layout-params holder that each instantiateItem call overwrites.
     */
    ViewGroup.LayoutParams lp;

    @Override
    public int getItemPosition(Object object) {
        // Expects the tag set in instantiateItem; a view without it fails the unboxing cast.
        int position = (int) ((View) object).getTag(R.id.tag_position);
        if (currentposition == position) {
            // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager destroys
            // and recreates only the current page; every other page returns -1,
            // POSITION_UNCHANGED, and is kept.
            return -2;
        } else {
            return -1;
        }
    }

    private class BannerViewHolder {
        ImageView imageView;
        View.OnLayoutChangeListener layoutListener;

        public BannerViewHolder(View root) {
            imageView = (ImageView) root.findViewById(R.id.vp_banner_iv);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
