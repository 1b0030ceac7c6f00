/*
 * Floating cart button that shows a count badge and opens the cart page when tapped. getShopingCar
 * asks the server through EasySupportApi, using the session's customer and store ids plus the
 * delivery type set by setData, and writes the returned number into the badge. Both the fetch and
 * the click do nothing while AppSession.session is null.
 */
package app.zalletix.client.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.R;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

/**
 * 悬浮购物车：购物车图标和数量角标，点击打开购物车；getShopingCar 从服务器重新取数量
 */
public class ShoppingCarView extends RelativeLayout implements View.OnClickListener {
    private TextView carNumTv;
    /**
     * setData turns null into an empty string, so the count request never carries null for the
     * delivery type.
     */
    private String deliveryTypeId = "";//配送方式Id

    public ShoppingCarView(Context context) {
        this(context, null);
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shopping_car, this, true);
        ((ImageView) findViewById(R.id.shopping_car_iv)).setImageResource(R.drawable.ic_shopping_car_red);
        carNumTv = (TextView) findViewById(R.id.shopping_car_num_tv);
        // The whole view is the click target, so a tap on the icon or the badge opens the cart.
        setOnClickListener(this);
    }

    public TextView getCarNumText() {
        return carNumTv;
    }

    public void setData(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId == null ? "" : deliveryTypeId;
    }

    /**
     * 取购物车数量并显示在角标上；没有登录信息时不取
     */
    public void getShopingCar(Activity activity) {
        if (AppSession.session == null) {
            return;
        }
        // The customer id becomes a string by prepending an empty string; the last two query
        // arguments are sent empty.
        EasySupportApi.getInstance().getShopCartCount("" + AppSession.session.getCustomerId(),
                AppSession.session.getGuideBean().getStoreId(), deliveryTypeId, "", "", new ResponseHandler(activity, false, false) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // The returned num field is shown as text, for example 3 becomes "3" on
                        // the badge.
                        PageNavigator.setBadgeText(carNumTv, "" + response.getInt("num"));
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (AppSession.session == null) {
            return;
        }
        // Casts the view's context to Activity, so this view must be created with an Activity
        // context.
        PageNavigator.openShoppingCartWithIds((Activity) getContext(), AppSession.session.getGuideBean().getBusinessId(),
                AppSession.session.getGuideBean().getStoreId());
    }
}
