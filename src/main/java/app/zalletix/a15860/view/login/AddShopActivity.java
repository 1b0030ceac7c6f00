/*
 * Lets the user add a shop by entering a shop code on a custom keyboard or by scanning one. When
 * input is complete or a scanned code is accepted, and a session exists, getBusinessInfoByCode
 * sends the trimmed code with the session's customer id. A successful reply is copied into a shop
 * bean, which opens ShopJoinActivity before this screen closes. A failed reply shows a message and
 * clears the input. The scan icon opens ScannerCameraActivity for a result, and onActivityResult
 * takes the code from either a "code=" string or a bare six-character value.
 */
package app.zalletix.a15860.view.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.login.TmallShopBean;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.productList.ScannerCameraActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.KeyboardUtil;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加门店
 */
public class AddShopActivity extends RealBaseActivity implements View.OnClickListener {


    /**
     * Hidden at first; made visible only when a code lookup comes back unsuccessful.
     */
    private TextView msgTv;


    // layout相关
    private ImageButton backIb;

    /**
     * Holds the typed or scanned code; getBusinessInfoByCode reads its text, so it must be set
     * before any lookup.
     */
    private KeyboardUtil keyBoard;
    /**
     * Enabled only once a full code has been typed or a scanned code accepted, and disabled again
     * while the user is still typing.
     */
    private Button loginBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_addshop, R.layout.title_default);
    }

    @Override
    public void initView() {
        backIb = (ImageButton) findViewById(R.id.ibt_back);
        backIb.setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setTextSize(20);
        tv.setText("添加门店");

        // The title bar's share icon is reused here as the scan button; onClick routes its id to
        // the scanner.
        ImageView iv = (ImageView) findViewById(R.id.iv_share);
        iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_title_scan));
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(this);

        msgTv = (TextView) findViewById(R.id.tv_msg);

        loginBtn = (Button) findViewById(R.id.btn_login);
        loginBtn.setOnClickListener(this);
        loginBtn.setEnabled(false);
        LinearLayout parent = (LinearLayout) findViewById(R.id.llyt_input);
        // Typing disables the button; finishing the input enables it and starts the lookup at
        // once, so no button press is needed.
        keyBoard = new KeyboardUtil(this, parent, new KeyboardUtil.InputListener() {

            @Override
            @SuppressLint("NewApi")
            public void inputIng(String str) {
                loginBtn.setEnabled(false);
            }

            @Override
            @SuppressLint("NewApi")
            public void inputHasOver(String str) {
                loginBtn.setEnabled(true);
                // The lookup reads the customer id from AppSession.session, so it only runs when a
                // session exists.
                if (AppSession.session != null) {
                    getBusinessInfoByCode();
                }
            }
        });
        keyBoard.showKeyboard();
        // Any touch on the input area brings the keyboard back; returning false leaves the touch
        // unconsumed so other handlers still see it.
        parent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyBoard.showKeyboard();
                return false;
            }
        });


        backIb.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Requires a non-null AppSession.session and a code already entered; leading and trailing
     * spaces are trimmed before the code is sent.
     */
    public void getBusinessInfoByCode() {

        final String businessCode = keyBoard.getInputText().trim();
        EasySupportApi.getInstance().getBusinessInfoByCode(businessCode, AppSession.session.getCustomerId(), new LoadingListener(this) {
            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onSuccess2(JSONObject response) {
                LogUtil.error(BaseActivity.TAG, "getBusinessInfoByCode:" + response);
                // The reply's success flag picks the path: open the join screen, or show the error
                // and reset the input.
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    TmallShopBean bean = new TmallShopBean();
                    // Each getString can throw; when one does, the fields after it stay unset and
                    // the partly filled bean is still passed on.
                    try {
                        bean.setIsAdd(apiResponse.getString("isAdd"));
                        bean.setTmallShopId(apiResponse.getString("tmallShopId"));
                        bean.setTmallShopName(apiResponse.getString("tmallShopName"));
                        bean.setTmallShopLogo(apiResponse.getString("tmallShopLogo"));
                        bean.setTmallShopSignature(apiResponse.getString("tmallShopSignature"));
                        bean.setStoreId(apiResponse.getString("storeId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startBrandJoinActivity(businessCode, bean);
                    // Closes this screen after starting the next one, so going back from the join
                    // screen skips the code entry.
                    finishAnimation();
                } else {
                    msgTv.setVisibility(View.VISIBLE);
                    // Clears the rejected code so the user can type a new one; the message stays
                    // visible.
                    keyBoard.resetInput();

                }
            }
        });


    }


    private void startBrandJoinActivity(String businessCode, TmallShopBean bean) {
        if (bean != null) {
            Intent intent = new Intent(this, ShopJoinActivity.class);
            // The code is stored in the bean so the join screen receives it together with the shop
            // details.
            bean.setShopCode(businessCode);
            intent.putExtra("EXTRA_TMALLSHOP_MESSAGE", bean);
            startActivity(intent, true);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                Intent intent = new Intent(this, ScannerCameraActivity.class);
                // Launched with request code 0; onActivityResult checks only the result code, not
                // the request code.
                intent.putExtra("activityTag", "activityTag");
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "scanResult: resultCode" + resultCode);
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("code");
            LogUtil.debug(TAG, "scanResult:" + result);
            // A string holding "code=" keeps everything after it, e.g. "shop?code=123456" gives
            // indexOf + 5 pointing past the marker, leaving "123456".
            if (result.contains("code=")) {
                result = result.substring(result.indexOf("code=") + 5);
                MobclickAgent.onEvent(this, "addShopByCode");
                keyBoard.setInputText(result.trim());
                if (AppSession.session != null) { // 已经登录过，直接获取门店信息
                    getBusinessInfoByCode(); // 显示信息确认页面
                }
                loginBtn.setEnabled(true);

            } else if (result.length() == 6) {
                MobclickAgent.onEvent(this, "codeLoginByCode");
                keyBoard.setInputText(result.trim());
                if (AppSession.session != null) { // 已经登录过，直接获取门店信息
                    getBusinessInfoByCode(); // 显示信息确认页面
                }
                loginBtn.setEnabled(true);
            } else {

                ToastUtils.show(this, "门店码错误");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "添加门店");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "添加门店");
    }
}
