/*
 * Lets the user enter an invitation code on a custom keypad, or scan one, and looks up the
 * matching guider through EasySupportApi. Finishing input calls getGuiderInfoByGuiderCode, whose
 * shared callback stores the guider alias and parses a GuideBean. It then opens RegisterActivity
 * when started with FROM 100; otherwise it checks the store and guider ids and opens
 * BrandJoinActivity. A failing response code or invalid ids show msgTv and clear the input. Scan
 * results from ScannerCameraActivity feed the same lookup, and a broadcast with
 * ACTION_CLOSE_GUIDER_CODE closes the screen while the receiver is registered.
 */
package app.zalletix.a15860.view.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.a15860.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.KeyboardUtil;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * 邀请码登陆
 */
public class GuiderCodeActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the caller's mode. The value 100 switches the screen to the register
     * path and hides the scan icon.
     */
    public static final String FROM = "flag";
    /**
     * Read in initView; it is -1 when the caller gave no extra.
     */
    private int from;
    private KeyboardUtil keyBoard;

    private ImageButton backIbt;
    private TextView msgTv;

    /**
     * Read from the "Type" extra and passed through unchanged to BrandJoinActivity.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_guider_code, R.layout.title_default);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        from = intent.getIntExtra(FROM, -1);
        type = intent.getIntExtra("Type", 0);
        msgTv = (TextView) findViewById(R.id.tv_msg);
        initTitle();

        LinearLayout llytInput = (LinearLayout) findViewById(R.id.llyt_input);
        keyBoard = new KeyboardUtil(this, llytInput, new KeyboardUtil.InputListener() {
            @SuppressLint("NewApi")
            @Override
            public void inputIng(String codeInput) {

            }

            @SuppressLint("NewApi")
            @Override
            public void inputHasOver(String codeInput) {

                // With FROM 100 the lookup always runs. Otherwise it runs only when
                // AppSession.session is set, so a finished entry without a session does nothing.
                if (from == 100) {
                    getGuiderInfoByGuiderCode();
                } else if (AppSession.session != null) {
                    getGuiderInfoByGuiderCode();
                }
            }
        });
        keyBoard.showKeyboard();
        // Touching the input row brings the keypad back, and returning false keeps normal touch
        // handling.
        llytInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyBoard.showKeyboard();
                return false;
            }
        });

        // Registered here and unregistered in onDestroy, which nulls the field so the receiver is
        // unregistered at most once.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CLOSE_GUIDER_CODE");
        registerReceiver(broadcastReceiver, filter);
    }

    private void initTitle() {
        backIbt = (ImageButton) findViewById(R.id.ibt_back);
        // The back button is hidden, which leaves the system back key, handled in onBackPressed,
        // as the way out.
        backIbt.setVisibility(View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextSize(20);
        tvTitle.setText("邀请码");
        TextView tvInfo = (TextView) findViewById(R.id.tv_info);
        // tv_msg is the same view as msgTv. Its text is the invalid-code message, shown only when
        // a lookup fails.
        TextView tvMessage = (TextView) findViewById(R.id.tv_msg);
        StringUtils2.setText(tvInfo, "请输入邀请码");
        StringUtils2.setText(tvMessage, "输入的邀请码无效");
        ImageView ivShare = (ImageView) findViewById(R.id.iv_share);
        // Only outside the FROM 100 mode does the title show a scan icon, whose click is handled
        // in onClick.
        if (from != 100) {
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_title_scan));
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setOnClickListener(GuiderCodeActivity.this);
            setFirstLoading(false);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "邀请码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邀请码");
    }

    /**
     * API
     */
    public void getGuiderInfoByGuiderCode() {
        // Sends the trimmed keypad text, and clears any error shown by an earlier attempt before
        // the request.
        String code = keyBoard.getInputText().trim();
        msgTv.setVisibility(View.GONE);
        // Toasts are turned off, so failures appear only through msgTv in the callback.
        callback.setToastEnabled(false);
        EasySupportApi.getInstance().getGuiderInfoByGuiderCode(code, callback);
    }

    /**
     * Shared by the code lookup and by the guider-id lookup from a scan, so both follow the same
     * success and failure handling.
     */
    private ResponseHandler callback = new ResponseHandler(this, false) {
        @Override
        public void onFailure(int errorCode) {
        }

        @Override
        public void onApiResponse(ApiResponse apiResponse) throws Exception {
            String guiderCode = "";
            String storeId = "";
            int guiderId = 0;
            // The alias is stored from the top level of the response before the result body is
            // parsed.
            AppCache.setGuiderAlias(GuiderCodeActivity.this, apiResponse.getString("guiderAlias"));

            GuideBean guiderCodeBean = (GuideBean) new JsonHelper<GuideBean>().fromJson(apiResponse.getResult(), GuideBean.class);
            // A null bean leaves guiderId 0 and storeId empty. Outside FROM 100 this fails the id
            // check below and shows the error.
            if (guiderCodeBean != null) {
                guiderId = guiderCodeBean.getGuiderId();
                storeId = guiderCodeBean.getBusinessId();
                guiderCode = guiderCodeBean.getGuiderCode();
                // The returned code replaces what was typed or scanned, so the keypad shows the
                // server's form of it.
                keyBoard.setInputText(guiderCode.trim());
            }

            if (from == 100) {
                Intent intent = new Intent(GuiderCodeActivity.this, RegisterActivity.class);
                intent.putExtra(FROM, 100);
                // The guider code, not the numeric guiderId, is sent under the "guiderId" key.
                intent.putExtra("guiderId", guiderCode);
                startActivity(intent);
                finishAnimation();
            } else {
                // Both ids must be positive. For example, storeId "12" with guiderId 0 still shows
                // the error and clears the keypad.
                if (NumberUtils.toInt(storeId) <= 0 || guiderId <= 0) {
                    msgTv.setVisibility(View.VISIBLE);
                    keyBoard.resetInput();
                } else {
                    startBrandJoinActivity(guiderCodeBean);
                }
            }

        }

        @Override
        public void onResult(ApiResponse response) {
            super.onResult(response);
            // After the base handler has processed the response, any code other than "000" shows
            // the error and clears the keypad.
            if (!"000".equals(response.getCode())) {
                msgTv.setVisibility(View.VISIBLE);
                keyBoard.resetInput();
            }
        }
    };

    //进入商家加入
    private void startBrandJoinActivity(GuideBean guideBean) {
        Intent intent = new Intent(GuiderCodeActivity.this, BrandJoinActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("EXTRA_GUIDE_MESSAGE", guideBean);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:///扫一扫
                if (msgTv.getVisibility() == View.VISIBLE) {
                    msgTv.setVisibility(View.GONE);
                }
                Intent intent = new Intent(this, ScannerCameraActivity.class);
                intent.putExtra("activityTag", "activityTag");
                // Uses request code 0. onActivityResult does not check it and relies on resultCode
                // alone.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action case-insensitively, although the filter admits only that exact
            // action.
            if (intent.getAction().equalsIgnoreCase("ACTION_CLOSE_GUIDER_CODE")) {
                finishAnimation();
            }
        }
    };


    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // GuiderCodeAnalyis classifies the scanned text, and an empty result is ignored.
            String codeUrl = data.getStringExtra("code");
            GuiderCodeAnalyis guiderCodeAnalyis = new GuiderCodeAnalyis();
            guiderCodeAnalyis.parseGuiderCode(codeUrl, new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
                @Override
                public void onGetCode(int codeType, String codeSuccess) {
                    if (!StringUtils2.isEmpty(codeSuccess)) {
                        MobclickAgent.onEvent(GuiderCodeActivity.this, "codeLoginByCode");
                        // A scanned invitation code goes through the keypad lookup, again only
                        // with a session. A scanned guider id is looked up directly by id through
                        // the same callback.
                        if (codeType == GuiderCodeAnalyis.TYPE_CODE) {//二维码为其他情况二维码0,邀请码1,导购ID2
                            keyBoard.setInputText(codeSuccess.trim());
                            if (AppSession.session != null) {
                                getGuiderInfoByGuiderCode();
                            }
                        } else if (codeType == GuiderCodeAnalyis.TYPE_GUIDE_ID) {
                            EasySupportApi.getInstance().getGuiderInfoByGuiderId("", codeSuccess, callback);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Reports cancellation with an empty intent to a caller that started this screen for a
        // result.
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

}
