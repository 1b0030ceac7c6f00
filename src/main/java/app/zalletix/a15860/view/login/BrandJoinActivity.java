/*
 * Shows a guide's introduction, taken from the intent extra, with a button that links the current
 * user to that guide. If the session has a mobile number, claiming goes through getMobileLogin
 * with the guide code, mobile, type and password. Otherwise it goes through getCustomerLogin with
 * the session's nick, auth status, logo and store id. Either success path acts only when the
 * returned business id and guider id are both positive. It then broadcasts a close action, updates
 * the cached customer, reinitialises the session, opens MainActivity and finishes. The mobile path
 * also caches several response settings and logs in to IM.
 */
package app.zalletix.a15860.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.a15860.model.jsonanalyis.login.CustomerInfoParser;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店品牌介绍页面
 */

public class BrandJoinActivity extends RealBaseActivity  {

    /**
     * Replaced in initView by the intent extra, which can leave it null if the extra is absent.
     * The click handler and initData check for null first.
     */
    private GuideBean info = new GuideBean();


    /**
     * Read from the "Type" extra, defaulting to 0. When it is 2, bindingPhoneAndGuider sends an
     * empty password.
     */
    private int type = 0;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_join:
                    if (info != null) {
                        // A non-blank session mobile selects the phone path. A blank or missing
                        // mobile selects the other login.
                        if (!StringUtils2.isBlank(AppSession.session.getMobile()))
                            bindingPhoneAndGuider();
                        else bindingTaoBaoAndGuider();
                    }
                    break;
                case R.id.ibt_back:
                    finishAnimation();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle, R.layout.activity_brand_join, R.layout.title_default);
    }

    @Override
    public void initView() {
        TextView brandTv = (TextView) findViewById(R.id.tv_title);
        // The guide alias cached in AppCache is used here, in the signature label and in the claim
        // button text.
        brandTv.setText(AppCache.getGuiderAlias(this) + "介绍");
        ((TextView) findViewById(R.id.brand_join_sign_tv)).setText(AppCache.getGuiderAlias(this) + "签名");

        Intent intent = getIntent();
        info = intent.getParcelableExtra("EXTRA_GUIDE_MESSAGE");
        type = intent.getIntExtra("Type", 0);

        findViewById(R.id.ibt_back).setOnClickListener(onClickListener);
        TextView tvJoin = (TextView) findViewById(R.id.tv_join);
        StringUtils2.setText(tvJoin, "认领专属" + AppCache.getGuiderAlias(this));
        tvJoin.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {
        // Reads the info that initView took from the intent. Each optional text field keeps its
        // layout default when the value is blank.
        if (info != null) {
            ImageView logo = (ImageView) findViewById(R.id.iv_shopLogo);
            com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().displayImage(info.getGuiderLogo(), R.drawable.img_default_guider, logo);

            if (!StringUtils2.isBlank(info.getGuiderNick()))
                ((TextView) findViewById(R.id.tv_guideNick)).setText(info.getGuiderNick());

            // The prefix is always shown, even when the business name is blank.
            String businessName = "來自：";
            if (!StringUtils2.isBlank(info.getBusinessName())) {
                businessName += info.getBusinessName();
            }

            ((TextView) findViewById(R.id.tv_shopName)).setText(businessName);

            if (!StringUtils2.isBlank(info.getGuiderNotice())) {
                ((TextView) findViewById(R.id.tv_shopIntroduction)).setText(info.getGuiderNotice());
            }
        }
    }

    public void bindingTaoBaoAndGuider() {
        String guiderId = info.getGuiderCode();
        String userNick = AppSession.session.getUserNick();
        String authenticated = AppSession.session.getAuthenticated();
        LogUtil.debug(TAG, "authStatus:" + authenticated);
        String logourl = AppSession.session.getLogourl();
        // The store id comes from the session's own guide bean, not from the guide shown on this
        // screen.
        String storeId = AppSession.session.getGuideBean().getBusinessId();

        EasySupportApi.getInstance().getCustomerLogin(guiderId, userNick, authenticated, logourl, storeId, new LoadingListener(this) {
            @Override
            public void onSuccess2(JSONObject object) {
                CustomerInfoParser customerInfoParser = new CustomerInfoParser(object);
                if (customerInfoParser.isSuccess()) {
                    CustomerBean customer = customerInfoParser.getCustomer();
                    // Defaults apply when the response has no guide bean, so the positivity checks
                    // below then fail.
                    int guiderId = 0;
                    String businessId = "";
                    GuideBean guideBean = customer.getGuideBean();
                    if (guideBean != null) {
                        guiderId = guideBean.getGuiderId();
                        businessId = guideBean.getBusinessId();
                    }

                    // Both ids must be positive to proceed. For example, businessId "12" with
                    // guiderId 5 navigates to the main screen; any other result leaves the screen
                    // open with no message.
                    if (NumberUtils.toLong(businessId) > 0) {
                        if (guiderId > 0) {
                            sendBroadcast();
                            CacheDatabase.getInstance(BrandJoinActivity.this).updateCustomer(customer);

                            AppSession.initSession(BrandJoinActivity.this);
                            startActivity(new Intent(BrandJoinActivity.this, MainActivity.class));
                            finishAnimation();
                        }
                    }
                }
            }

            // Network errors are ignored; the user stays on this screen.
            @Override
            public void onError(VolleyError volleyError) {
            }
        });
    }

    public void bindingPhoneAndGuider() {
        final String sessionId = AppSession.getSessionId();
        final String sessionToken = AppSession.getSessionToken();

        // The session's stored password is encrypted first and then replaced with an empty string
        // when type is 2.
        String passWord = EncryptUtils.encrypt(AppSession.session.getPassword());
        if (type == 2) {
            passWord = "";
        }
        EasySupportApi.getInstance().getMobileLogin(info.getGuiderCode(), AppSession.session.getMobile(), type, passWord, sessionId, sessionToken, null, new ResponseHandler(this, true) {
            @Override
            public void onApiResponse(ApiResponse apiResponse) throws Exception {
                ToastUtils.show(BrandJoinActivity.this, "绑定成功");
                CustomerInfoParser customerInfoParser = new CustomerInfoParser(apiResponse.getJson());
                AppSession.setHtml5Url(customerInfoParser.getString("html5Url"));
                CustomerSession.setCustomer(customerInfoParser);
                //保存登陆信息到本地缓存里面
                AppCache.setCurrentStoreId(BrandJoinActivity.this, customerInfoParser.getInt("storeId"));
                AppCache.setBusinessMobile(BrandJoinActivity.this, customerInfoParser.getString("businessMobile"));
                AppCache.cacheFoundPageConfig(customerInfoParser);
                //导购昵称
                AppCache.setGuiderAlias(BrandJoinActivity.this, customerInfoParser.getString("guiderAlias"));
                //是否使用新首页
                AppCache.setNewHome(customerInfoParser.getInt("isNewHome"));
                //设置首页刷新时间
                AppCache.setHomeRefreshMin(BrandJoinActivity.this,customerInfoParser.getInt("homeRefreshMinutes"));
                IMManager.getInstance().loginWithCustomer(customerInfoParser);
                //保存IM账号是否已创建
                if (apiResponse.getJson().toString().contains("isExistIMAccount")) {
                    try {
                        int result = customerInfoParser.getInt("isExistIMAccount");
                        SpUtils.put(BrandJoinActivity.this, "IM_ACCOUNT_HAS_CREATE", result);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                CustomerBean customer = customerInfoParser.getCustomer();
                GuideBean guideBean = customer.getGuideBean();
                int guiderId = 0;
                String businessId = "";
                if (guideBean != null) {
                    guiderId = guideBean.getGuiderId();
                    businessId = guideBean.getBusinessId();
                }

                // The same rule as the other login applies: both the business id and the guider id
                // must be positive before the session and screen change.
                if (NumberUtils.toLong(businessId) > 0) {
                    if (guiderId > 0) {
                        sendBroadcast();
                        CacheDatabase.getInstance(BrandJoinActivity.this).updateCustomer(customer);
                        AppSession.initSession(BrandJoinActivity.this);
                        startActivity(new Intent(BrandJoinActivity.this, MainActivity.class), false);
                        finishAnimation();
                    }
                }


            }

            @Override
            public void onFailure(int requestCode) {
            }
        });
    }

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press acts, since held-key repeats are skipped. The method returns
        // false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishAnimation();
        }
        return false;
    }

    /**
     * Sent before the cached customer is updated and navigation starts, so any receiver registered
     * for this action gets it while this screen is still open.
     */
    public void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_CLOSE_GUIDER_CODE");
        sendBroadcast(intent);
    }
}
