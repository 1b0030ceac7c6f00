/*
 * Builds the recharge-gift coupon data from one ApiResponse, all inside the constructor, and the
 * getters only return what was stored there. The counts, the register-coupon flag and the ad
 * picture come from the response object's own accessors. The coupon list is parsed from the result
 * text. Any failure is printed and leaves the defaults, or whatever had been read before the
 * failure.
 */
package app.zalletix.client.model.jsonanalyis.coupon;

import app.zalletix.client.model.javabean.coupon.CashAddValueCouponBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值送优惠券
 *
 */
public class CashAddValueCouponAnalysis {


    /**
     * 优惠券总数量
     */

    private int total;
    /**
     * 优惠券列表
     */
    private List<CashAddValueCouponBean> coupons;
    //有没有注册送券
    private String hasRegisterCoupon;
    //充值优惠券数量
    private int incrementCouponTotal;
    //过期优惠券数量
    private int expireCouponNum;
    //广告图片
    private String advertisementPic;



    public CashAddValueCouponAnalysis(ApiResponse response) {
        String json = response.getResult();

        // Defaults are set first so every getter has a value when the result is empty or parsing
        // stops partway, and coupons is an empty list rather than null.
        coupons = new ArrayList<>();
        total = 0;
        hasRegisterCoupon = null;
        incrementCouponTotal = 0;
        expireCouponNum = 0;
        advertisementPic = null;
        JSONObject data;
        if (!StringUtils2.isEmpty(json)) {

            try {
                data = new JSONObject(json);

                // These values come through the response's accessors, not from data, so if a later
                // step throws they stay set while coupons stays empty.
                total = response.getTotal();
                hasRegisterCoupon =response.getString("isHasRegisterCoupon");
                incrementCouponTotal =response.getInt("incrementCouponTotal");
                expireCouponNum =response.getInt("expireCouponNum");
                advertisementPic = response.getString("advisementPic");

                // couponList is fetched as text and parsed again; an array value still works
                // because org.json returns its JSON text, and a missing key throws into the catch
                // below.
                String couponListStr = data.getString("couponList");
                JSONArray couponListArray = new JSONArray(couponListStr);

                // An empty array keeps the default empty list.
                if (couponListArray.length() > 0) {
                    JsonHelper jsonHelper = new JsonHelper<>();
                    jsonHelper.setParserType(1);
                    coupons = jsonHelper.parseList(couponListArray.toString(), CashAddValueCouponBean.class);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public int getTotal (){
        return total;
    }
    public List<CashAddValueCouponBean> getCoupons (){
        return coupons;
    }
    public String getHasRegisterCoupon(){
        return hasRegisterCoupon;
    }
    public String getAdvertisementPic(){
        return advertisementPic;
    }

    public int getIncrementCouponTotal (){
        return incrementCouponTotal;
    }

    public int getExpireCouponNum (){
        return expireCouponNum;
    }
}
