/*
 * Submits a new pay order to the server and, from the server's reply, builds and starts one of two
 * payment processors. startPay normalizes payMode and stores the delivery method in source, then
 * hands payRequest, the ResponseHandler made in the constructor, to EasySupportApi. When the reply
 * arrives, onApiResponse uses payMode to choose the WxPayProcessor branch or the AlipayProcessor
 * branch. It decrypts the needed fields with a string built from shop id, order id and session
 * data, then calls pay(). Both processors report back through an IPayCallBack that hands success
 * or cancellation to PayResultHandler, using the orderId and orderBean fields filled while the
 * reply was read.
 */
package app.zalletix.a15860.sdk.pay;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.CipherUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import java.text.DecimalFormat;

public class PayProcessor {

    /**
     * Set from each server reply in onApiResponse and read later by the payment callbacks, when
     * they run.
     */
    private String orderId;
    //缺货弹出框
    private AlertDialog dialog;

    public PayProcessor(BaseActivity activity) {
        this.activity = activity;
        // payRequest is created after activity is assigned because the handler receives activity
        // at construction. Reversing the two lines would give it null.
        this.payRequest = createPayRequest();
    }

    /**
     * An OrderBean given here is kept as is. onApiResponse never replaces it, and it is what the
     * cancel path passes to handleOrderResult.
     */
    public PayProcessor(BaseActivity activity, OrderBean orderBean) {
        this.activity = activity;
        this.orderBean = orderBean;
        this.payRequest = createPayRequest();
    }

    private BaseActivity activity;

    /**
     * Stays null until set by the two-argument constructor or built from the reply.
     * handleOrderResult does nothing while it is null.
     */
    private OrderBean orderBean = null;

    // 支付方式 1，微信 2 支付宝
    public int payMode = 1;

    //支付场景
    public int source = 0;

    /**
     * @param orderType      订单类型
     * @param payType        支付类型
     * @param payMode        支付方式，1、5 统一为 1，2、6 统一为 2
     * @param buyNumStr      购买参数
     * @param deliveryMethod 支付场景
     */
    public void startPay(final int orderType, final int payType, final int payMode, final String buyNumStr, final int deliveryMethod, String receiptInformation) {
        // The raw mode is stored first and overwritten only for 1, 5, 2 and 6. Any other value,
        // such as 3, stays as given.
        this.payMode = payMode;
        // source is read by the callbacks and by onFailure after this call returns. A second
        // startPay before the first reply would change how that reply is handled.
        this.source = deliveryMethod;

        // For example, payMode 5 becomes 1 and payMode 6 becomes 2.
        if (payMode == 1 || payMode == 5) {
            this.payMode = 1;       //统一使用这个参数
        } else if (payMode == 2 || payMode == 6) {
            this.payMode = 2;       //统一使用这个参数
        }

        payRequest.setToastEnabled(false);
        // The payMode parameter is sent here, not the normalized field, so the server still
        // receives 5 or 6 when those were given.
        EasySupportApi.getInstance().submitNewPayOrderByOrderId(orderType, buyNumStr, payType, payMode, receiptInformation, payRequest);
    }

    /**
     * One handler per processor, created in the constructor and reused by every startPay.
     */
    private ResponseHandler payRequest;

