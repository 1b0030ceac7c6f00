/*
 * Reads the extras in initView, fetches the coupon detail by record id and the customer's
 * coordinates, then fills the views in showCoupon. Scannable code images appear only for an unused
 * coupon that is not from history. Tapping the store line opens the store list, but only once the
 * detail has loaded.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import com.sylarix.androidframe.Component.ZXingScanner.ZxingImageCreator;
import app.zalletix.client.view.RealBaseActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

/**
 * 券详情：面值、名称、有效期、使用范围、适用门店（点进门店列表）、券码和它的二维码、条形码。
 * extra："recordId"（券记录 id）、"CouponType"、"couponCode"、"useCouponTerminal"、"isHistoryCoupon"（历史券不显示券码图）。
 */
public class VoucherDetailNewActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Arrives as a string and is converted with NumberUtils.toInt for the request.
     */
    private String recordId;
    private boolean isHistoryCoupon;
    /**
     * Null until the response is parsed; the store click checks it.
     */
    private CashCouponBean coupon;
    private TextView valueTv, titleTv, timeTv, rangeTv, storeTv, codeTv, statusTv;
    private ImageView qrCodeIv, barCodeIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_voucher_detail_new, 0);
    }

    @Override
    public void initView() {
        recordId = getIntent().getStringExtra("recordId");
        // False when the extra is missing, so the code images can appear.
        isHistoryCoupon = getIntent().getBooleanExtra("isHistoryCoupon", false);
        ((TextView) findViewById(R.id.tv_voucher_detail_title)).setText(NewCouponActivity.getTypeName(getIntent().getIntExtra("CouponType", 0)) + "详情");
        findViewById(R.id.iv_voucher_detail_back).setOnClickListener(this);
        valueTv = (TextView) findViewById(R.id.tv_voucher_detail_value);
        titleTv = (TextView) findViewById(R.id.tv_voucher_detail_name);
        timeTv = (TextView) findViewById(R.id.tv_voucher_detail_time);
        rangeTv = (TextView) findViewById(R.id.tv_voucher_detail_range);
        storeTv = (TextView) findViewById(R.id.tv_voucher_detail_store);
        codeTv = (TextView) findViewById(R.id.tv_voucher_detail_code);
        statusTv = (TextView) findViewById(R.id.tv_voucher_detail_status);
        qrCodeIv = (ImageView) findViewById(R.id.iv_voucher_detail_qr);
        barCodeIv = (ImageView) findViewById(R.id.iv_voucher_detail_bar);
        storeTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Reads the customer id from AppSession.session, so a logged-in session is expected here.
        // Longitude and latitude come from the App context.
        EasySupportApi.getInstance().getCouponDetail(AppSession.session.getCustomerId(), NumberUtils.toInt(recordId),
                App.getContext().customerLng, App.getContext().customerLat, new ResponseHandler(this, true) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // When parsing gives null, the views keep their layout content.
                        coupon = new JsonHelper<CashCouponBean>().fromJson(response.getResult(), CashCouponBean.class);
                        if (coupon != null) {
                            showCoupon();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
    }

    private void showCoupon() {
        valueTv.setText("¥" + coupon.getCouponValueStr());
        titleTv.setText(coupon.getTitle());
        timeTv.setText("有效期：" + coupon.getStartTime() + " - " + coupon.getEndTime());
        rangeTv.setText(coupon.getUseRangeTips());
        storeTv.setText(coupon.getStoreLimitTips());
        // Status 0, 1 and 2 have labels; any other value shows an empty string.
        statusTv.setText(getStatusText(coupon.getStatus()));
        // The server's code wins, and the "couponCode" extra is used only when it is empty.
        String code = StringUtils2.isNotEmpty(coupon.getCouponCode()) ? coupon.getCouponCode() : getIntent().getStringExtra("couponCode");
        codeTv.setText("券号：" + code);
        // 只有未使用的当前券显示可扫的券码
        if (!isHistoryCoupon && coupon.getStatus() == 0 && StringUtils2.isNotEmpty(code)) {
            ZxingImageCreator creator = new ZxingImageCreator();
            // Half the screen width: at 1080 px the QR code is 540×540 and the bar code is
            // 1080×180.
            int size = getResources().getDisplayMetrics().widthPixels / 2;
            qrCodeIv.setImageBitmap(creator.createQRImage(code, size, size));
            barCodeIv.setImageBitmap(creator.createBarCode(code, size * 2, size / 3));
            qrCodeIv.setVisibility(View.VISIBLE);
            barCodeIv.setVisibility(View.VISIBLE);
        } else {
            // Hidden for history coupons, for any status other than 0, and when no code is
            // available.
            qrCodeIv.setVisibility(View.GONE);
            barCodeIv.setVisibility(View.GONE);
        }
    }

    private static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "未使用";
            case 1:
                return "已使用";
            case 2:
                return "已过期";
            default:
                return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voucher_detail_back:
                finishAnimation();
                break;
            case R.id.tv_voucher_detail_store:
                if (coupon != null) {
                    Intent intent = new Intent(this, VoucherApplyStoreActivity.class);
                    // The coupon's record id is sent under the "couponId" extra.
                    intent.putExtra("couponId", coupon.getRecordId());
                    startActivity(intent, false);
                }
                break;
            default:
                break;
        }
    }
}
