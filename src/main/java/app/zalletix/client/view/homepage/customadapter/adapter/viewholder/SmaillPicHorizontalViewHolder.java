/*
 * Lays out a row of up to five banner images and loads them from a BannarAd's item list. setData
 * computes one image width from the screen width, the item count and whether spacing is on. It
 * then builds layout params with 8dp margins for the first, middle and last slots, and hides the
 * fifth slot until a fifth item is loaded. Images load at once when img1's height is unchanged;
 * otherwise a layout-change listener on img1 loads them, and it stays attached and reloads on each
 * later layout. onViewClicked maps a tapped image back to its list entry through the index tag and
 * opens that banner.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.view.customizedView.BannerFactory;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;

import java.util.List;

public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {

    /**
     * Item counts that get the spaced, screen-filling width; with spacing on, any other count uses
     * the module height as its width.
     */
    private static final int SIZEFIVE = 5;
    private static final int SIZEFOUR = 4;
    @Bind(R.id.pic_main)
    LinearLayout mMainLayout;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;


    /**
     * Rebuilt on every setData call: params for middle slots, firstParams for img1, and lastParams
     * for the final visible slot, which alone gets a right margin.
     */
    private LinearLayout.LayoutParams params;
    private LinearLayout.LayoutParams lastParams;
    private LinearLayout.LayoutParams firstParams;

    /**
     * The bound model and its item list. The layout listener and onViewClicked both read list when
     * they run, so they see the list from the latest setData call.
     */
    private BannarAd data;
    private List<BannerAdBean> list;
    private Context context;
    /**
     * Kept so the next setData call can detach it from img1 before adding a fresh one.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    public SmaillPicHorizontalViewHolder(View itemView, int viewType) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Both branches leave data pointing at the new bean's data unless the old value equals it, and
     * list is then taken from data. With spacing off the list must not be empty, because the width
     * is divided by its size.
     */
    public void setData(BaseDataBean<BannarAd> bannarAdBaseDataBean) {
        if (data != null) {
            if (!data.equals(bannarAdBaseDataBean.getData())) {
                data = bannarAdBaseDataBean.getData();
            }
        } else {
            data = bannarAdBaseDataBean.getData();
        }
        list = data.getModularDateList();
//        横向小图片的宽度(如果是显示一个item宽度为屏幕宽度的大小)
        int itemWidth;
        int size = list.size();

//        布置点击事件
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);

        if (data.getIsShowSpace() == 1) {
            switch (size) {
                case SIZEFOUR:
                case SIZEFIVE:
//                    显示4个或者5个
                    itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 8) * (size + 1)) / size;
                    break;
                default:
                    // For other counts the width is the module height, converted as the height is.
                    itemWidth = DensityUtils.dip2px(context, bannarAdBaseDataBean.getModularHeight());
                    break;
            }
        } else {
            // Without spacing the row is split evenly with no margins, for example 1080 / 3 =
            // 360px for three items.
            itemWidth = DensityUtils.getScreenWidth(context) / size;
        }

        params = new LinearLayout.LayoutParams(itemWidth, DensityUtils.dip2px(context, bannarAdBaseDataBean.getModularHeight()));
        lastParams = new LinearLayout.LayoutParams(itemWidth, DensityUtils.dip2px(context, bannarAdBaseDataBean.getModularHeight()));
        firstParams = new LinearLayout.LayoutParams(itemWidth, DensityUtils.dip2px(context, bannarAdBaseDataBean.getModularHeight()));
        // Margins are added only when spacing is on, matching the gaps subtracted in the width
        // formula above.
        if (data.getIsShowSpace() == 1) {
            params.leftMargin = DensityUtils.dip2px(context, 8);
            firstParams.leftMargin = DensityUtils.dip2px(context, 8);
            lastParams.leftMargin = DensityUtils.dip2px(context, 8);
            lastParams.rightMargin = DensityUtils.dip2px(context, 8);
        }
        // Height before the new params are applied; it is compared below to decide whether the
        // images load here or in the listener.
        int oldHeight = img1.getLayoutParams().height;
        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(params);
        img3.setLayoutParams(params);
        // With four items img4 is the last visible slot and takes the right margin; otherwise
        // lastParams goes to img5.
        if (size == SIZEFOUR) {
            img4.setLayoutParams(lastParams);
        } else {
            img4.setLayoutParams(params);
        }
//        如果是5的话，才使用img5
        if (list.size() == SIZEFIVE) {
            img5.setLayoutParams(lastParams);
        } else {
            img5.setLayoutParams(params);
            // img5 stays gone until index 4 is loaded, so it shows only for lists of five or more
            // items.
            img5.setVisibility(View.GONE);
        }

        // The listener added by the previous setData call is removed first. The new one reloads
        // every image when the layout changes.
        if (layoutChangeListener != null) {
            img1.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Indexes beyond 4 match no case, so at most five images load, and slots with no
                // matching item get no new image.
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            ImageLoader.getInstance().displayImage(list.get(0).getBannerUrl(), img1);
                            break;
                        case 1:
                            ImageLoader.getInstance().displayImage(list.get(1).getBannerUrl(), img2);
                            break;
                        case 2:
                            ImageLoader.getInstance().displayImage(list.get(2).getBannerUrl(), img3);
                            break;
                        case 3:
                            ImageLoader.getInstance().displayImage(list.get(3).getBannerUrl(), img4);
                            break;
                        case 4:
                            ImageLoader.getInstance().displayImage(list.get(4).getBannerUrl(), img5);
                            img5.setVisibility(View.VISIBLE);
                            break;
                    }
                }

            }
        };
        img1.addOnLayoutChangeListener(layoutChangeListener);
        //图片加载
        if (oldHeight == img1.getLayoutParams().height) {
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        ImageLoader.getInstance().displayImage(list.get(0).getBannerUrl(), img1);
                        break;
                    case 1:
                        ImageLoader.getInstance().displayImage(list.get(1).getBannerUrl(), img2);
                        break;
                    case 2:
                        ImageLoader.getInstance().displayImage(list.get(2).getBannerUrl(), img3);
                        break;
                    case 3:
                        ImageLoader.getInstance().displayImage(list.get(3).getBannerUrl(), img4);
                        break;
                    case 4:
                        ImageLoader.getInstance().displayImage(list.get(4).getBannerUrl(), img5);
                        img5.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Taps on slots past the list end, such as img5 with four items, are ignored. setData must
     * have run first, because both the tag and the list come from it.
     */
    @OnClick({R.id.img4, R.id.img5, R.id.img3, R.id.img1, R.id.img2})
    public void onViewClicked(View view) {
        int position = (int) view.getTag(R.id.indexTag);
        if (position < list.size()) {
            BannerFactory.openBannerAd(context, list.get(position));
        }
    }
}
