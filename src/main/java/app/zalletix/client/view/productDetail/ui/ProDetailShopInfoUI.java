/*
 * Compound view for the shop section of a product detail page. It inflates its own layout and
 * starts hidden. setShopInfoData shows it only when the detail has a shop name, and then fills the
 * logo, the name and the optional notice.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 商品详情店铺区：商家头像、名字和商家公告；没有商家名时隐藏。
 */
public class ProDetailShopInfoUI extends FrameLayout {
    private ImageView shopLogoIv;
    private TextView shopNameTv;
    private TextView shopNoticeTv;

    public ProDetailShopInfoUI(Context context) {
        // The one- and two-argument constructors both lead to the three-argument one, so every
        // path inflates the layout and starts hidden.
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_shop_info_view, this);
        shopLogoIv = (ImageView) findViewById(R.id.shop_logo_iv);
        shopNameTv = (TextView) findViewById(R.id.shop_name_tv);
        shopNoticeTv = (TextView) findViewById(R.id.shop_notice_tv);
        // Stays hidden until setShopInfoData supplies a shop name, so an unfilled view takes no
        // space.
        setVisibility(GONE);
    }

    public void setShopInfoData(ProDetailBean proDetailBean) {
        // Null data or an empty business name hides the whole section, including anything shown
        // earlier.
        if (proDetailBean == null || StringUtils2.isEmpty(proDetailBean.getBusinessName())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        shopNameTv.setText(proDetailBean.getBusinessName());
        ImageLoader.getInstance().displayImage(proDetailBean.getBusinessLogo(), shopLogoIv);
        // An empty notice hides only the notice line. The text is still set, so the view never
        // keeps an old notice.
        shopNoticeTv.setVisibility(StringUtils2.isEmpty(proDetailBean.getBusinessShopNotice()) ? GONE : VISIBLE);
        shopNoticeTv.setText(proDetailBean.getBusinessShopNotice());
    }
}
