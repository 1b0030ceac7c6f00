/*
 * Drives a ViewPager that shows one page per banner image URL. The constructor sizes the pager and
 * attaches an adapter that starts empty. bindData then hands each new bean to the adapter, which
 * rebuilds its page views and asks the pager to refresh. Pages are plain ImageViews kept in the
 * adapter's list, and each view also serves as its own page key.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.client.view.homepage.customadapter.bean.BannerData;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.bumptech.glide.i;
import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerHolder {
    private BaseDataBean<BannerData> data;
    public ViewPager viewPager;
    UPagerAdapter adapter;

    public ViewPagerHolder(View convertView) {
        viewPager = (ViewPager) convertView.findViewById(R.id.pager);
        // Replaces whatever size the layout gave the pager with full width and a fixed height of
        // 400 pixels.
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
        viewPager.setLayoutParams(pa);

        adapter = new UPagerAdapter(convertView.getContext());
        viewPager.setAdapter(adapter);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void bindData(BaseDataBean<BannerData> bannerDataBaseDataBean) {
        this.data = bannerDataBaseDataBean;
        adapter.setData(bannerDataBaseDataBean);
    }


    class UPagerAdapter extends PagerAdapter {
        private List<View> views;
        private Context context;

        public UPagerAdapter(Context context) {
            this.context = context;

        }

        public UPagerAdapter(BaseDataBean<BannerData> data, Context context) {
            this.context = context;
            setData(data);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void setData(BaseDataBean<BannerData> data) {
            // A fresh list is built on every call, so getItemPosition no longer finds the views
            // from an earlier bind.
            views = new ArrayList<>();

            for (String url : data.getData().getImageUrls()) {
                ImageView imageView = new ImageView(context);

                i.c(context).a(url).a().a(imageView);
                views.add(imageView);
            }
            notifyDataSetChanged();
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Before the first setData the list is null, so the pager shows no pages.
            return views != null ? views.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            int index = views.indexOf(object);
            // Views from a replaced list are absent and report POSITION_NONE, so after
            // notifyDataSetChanged the pager drops those pages and creates them again.
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's own view, which may belong to a list replaced by setData.
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which the identity check in
            // isViewFromObject depends on.
            container.addView(views.get(position));
            return views.get(position);


        }


    }


}
