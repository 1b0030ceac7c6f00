/*
 * Handles a brand-list response by storing the total and the parsed brand list, showing the brand
 * class name in an optional label, then broadcasting "ACTION_REFRESH_GOODS_ALL_BRAND". The list
 * and total are filled before the broadcast is sent, so receivers can read them through
 * showErrorToast and getTotal.
 */
package app.zalletix.a15860.model.jsonanalyis.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.List;

public class BrandListParser extends ResponseHandler {
    private TextView brandClassView;
    private int total;
    private List<GoodsAllBrandBean> brandList;
    private Activity activity;

    public BrandListParser(Activity activity, TextView brandClassName) {
        super(activity);
        this.brandClassView = brandClassName;
        this.activity = activity;

    }

    /**
     * Failures are ignored. The list and total keep their earlier values, which are null and 0
     * before any successful response.
     */
    @Override
    public void onFailure(int errorType) {
    }

    @Override
    public void onApiResponse(ApiResponse response) throws Exception {
        // An exception from any read or parse leaves the method early, so neither the label update
        // nor the broadcast happens.
        this.total = response.getInt("total");
        String brandClassName = response.getString("brandClassName");
        String brandListJson = response.getString("brandList");
        JsonHelper<GoodsAllBrandBean> brandJsonHelper = new JsonHelper<GoodsAllBrandBean>();
        this.brandList = brandJsonHelper.parseList(brandListJson, GoodsAllBrandBean.class);
        if (brandClassView != null) {
            StringUtils2.setText(brandClassView, brandClassName);
        }
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_GOODS_ALL_BRAND");
        activity.sendBroadcast(intent);

    }

    /**
     * Returns the brand list from the last successful response, or null before one has arrived.
     */
    public List<GoodsAllBrandBean> showErrorToast() {
        return brandList;
    }

    public int getTotal() {
        return total;
    }
}
