/*
 * Shows a three-banner block, one large image on the left and two small ones on the right, and
 * turns a tap on any of them into a navigation request. setData loads the first three entries of
 * the module's list and gives each view a click listener; doBannerAdClickIntent copies a banner's
 * fields into a BaseModel and hands it to PageNavigator.handleHomeModelLink.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class BannerByStyleEightHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.banner_left_big_iv)
    ImageView leftBannerView;
    @Bind(R.id.banner_right_small_one_iv)
    ImageView rightTopBannerView;
    @Bind(R.id.banner_right_small_two_iv)
    ImageView rightBottomBannerView;

    private Context mContext;
    public BannerByStyleEightHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = itemView.getContext();
    }

    /**
     * The list must hold at least three entries, or get(2) throws IndexOutOfBoundsException;
     * entries 0, 1 and 2 feed the left, right-top and right-bottom views in that order.
     */
    public void setData(BaseDataBean<BannarAd> data) {

        final List<BannerAdBean> modularList = data.getData().getModularDateList();

        // The listeners capture modularList, so each tap uses the list from the most recent
        // setData call on this holder.
        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BannerByStyleEightHolder.doBannerAdClickIntent(mContext,modularList.get(0));
            }
        });

        rightTopBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BannerByStyleEightHolder.doBannerAdClickIntent(mContext,modularList.get(1));
            }
        });

        rightBottomBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BannerByStyleEightHolder.doBannerAdClickIntent(mContext,modularList.get(2));
            }
        });

        // list_loading_goods2 shows in each view while its image loads.
        ImageLoader.getInstance().displayImage(modularList.get(0).getBannerUrl(), R.drawable.list_loading_goods2,leftBannerView);
        ImageLoader.getInstance().displayImage(modularList.get(1).getBannerUrl(), R.drawable.list_loading_goods2,rightTopBannerView);
        ImageLoader.getInstance().displayImage(modularList.get(2).getBannerUrl(), R.drawable.list_loading_goods2,rightBottomBannerView);

    }

    /**
     * The context must be a BaseActivity for the cast in the last line; a linkId containing "http"
     * anywhere goes into url, and any other value goes into linkId.
     */
    public static void doBannerAdClickIntent(Context context,BannerAdBean bannerAdBean){
        BaseModel model=new BaseModel();
        model.setContent(bannerAdBean.getContent());
        if (!StringUtils2.isEmpty(bannerAdBean.getLinkId())&&bannerAdBean.getLinkId().contains("http")){
            model.setUrl(bannerAdBean.getLinkId());
        }else{
            model.setLinkId(bannerAdBean.getLinkId());
        }
        model.setId(bannerAdBean.getAdvertisementId());
        model.setPrice(bannerAdBean.getPrice());
        model.setTitle(bannerAdBean.getTitle());
        model.setType(bannerAdBean.getAdvertisementType());
        model.setPicUrl(bannerAdBean.getBannerUrl());
        model.setLinkValue(bannerAdBean.getLinkValue());

        PageNavigator.handleHomeModelLink((BaseActivity)context,model);
    }

}