    /**
     * Builds the handler used for the pay-order request. onApiResponse launches a payment from the
     * reply, onResult maps reply codes to toasts, and onFailure runs the cancel path.
     */
    private ResponseHandler createPayRequest() {
        return new ResponseHandler(activity, false) {

        @Override
        public void onApiResponse(ApiResponse response) {
            try {
                // Only mode 1 takes this branch. Every other value, including the normalized 2,
                // takes the else branch.
                if (payMode == 1) {
                    //微信
                    orderId = response.getString("orderId");

                    String orderNo = response.getString("orderNo");
                    // A bean passed to the constructor is kept, and one is built from this reply
                    // only when none exists.
                    if (orderBean == null) {
                        orderBean = new OrderBean();
                        orderBean.setTid(orderId);
                        orderBean.setTaobaoTradeId(orderNo);
                    }

                    // The app id may arrive under "appid" or "appId". The lowercase key is tried
                    // first.
                    String appId = response.getString("appid");
                    if (StringUtils2.isEmpty(appId)) {
                        appId = response.getString("appId");
                    }
                    String apiKey = response.getString("apiKey");
                    String merchantId = response.getString("merchanId");
                    String shopId = response.getString("tmallShopId");
                    String priceStr = response.getString("orderPriceStr");
                    // encryptVersion is the customer id followed by the last four characters of
                    // the mobile. For example, customer 42 with a mobile ending in 6789 gives
                    // "426789". A mobile shorter than four characters, or a null one, throws here,
                    // and the catch below turns that into a toast.
                    String encryptVersion = "" + AppSession.session.getCustomerId();
                    String mobile = AppSession.session.getMobile();
                    encryptVersion += mobile.substring(mobile.length() - 4, mobile.length());

                    // Joins shopId, orderId and encryptVersion in that order. For example, "S1",
                    // "9" and "426789" give "S19426789". This string is the first argument to
                    // every decrypt call in this branch.
                    String metaConfig = shopId + orderId + encryptVersion;

                    appId = CipherUtils.decrypt(metaConfig, appId, 1);
                    apiKey = CipherUtils.decrypt(metaConfig, apiKey, 1);
                    merchantId = CipherUtils.decrypt(metaConfig, merchantId, 1);
                    priceStr = CipherUtils.decrypt(metaConfig, priceStr, 1);

                    // Scales the decrypted price by 100, so the fee is sent in hundredths. For
                    // example, "12.5" gives 1250.0.
                    double price = NumberUtils.toDouble(priceStr) * 100;

                    // The text round-trip yields the same double. Pattern "0" then prints it with
                    // no decimals and rounds, so 1249.9999999 from the multiplication still
                    // becomes "1250".
                    DecimalFormat df = new DecimalFormat("0");
                    priceStr = Double.parseDouble(String.valueOf(price)) + "";
                    priceStr = (df.format(Double.parseDouble(priceStr)));

                    WxPayProcessor.PayRequestBuilder builder = new WxPayProcessor.PayRequestBuilder();
                    builder.setAppId(appId);
                    builder.setApiKey(apiKey);
                    builder.setSubject(AppSession.session.getGuideBean().getBusinessName() + "-在线购物");
                    builder.setMchId(merchantId);
                    builder.setOutTradeNo(orderNo);
                    builder.setNotifyUrl(response.getString("notifyUrl"));
                    builder.setBody(AppSession.session.getGuideBean().getBusinessName() + "-在线购物");
                    builder.setTotalFee(priceStr);
                    // Result 0 counts as success. Results -1 and -2 reach handleOrderResult only
                    // when source is 0, and any other result is ignored.
                    WxPayProcessor wxPayProcessor = new WxPayProcessor(activity, builder, new IPayCallBack() {

                        @Override
                        public void payCallBack(int result) {
                            LogUtil.debug("com.sylarix.module.base.BaseFragment", "callback:" + result);
                            switch (result) {
                                case 0:
                                    // orderNo is captured from this reply, but orderId is read
                                    // from the field when the callback runs.
                                    PayResultHandler.handlePayResult(activity, source, orderNo, orderId);
                                    break;
                                case -1:
                                case -2:
                                    // With source 0, the order goes to handleOrderResult, which
                                    // opens the pay-with-order page and closes this activity.
                                    // Other sources stay where they are.
                                    if (source == 0) {
                                        PayResultHandler.handleOrderResult(activity, orderBean);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    wxPayProcessor.pay();
                } else {
                    // 支付宝
                    String orderNo = response.getString("orderNo");
                    String name = AppSession.session.getGuideBean().getBusinessName() + "-在线购物";
                    response.getInt("num");
                    response.getString("title");
                    if (StringUtils2.isEmpty(name)) {
                        name = response.getString("title");
                    }
                    // Reply keys such as "parnter" and "publickey" must match the reply's spelling
                    // exactly.
                    String partner = response.getString("parnter");
                    String seller = response.getString("seller");

                    String privateKey = response.getString("privateKey");
                    // publicKey and accountType are passed on as received, without a decrypt call.
                    String publicKey = response.getString("publickey");

                    String priceStr = response.getString("orderPriceStr");
                    String shopId = response.getString("tmallShopId");
                    String aliAccountType = response.getString("accountType");
                    String currency = response.getString("currency");
                    orderId = response.getString("orderId");

                    // Same metaConfig recipe as the other branch, so a mobile shorter than four
                    // characters fails here too.
                    String encryptVersion = "" + AppSession.session.getCustomerId();
                    String mobile = AppSession.session.getMobile();
                    encryptVersion += mobile.substring(mobile.length() - 4, mobile.length());

                    String metaConfig = shopId + orderId + encryptVersion;

                    partner = CipherUtils.decrypt(metaConfig, partner, 1);
                    seller = CipherUtils.decrypt(metaConfig, seller, 1);

                    privateKey = CipherUtils.decrypt(metaConfig, privateKey, 1);

                    // Unlike the other branch, the price is not scaled. It keeps two decimals, so
                    // a decrypted "12.5" becomes "12.50".
                    double price = NumberUtils.toDouble(CipherUtils.decrypt(metaConfig, priceStr, 1));
                    DecimalFormat df = new DecimalFormat("0.00");
                    priceStr = (df.format(price));
                    if (orderBean == null) {
                        orderBean = new OrderBean();
                        orderBean.setTid(orderId);
                        orderBean.setTaobaoTradeId(orderNo);
                    }

                    AlipayProcessor.AlipayParams params = new AlipayProcessor.AlipayParams();

                    params.setPartner(partner);
                    params.setPrivateKey(privateKey);
                    params.setPublicKey(publicKey);

                    params.setSeller(seller);
                    params.setNotifyUrl(response.getString("notifyUrl"));
                    params.setTradeNo(orderNo);
                    params.setSubject(name);
                    params.setBody(AppSession.session.getGuideBean().getBusinessName() + "-在线购物");
                    params.setTotalFee(priceStr);
                    params.setOrderNo(orderNo);
                    // Currency is decrypted only here, at the point of use.
                    params.setCurrency(CipherUtils.decrypt(metaConfig, currency, 1));
                    params.setAccountType(aliAccountType);

                    // Same result mapping as the other branch's callback.
                    final AlipayProcessor processor = new AlipayProcessor(activity, params, new IPayCallBack() {

                        @Override
                        public void payCallBack(int result) {
                            LogUtil.debug("com.sylarix.module.base.BaseFragment", "callback:" + result);
                            switch (result) {
                                case 0:
                                    PayResultHandler.handlePayResult(activity, source, orderNo, orderId);
                                    break;
                                case -1:
                                case -2:
                                    if (source == 0) {
                                        PayResultHandler.handleOrderResult(activity, orderBean);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    processor.pay();
                }
            } catch (Exception ex) {
                // Any exception from reading, decryption or building a processor stops the payment
                // at this point and shows a toast.
                ToastUtils.showToast(activity);
                ex.printStackTrace();
            }
        }

        @Override
        public void onResult(ApiResponse response) {
            // Code "003" gets the purchase-limit message, and "004" and "005" share the deadline
            // message. Any other code shows the server's own message.
            String resultCode = response.getCode();
            if ("003".equals(resultCode)) {
                ToastUtils.show(activity, "亲，订单中商品数量超过限购数，请重新下单。");
            } else if ("004".equals(resultCode)) {
                ToastUtils.show(activity, "支付期限过了，下次要早点哦！");
            } else if ("005".equals(resultCode)) {
                ToastUtils.show(activity, "支付期限过了，下次要早点哦！");
            } else {
                ToastUtils.show(activity, response.getMessage());
            }
        }

        @Override
        public void onFailure(int code) {
            // A failed request takes the cancel path, which refreshes the cart count only when
            // source is 0.
            onPayCancelled(source);
        }
    };
    }

    /**
     * Only delivery method 0 sends the cart count refresh. Other values do nothing.
     */
    private void onPayCancelled(int deliveryMethod) {
        if (deliveryMethod == 0) {
            ActivityNavigator.sendRefreshShopCarNum(activity);
        }
    }

    // 半秒后关闭当前页面
    private void finishAfterDelay() {
        // new Handler() binds to the current thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.finishAnimation();
            }
        }, 500);
    }

    /**
     * show() runs before setContentView because an AlertDialog installs its own content when first
     * shown. Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the soft keyboard. Tapping
     * the OK text finishes the activity, and the dialog is kept in the field.
     */
    private void showStockShortDialog() {
        dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_refund_apply_success);
        TextView content = (TextView) window.findViewById(R.id.tv_refund_apply_title);
        content.setTextColor(activity.getResources().getColor(R.color.dark_text_color));
        content.setText("亲，订单中商品库存不足，请重新下单。");
        TextView okView = (TextView) window.findViewById(R.id.tv_apply_ok);
        okView.setTextColor(activity.getResources().getColor(R.color.dark_text_color));
        okView.setText("我知道了");
        window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finishAnimation();
            }
        });
    }
}
