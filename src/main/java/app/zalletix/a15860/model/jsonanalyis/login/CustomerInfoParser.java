/*
 * Builds a CustomerBean, with a nested GuideBean, from the "Result" field of a response, on top of
 * the base ApiResponse built from the same JSON object. Parsing runs once in the constructor, and
 * getCustomer returns the filled bean.
 */
package app.zalletix.a15860.model.jsonanalyis.login;

import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.model.javabean.login.GuideBean;

import com.sylarix.module.common.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerInfoParser extends ApiResponse {

    /**
     * Created up front, so getCustomer returns a bean with default values if parsing fails.
     */
    private CustomerBean customer = new CustomerBean();

    public CustomerInfoParser(JSONObject jsonObj) {
        super(jsonObj);
        try {
            // "Result" holds a JSON object as a string. A missing key or unparsable text throws
            // JSONException, which is caught below and skips every setter.
            JSONObject _jsonObj = new JSONObject(jsonObj.getString("Result")
                    .toString());

            this.customer.setAppLogo(_jsonObj.optString("appLogo"));
            // Numeric ids are stored as strings. A missing id becomes "0" because optInt defaults
            // to 0.
            this.customer.setCustomerId("" + _jsonObj.optInt("customerId"));
            this.customer.setCustomerLogo(_jsonObj.optString("customerLogo"));
            this.customer.setCustomerName(_jsonObj.optString("customerName"));
            // The nickname copies customerName, but the text "null", which optString gives for a
            // JSON null, is replaced with an empty string.
            this.customer.setUserNick(_jsonObj.optString("customerName").equals("null") ? "" : _jsonObj.optString("customerName"));
            this.customer.setIsBusinessActive("" + _jsonObj.optInt("isBusinessActive"));
            this.customer.setIsGuiderActive("" + _jsonObj.optInt("isGuiderActive"));
            this.customer.setRegisterTime(_jsonObj.optString("registerTime"));
            this.customer.setCustomerRealName(_jsonObj.optString("customerRealName"));

            // Guide and business fields sit flat in the same object as the customer fields and are
            // gathered into their own bean.
            GuideBean guide = new GuideBean();
            guide.setGuiderCode(_jsonObj.optString("guiderCode"));
            guide.setGuiderId("" + _jsonObj.optInt("guiderId"));
            guide.setGuiderShopBack(_jsonObj.optString("guiderShopBack"));
            guide.setGuiderShopID(_jsonObj.optString("guiderShopId"));
            guide.setStoreId(_jsonObj.optString("storeId"));
            guide.setGuiderShopLogo(_jsonObj.optString("guiderShopLogo"));
            guide.setGuiderShopName(_jsonObj.optString("guiderShopName"));
            guide.setGuiderShopNotice(_jsonObj.optString("guiderShopNotice"));
            guide.setGuiderLogo(_jsonObj.optString("guiderLogo"));
            guide.setGuiderBack(_jsonObj.optString("guiderBack"));
            guide.setGuiderNick(_jsonObj.optString("guiderNick"));
            guide.setGuiderNotice(_jsonObj.optString("guiderNotice"));
            guide.setBusinessId(_jsonObj.optString("businessId"));
            guide.setBusinessLogo(_jsonObj.optString("businessLogo"));
            guide.setBusinessName(_jsonObj.optString("businessName"));
            guide.setBusinessCode(_jsonObj.optString("businessCode"));

            this.customer.setGuideBean(guide);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CustomerBean getCustomer() {
        return this.customer;
    }

}
