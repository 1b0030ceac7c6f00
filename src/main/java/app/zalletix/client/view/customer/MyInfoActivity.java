/*
 * Shows and edits the signed-in customer's profile: avatar, nickname, real name, gender and
 * birthday, plus a dismissible banner that advertises points for completing the profile. initData
 * draws the cached avatar and fetches the profile into myInfoBean, which then feeds both the
 * screen and every save. Tapping a row opens MyInfoEditActivity. Its result writes one field into
 * myInfoBean and immediately resubmits the whole profile through saveUserInfoDetail. An avatar
 * picked through PictureTaker is uploaded first, and the returned URL is sent with the next save
 * through photoUrl, while isUploading blocks saves during the upload.
 */
package app.zalletix.client.view.customer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.customer.MyInfoBean;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class MyInfoActivity extends RealBaseActivity implements View.OnClickListener {
    private ImageView myInfoImage;
    private TextView tvName;
    private TextView tvMyPhone;
    private TextView tvRealName;
    private TextView tvBirthday;
    private TextView tvGender;
    private RelativeLayout showCity;
    private PictureTaker pictureTaker;
    private PictureTakeDialog pictureTakeDialog;

    /**
     * Stays null until getUserInfoFromNet succeeds. The row clicks and edit results read and write
     * it, so they assume the fetch has already completed.
     */
    private MyInfoBean myInfoBean = null;
    /**
     * Empty unless an avatar upload succeeded. A non-empty value is sent with the save and also
     * written to the cached customer logo.
     */
    private String photoUrl = "";

    /**
     * Set for the length of an avatar upload. saveUserInfoDetail refuses to run while it is true.
     */
    private boolean isUploading = false;//是否在上传头像


    private RelativeLayout rlCompleteInfo;
    private TextView tvCompleteInfo;
    private ImageView ivCompleteInfoClose;

    /**
     * Each EDIT_* value serves as the request code when launching the edit screen.
     * onActivityResult matches it against the result code, so the edit screen must return the same
     * constant.
     */
    public static final int EDIT_NAME = 111;
    public static final int EDIT_REALNAME = 222;
    public static final int EDIT_BIRTH = 333;
    public static final int EDIT_SEX = 444;

    /**
     * The pattern "0" prints the points reward with no fractional part. For example, a reward of
     * 20 shows as 20 inside the banner text.
     */
    private DecimalFormat df = new DecimalFormat("0");

    public MyInfoActivity() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_info, R.layout.title_default);

        setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

        // Registers for this action so that a matching broadcast triggers onReceiveBroadCast,
        // which re-runs the base init().
        setIntentFilter(new IntentFilter("app.zalletix.a15860.MyInfoActivity"));
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        init();
    }

    // initialize
    @Override
    public void initView() {
        super.initView();

        // Loads the session before any AppSession.session read below, such as the mobile number
        // shown in tvMyPhone.
        AppSession.initSession(this);

        initTitle();

        myInfoImage = (ImageView) findViewById(R.id.my_info_image);
        findViewById(R.id.my_info_image_rl).setOnClickListener(this);

        findViewById(R.id.rtlt_gender).setOnClickListener(this);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvMyPhone = (TextView) findViewById(R.id.tv_my_phone);
        tvMyPhone.setText(AppSession.session.getMobile());
        findViewById(R.id.rtlt_name).setOnClickListener(this);

        tvRealName = (TextView) findViewById(R.id.tv_real_name);
        findViewById(R.id.rtlt_real_name).setOnClickListener(this);

        tvGender = (TextView) findViewById(R.id.tv_gender);

        showCity = (RelativeLayout) findViewById(R.id.rtlt_city);
        showCity.setOnClickListener(this);

        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        findViewById(R.id.rtlt_birthday).setOnClickListener(this);

        initCompleteReward();

        // 头像拍照/选图
        pictureTaker = new PictureTaker(this, "/LDY");
        pictureTaker.setCropEnabled(true);
        // A null bitmap is treated as a cancelled pick: the avatar is redrawn from the session
        // logo when one exists, and photoUrl is cleared so the next save sends no new logo. A real
        // bitmap goes straight to postImage.
        pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onPictureTaked(Bitmap bitmap) {
                if (bitmap == null) {
                    if (!StringUtils2.isEmpty(AppSession.session.getCustomerLogo()))
                        ImageLoader.getInstance().displayImage(AppSession.session.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                    photoUrl = "";
                } else {
                    postImage(bitmap);
                }
            }
        });
    }

    /**
     * Thin wrapper over the base startLoading. postImage calls it, and onSuccess2 ends it with
     * stopLoading.
     */
    private void showLoadingDialog() {
        startLoading();
    }

    /**
     * 完善个人资料奖励Banner
     */
    private void initCompleteReward() {
        rlCompleteInfo = (RelativeLayout) findViewById(R.id.rl_complete_myInfo);
        tvCompleteInfo = (TextView) findViewById(R.id.tv_complete_myInfo);
        ivCompleteInfoClose = (ImageView) findViewById(R.id.iv_complete_myInfo_close);
        ivCompleteInfoClose.setOnClickListener(this);
    }

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("个人资料");
        tvTitle.setTextSize(20);

        ImageButton leftButton = (ImageButton) findViewById(R.id.ibt_back);
        leftButton.setOnClickListener(this);
    }

    // load data
    @Override
    public void initData() {
        super.initData();

        // display the customerLogo picture Image
        ImageLoader.getInstance().displayImage(AppSession.session.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);

        // 获取个人信息
        getUserInfoFromNet();
    }

    // 显示选择框
    public void showPicturePckDialog() {
        // Creates the dialog lazily on first use and reuses it after that, bound to the same
        // pictureTaker.
        if (pictureTakeDialog == null) {
            pictureTakeDialog = new PictureTakeDialog(MyInfoActivity.this, pictureTaker);
        }
        pictureTakeDialog.show();
    }

    public void getUserInfoFromNet() {
        EasySupportApi.getInstance().getCustomerDetailInfo(AppSession.session.getCustomerId(), new ResponseHandler(MyInfoActivity.this) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                JsonHelper<MyInfoBean> jsonHelper = new JsonHelper<>();
                // Replaces myInfoBean with the server's copy, so edits made before this point are
                // discarded.
                myInfoBean = jsonHelper.fromJson(response.getResult(), MyInfoBean.class);

                //完善个人资料，关掉后不再显示
                if ("true".equals(SpUtils.getString(MyInfoActivity.this, "closeCompleteMyInfoTag" + AppSession.session.getCustomerId()))) {
                    rlCompleteInfo.setVisibility(View.GONE);
                } else {
                    // A non-zero reward shows the banner with the formatted count. When the reward
                    // is zero, the banner is hidden.
                    if (!StringUtils2.isEmpty(myInfoBean.getIntegralNum() + "") && (myInfoBean.getIntegralNum() != 0)) {//完善个人资料可获得X积分
                        rlCompleteInfo.setVisibility(View.VISIBLE);
                        tvCompleteInfo.setText(Html.fromHtml("完善个人资料可获得<font color='#ff5d5b'>“" + df
                                .format(myInfoBean.getIntegralNum())
                                + "”</font>个积分奖励哟~"));
                    } else if (myInfoBean.getIntegralNum() == 0 ||
                            (!StringUtils2.isEmpty(myInfoBean.getNickName()) &&
                                    !StringUtils2.isEmpty(myInfoBean.getAddress()) &&
                                    !StringUtils2.isEmpty(myInfoBean.getSex()) &&
                                    !StringUtils2.isEmpty(myInfoBean.getPhone()) &&
                                    !StringUtils2.isEmpty(myInfoBean.getBirthDay()))) {//无积分奖励或资料已完善
                        rlCompleteInfo.setVisibility(View.GONE);
                    }
                }

                // 昵称处理
                if (!StringUtils2.isEmpty(myInfoBean.getNickName())) {
                    tvName.setText(myInfoBean.getNickName().trim());
                } else {
                    tvName.setHint("请填写昵称");
                    // A missing nickname becomes an empty string, so the edit intent and the save
                    // request carry a string rather than whatever the parser left. The real name
                    // and birthday follow the same pattern below.
                    myInfoBean.setNickName("");
                }

                // 用户真实姓名处理
                if (!StringUtils2.isEmpty(myInfoBean.getFullName())) {
                    tvRealName.setText(myInfoBean.getFullName().trim());
                } else {
                    tvRealName.setHint("请填写姓名");
                    myInfoBean.setFullName("");
                }

                // 性别处理
                if (!StringUtils2.isEmpty(myInfoBean.getSex())) {
                    // The server codes gender as Y or X, matched case-insensitively, and the bean
                    // is rewritten to the display form 男 or 女. Any other value is shown as it
                    // arrives and left unchanged. saveUserInfoDetail reverses this mapping.
                    if (myInfoBean.getSex().toUpperCase().equals("Y")) {
                        tvGender.setText("男");
                        myInfoBean.setSex("男");
                    } else if (myInfoBean.getSex().toUpperCase().equals("X")) {
                        tvGender.setText("女");
                        myInfoBean.setSex("女");
                    } else {
                        tvGender.setText(myInfoBean.getSex());
                    }
                }

                ImageLoader.getInstance().displayImage(myInfoBean.getLogo(), R.drawable.img_default_customer, myInfoImage);

                // 生日处理
                if (!StringUtils2.isEmpty(myInfoBean.getBirthDay())) {
                    tvBirthday.setText(myInfoBean.getBirthDay());
                } else {
                    tvBirthday.setHint("请填写生日");
                    myInfoBean.setBirthDay("");
                }

                // The shade layer stays over the screen until a successful fetch has filled the
                // views.
                findViewById(R.id.layout_shade).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    // 保存用户信息
    private void saveUserInfoDetail() {
        // 保存用户的信息
        if (isUploading) {
            ToastUtils.showLong(this, "头像上传中，请稍后保存!");
            return;
        }

        // 男 -> y, 女 -> x
        String sex = !StringUtils2.isEmpty(myInfoBean.getSex()) ? (myInfoBean.getSex().equals("男") ? "y" : (myInfoBean.getSex().equals("女") ? "x" : myInfoBean.getSex())) : "";
        String customerId = AppSession.session.getCustomerId() + "";
        // Sends the complete profile from myInfoBean on every save, not just the field that
        // changed, along with photoUrl, which is empty when no new avatar exists.
        EasySupportApi.getInstance().updateCustomerInfo(customerId, sex, "1", "1", "1", AppSession.session.getMobile(), myInfoBean.getAddress(),
                myInfoBean.getNickName(), myInfoBean.getFullName(), myInfoBean.getBirthDay(), photoUrl,
                new LoadingListener(this) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess2(JSONObject result) {
                        ApiResponse apiResponse = new ApiResponse(result);
                        if (apiResponse.isSuccess()) {
                            try {
                                int integralNum = apiResponse.getInt("integralNum");
                                Log.i(BaseActivity.TAG, "积分数：" + integralNum);

                                // The cached customerLogo column is rewritten only when a new
                                // photo URL exists. Otherwise, only the name, mobile and gender
                                // are refreshed from the session.
                                if (StringUtils2.isEmpty(photoUrl)) {
                                    CacheDatabase cacheDatabase = CacheDatabase.getInstance(getApplication());
                                    cacheDatabase.getDatabase().execSQL("update  CustomerInfo set name=?,mobile=?,gender=?", new Object[]{AppSession.session.getName(), AppSession.session.getMobile(), AppSession.session.getGender()});
                                } else {
                                    CacheDatabase cacheDatabase = CacheDatabase.getInstance(getApplication());
                                    cacheDatabase.getDatabase().execSQL("update  CustomerInfo set name=?,mobile=?,gender=?,customerLogo=?", new Object[]{AppSession.session.getName(), AppSession.session.getMobile(), AppSession.session.getGender(), photoUrl});
                                }
                                // A positive integralNum means this save earned the completion
                                // reward. The app announces it, asks listeners of
                                // ACTION_REFRESH_INTEGRAL_TASK to refresh, and hides the banner
                                // for this session.
                                if (integralNum > 0) {
                                    ToastUtils.showLong(MyInfoActivity.this, "完善个人资料  +" + integralNum + "  积分");
                                    //通知刷新积分任务
                                    sendBroadcast(new Intent("ACTION_REFRESH_INTEGRAL_TASK"));
                                    //完善个人资料banner隐藏
                                    rlCompleteInfo.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.show(MyInfoActivity.this, "保存成功!");
                                }

                                // The text views are updated only on success. That is what lets
                                // the failure branch below use them as the last saved values.
                                StringUtils2.setText(tvName, myInfoBean.getNickName());
                                StringUtils2.setText(tvRealName, myInfoBean.getFullName());
                                StringUtils2.setText(tvBirthday, myInfoBean.getBirthDay());
                                StringUtils2.setText(tvGender, myInfoBean.getSex());

                                AppSession.session.setUserNick(myInfoBean.getNickName());
                                // Lets other screens listening for ACTION_REFRESH_ME reload the
                                // profile after a successful save.
                                sendBroadcast(new Intent("ACTION_REFRESH_ME"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(MyInfoActivity.this, apiResponse.getMessage());
                            // 修改失败，恢复原状
                            myInfoBean.setNickName(tvName.getText().toString());
                            myInfoBean.setFullName(tvRealName.getText().toString());
                            myInfoBean.setBirthDay(tvBirthday.getText().toString());
                            myInfoBean.setSex(tvGender.getText().toString());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtils.show(MyInfoActivity.this, "保存失败!");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // One intent is shared by all rows. It targets the edit screen by default, and the city
        // row overrides the target class.
        Intent intent = new Intent();
        intent.setClass(this, MyInfoEditActivity.class);

        switch (v.getId()) {
            case R.id.my_info_image_rl:

                showPicturePckDialog();
                break;
            case R.id.rtlt_name:
                // Passes the field kind and its current value. The edit screen returns the new
                // value under a field-specific extra key, which onActivityResult reads.
                intent.putExtra("EditType", EDIT_NAME);
                intent.putExtra("MyInfo", myInfoBean.getNickName());
                startActivityForResult(intent, EDIT_NAME, false);
                break;
            case R.id.rtlt_real_name:
                intent.putExtra("EditType", EDIT_REALNAME);
                intent.putExtra("MyInfo", myInfoBean.getFullName());
                startActivityForResult(intent, EDIT_REALNAME, false);
                break;
            case R.id.rtlt_birthday:
                intent.putExtra("EditType", EDIT_BIRTH);
                intent.putExtra("MyInfo", myInfoBean.getBirthDay());
                startActivityForResult(intent, EDIT_BIRTH, false);
                break;
            case R.id.rtlt_gender:
                intent.putExtra("EditType", EDIT_SEX);
                intent.putExtra("MyInfo", myInfoBean.getSex());
                startActivityForResult(intent, EDIT_SEX, false);
                break;
            case R.id.rtlt_city:
                intent.setClass(this, AddressManageActivity.class);
                startActivity(intent, false);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_complete_myInfo_close:
                // Hides the banner now and stores the per-customer flag, so later profile loads
                // keep it hidden.
                rlCompleteInfo.setVisibility(View.GONE);
                SpUtils.put(this, "closeCompleteMyInfoTag" + AppSession.session.getCustomerId(), "true");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode rather than requestCode, so any result equal to an EDIT_*
        // constant is applied. Each of those cases expects data to carry its extra.
        switch (resultCode) {
            case EDIT_NAME:
                // The nickname is also pushed to the session and the local cache right after the
                // save request is sent, without waiting for the server's answer.
                myInfoBean.setNickName(data.getStringExtra("name"));
                saveUserInfoDetail();
                AppSession.session.setUserNick(myInfoBean.getNickName());
                CacheDatabase.getInstance(this).updateCustomer(AppSession.session);
                break;
            case EDIT_REALNAME:
                myInfoBean.setFullName(data.getStringExtra("realname"));
                saveUserInfoDetail();
                break;
            case EDIT_BIRTH:
                myInfoBean.setBirthDay(data.getStringExtra("birth"));
                saveUserInfoDetail();
                break;
            case EDIT_SEX:
                // The gender extra is trimmed before storing, so padded values still match 男 or 女
                // in saveUserInfoDetail.
                myInfoBean.setSex(data.getStringExtra("sex").trim());
                saveUserInfoDetail();
                break;
            default:
                break;
        }
        // Runs for every result, including the edit cases, so that camera and crop results reach
        // pictureTaker.
        pictureTaker.handleActivityResult(data, requestCode);
    }


    private void postImage(Bitmap bitmap) {
        AppSession.initSession(this);

        EasySupportApi.getInstance().cancelRequest(this);
        // The upload file name has the form mobile_millis_self_photo.jpg. The millisecond
        // timestamp gives each upload from the same number a distinct name.
        String nikeName = AppSession.session.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";
        // Set before the request starts, so a save triggered during the upload is refused until
        // one of the callbacks clears the flag.
        isUploading = true;
        showLoadingDialog();
        EasySupportApi.getInstance().postEasyPostImageTwoUrl(
                BitmapUtils.compressToBytes(bitmap, 75), nikeName, new LoadingListener(this) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess2(JSONObject result) {
                        // The flag is cleared first because saveUserInfoDetail, called below,
                        // would otherwise refuse to run.
                        isUploading = false;
                        stopLoading();
                        ApiResponse apiResponse = new ApiResponse(result);
                        LogUtil.debug(BaseActivity.TAG, "response:" + result);
                        if (apiResponse.isSuccess()) {
                            ToastUtils.showLong(MyInfoActivity.this, "上传头像成功");
                            try {
                                // The URL is read from the "all" field of the response. It becomes
                                // photoUrl, the session logo and the cached customer record before
                                // the profile save sends it to the server.
                                photoUrl = apiResponse.getString("all");
                                ImageLoader.getInstance().displayImage(photoUrl, R.drawable.img_default_customer, myInfoImage);
                                AppSession.session.setCustomerLogo(photoUrl);
                                CacheDatabase.getInstance(MyInfoActivity.this).updateCustomer(AppSession.session);
                                saveUserInfoDetail();
                                ImageLoader.getInstance().displayImage(AppSession.session.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(MyInfoActivity.this, "上传头像失败，请重试");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        isUploading = false;
                        // On a network error, the avatar is redrawn from the session logo,
                        // discarding the picked image on screen.
                        ImageLoader.getInstance().displayImage(AppSession.session.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                        ToastUtils.showLong(MyInfoActivity.this, "上传头像失败，请重试");
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must pair with onPageEnd in onPause under the same page name for the statistics service
        // to time the visit.
        StatService.onPageStart(this,"个人资料");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"个人资料");
    }
}
