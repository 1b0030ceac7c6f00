/*
 * Feeds a ViewPager of new-arrival banners. Each position's page is inflated from the bean list,
 * filled with the banner image, title and prices, and cached so that later instantiateItem calls
 * reuse it. setNewArrivalBeen swaps the list and empties the cache, and because getItemPosition
 * answers POSITION_NONE, the pager then asks for fresh pages. Taps on the buy button or the page
 * body carry the bean as a tag, and onClick turns it into a BaseModel for PageNavigator.
 */
package app.zalletix.client.view.homepage;

import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.homepage.NewArrivalBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

public class NewsArrivalPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private List<NewArrivalBean> newArrivalBeen;
    private final BaseActivity activity;
    private final LayoutInflater inflater;
    /**
     * Page views keyed by position. Entries are added in instantiateItem and dropped only when the
     * list is replaced, so a cached page keeps showing the bean it was built from until then.
     */
    private final SparseArray<View> layouts = new SparseArray<View>();
    private int height;
    private DecimalFormat df = new DecimalFormat("0.00");

    public NewsArrivalPagerAdapter(BaseActivity activity) {
        this(activity, null);
    }

    public NewsArrivalPagerAdapter(BaseActivity activity, List<NewArrivalBean> newArrivalBeen) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.newArrivalBeen = newArrivalBeen;
        // Picture height is the screen width less 30dp, scaled by 35/69 in integer math. For
        // example, 1080px wide at density 3 gives (1080 - 90) * 35 / 69 = 502. Multiplying before
        // dividing keeps the precision.
        height = (DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 30.0F)) * 35 / 69;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<NewArrivalBean> getNewArrivalBeen() {
        return newArrivalBeen;
    }

    public void setNewArrivalBeen(List<NewArrivalBean> newArrivalBeen) {
        this.newArrivalBeen = newArrivalBeen;
        // Without clearing, the cached views would go on showing beans from the old list.
        layouts.clear();
        this.notifyDataSetChanged();
    }
    //生成 pager 的 item

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page is inflated only the first time its position is asked for after the cache was
        // last cleared.
        if (layouts.get(position) == null) {
            View view = inflater.inflate(R.layout.item_newproduct_pager, null);
            TextView sellingPrice = (TextView) view.findViewById(R.id.new_product_price_tv);
            TextView oldPrice = (TextView) view.findViewById(R.id.new_product_old_price_tv);
            ImageView picture = (ImageView) view.findViewById(R.id.new_product_iv);
            TextView tv_title = (TextView) view.findViewById(R.id.new_product_title_tv);
            Button btn_buy = (Button) view.findViewById(R.id.new_product_buy_btn);

            ViewGroup.LayoutParams lp = picture.getLayoutParams();
            lp.height = height;
            View llRoot = view.findViewById(R.id.new_product_rl);

            // The pager asks only for positions below getCount, so the list is not null here.
            NewArrivalBean newArrivalBean = newArrivalBeen.get(position);
            double memberPrice = newArrivalBean.getMemberPrice();
            double price = newArrivalBean.getPrice();
            String title = newArrivalBean.getTitle();
            // The price and title block shows only for advertisement type 2 with a non-empty
            // title. A title of exactly "0" hides it as well.
            if (newArrivalBean.getAdvertisementType() == 2 && !StringUtils2.isEmpty(title)) {
                if ("0".equals(title)) {
                    llRoot.setVisibility(View.GONE);
                } else {
                    llRoot.setVisibility(View.VISIBLE);
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // A member price above zero becomes the selling price. The struck-through
                    // original price appears only when it is strictly higher. For example, member
                    // 89 and price 99 show "¥89.00" and "原价¥99.00", while 99 and 99 hide the old
                    // price.
                    if (memberPrice > 0) {
                        tv_title.setVisibility(View.VISIBLE);
                        sellingPrice.setText("¥" + df.format(memberPrice));
                        if (memberPrice < price) {
                            oldPrice.setText("原价¥" + df.format(price));
                            oldPrice.setVisibility(View.VISIBLE);
                        } else {
                            oldPrice.setVisibility(View.GONE);
                        }
                    } else {
                        // A member price of zero or below falls back to the plain price, with no
                        // old price shown.
                        sellingPrice.setText("¥" + df.format(price));
                        sellingPrice.setVisibility(View.VISIBLE);
                        oldPrice.setVisibility(View.GONE);
                    }
                    StringUtils2.setText(tv_title, title);

                    btn_buy.setVisibility(View.VISIBLE);
                }
            } else {
                llRoot.setVisibility(View.GONE);
            }
            String url = newArrivalBean.getBannerUrl();
            int bannerWidth = 600;// 默认图片的宽度
            // The banner is requested at a fixed width of 600, with a loading drawable shown until
            // it arrives.
            url = ImageUrlUtils.getSizedUrl(App.getContext(), url, bannerWidth);
            ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_special_banner, picture);
            // The buy button and the page body carry the same bean, so onClick treats both taps
            // alike.
            btn_buy.setTag(newArrivalBean);
            btn_buy.setOnClickListener(this);

            view.findViewById(R.id.new_product_ll).setTag(newArrivalBean);
            view.findViewById(R.id.new_product_ll).setOnClickListener(this);

            layouts.put(position, view);
        }
        // 仅在尚未添加到容器时才添加
        if (container.indexOfChild(layouts.get(position)) == -1) {
            container.addView(layouts.get(position));
        }
        return layouts.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view returned by instantiateItem is removed directly, whether or not it is
        // still cached.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt whenever the data set changes, so none keep their old position.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so identity is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, which is the state the one-argument constructor leaves.
        return newArrivalBeen == null ? 0 : newArrivalBeen.size();
    }

    @Override
    public void onClick(View v) {

        NewArrivalBean bean = (NewArrivalBean) v.getTag();
        // Clicks from views without a bean tag are ignored.
        if (bean != null) {
            BaseModel model = new BaseModel();
            model.setTitle(bean.getTitle());
            model.setPicUrl(bean.getBannerUrl());
            // The item type is stored as the model id.
            model.setId(bean.getItemType());
            model.setType(bean.getAdvertisementType());
            // The link id goes into url for type 3 and into linkId for types 1, 2 and 5. Other
            // types leave both unset.
            if (bean.getAdvertisementType() == 3) {
                model.setUrl(bean.getLinkId());
            } else if (bean.getAdvertisementType() == 1 || bean.getAdvertisementType() == 2 || bean.getAdvertisementType() == 5) {
                model.setLinkId(bean.getLinkId());
            }
            PageNavigator.handleHomeModelLink(activity, model);
        }
    }
}
