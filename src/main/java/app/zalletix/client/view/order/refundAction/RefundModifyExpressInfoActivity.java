/*
 * Collects and submits the shipping details for a returned item. initView reads the order and any
 * earlier express info from the intent, fills the form, then asks the server for the carrier list;
 * the response fills expressListBeen and the parallel name list that the picker dialog shows.
 * Picking a carrier, or the blank entry the picker appends, shows or hides a manual carrier field.
 * On submit the carrier name comes from that manual field when it is visible, otherwise it is
 * mapped to an id through the loaded list. A successful server call closes the screen and
 * broadcasts a refresh action.
 */
package app.zalletix.client.view.order.refundAction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.ExpressInfoBean;
import app.zalletix.client.model.javabean.order.ExpressListBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写物流信息
 */
public class RefundModifyExpressInfoActivity extends RealBaseActivity implements
        View.OnClickListener, SinglePickerDialog.OnSinglePickedListener {

    /**
     * Picker items, rebuilt from each carrier-list response in the same order as expressListBeen;
     * showExpressPicker appends one blank entry when it first builds the dialog.
     */
    private List<String> expressNames = new ArrayList<>();
    /**
     * Created on the first tap of the name field and reused after that, so its items are set once,
     * at that moment.
     */
    private SinglePickerDialog expressNamePickerDialog;

    private TextView expressNameTv;
    private ClearEditText expressNumCet;
    private ClearEditText expressRemarkCet;

    /**
     * Manual carrier input; its visibility is what submitExpressInfo reads to choose between the
     * typed name and an id lookup.
     */
    private ClearEditText otherExpressCet;
    private TextView otherExpressDesTv;
    private View otherExpressBorderView;

    //快运名字id对应
    private List<ExpressListBean> expressListBeen = new ArrayList<>();

    //传递的数据
    private OrderBean orderBean;
    /**
     * Optional prefill passed by the caller; when it is null the form starts empty.
     */
    private ExpressInfoBean expressInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_express, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        //初始化控件
        initTitle();
        //初始化数据
        orderBean = (OrderBean) this.getIntent().getSerializableExtra("model_order");
        // Read before initMainView runs, because that method uses it to prefill the name and
        // number.
        expressInfoBean = (ExpressInfoBean) this.getIntent().getSerializableExtra("expressInfoBean");
        //初始化界面
        initMainView();
        // Asynchronous; until the response arrives expressListBeen is empty, so a submit in that
        // gap sends id 0.
        getExpressNameList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                this.finishAnimation();
                break;
            case R.id.activity_modify_express_name_tv:
                showExpressPicker();
                break;
            case R.id.activity_modify_express_btn:
                //提交物流信息
                submitExpressInfo();
                break;
            default:
                break;
        }
    }

    /**
     * A blank pick switches to manual entry; any other pick clears and hides the manual field, so
     * submitExpressInfo then takes the name from expressNameTv.
     */
    @Override
    public void onPicked(String text) {
        StringUtils2.setText(expressNameTv, text);
        //选中空白项时显示手动输入界面
        if ("".equals(text)) {
            otherExpressBorderView.setVisibility(View.VISIBLE);
            otherExpressCet.setVisibility(View.VISIBLE);
            otherExpressDesTv.setVisibility(View.VISIBLE);
        } else {
            otherExpressCet.setText("");
            otherExpressBorderView.setVisibility(View.GONE);
            otherExpressCet.setVisibility(View.GONE);
            otherExpressDesTv.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    private void initMainView() {
        //初始化所有控件
        expressNameTv = (TextView) findViewById(R.id.activity_modify_express_name_tv);
        expressNumCet = (ClearEditText) findViewById(R.id.activity_modify_express_num_cet);
        expressRemarkCet = (ClearEditText) findViewById(R.id.activity_modify_express_remark_cet);

        otherExpressDesTv = (TextView) findViewById(R.id.activity_modify_express_other_num_description_tv);
        otherExpressCet = (ClearEditText) findViewById(R.id.activity_modify_express_other_num_cet);
        otherExpressBorderView = findViewById(R.id.express_other_num_border_view);

        expressNameTv.setOnClickListener(this);
        findViewById(R.id.activity_modify_express_btn).setOnClickListener(this);

        //初始化回填数据
        if (expressInfoBean != null) {
            // Only the carrier name and number are prefilled; the remark starts empty.
            StringUtils2.setText(expressNameTv, expressInfoBean.getExpressName());
            StringUtils2.setText(expressNumCet, expressInfoBean.getExpressNo());
        }
    }

    /**
     * 根据名字返回id
     *
     * @param name 名字
     * @return id
     */
    private int getExpressIdByName(String name) {
        // Returns 0 for an empty name, an unloaded list or no match, and the first match wins if
        // names repeat. Example: list [{A,3},{B,7}] gives 7 for "B" and 0 for "C".
        if (StringUtils2.isEmpty(name) || CollectionUtils.isEmpty(expressListBeen)) {
            return 0;
        }

        for (int i = 0; i < expressListBeen.size(); i++) {
            ExpressListBean listBean = expressListBeen.get(i);
            if (name.equals(listBean.getExpressName())) {
                return listBean.getExpressId();
            }
        }

        return 0;
    }

    /**
     * 提交物流信息
     */
    private void submitExpressInfo() {
        // Without an order from the intent, the tap does nothing.
        if (orderBean != null) {
            String expressName = expressNameTv.getText().toString().trim();
            String expressNum = expressNumCet.getText().toString().trim();
            int expressId = 0;

            // A visible manual field means the blank entry was picked, so the typed text becomes
            // the name and the id stays 0.
            if (otherExpressCet.getVisibility() == View.VISIBLE) {
                expressName = otherExpressCet.getText().toString().trim();
            } else {
                //非手动输入时按名称查找Id
                expressId = getExpressIdByName(expressName);
            }

            //快运信息校验
            if (StringUtils2.isEmpty(expressName)) {
                ToastUtils.show(this, "");
                return;
            }
            // The name is checked before the number, and each failed check stops with a toast
            // before any request is sent.
            if (StringUtils2.isEmpty(expressNum)) {
                ToastUtils.show(getApplicationContext(), "");
                return;
            }
            String expressRemark = expressRemarkCet.getText().toString().trim();
            //提交数据
            String itemId = orderBean.getGoodsId();
            EasySupportApi.getInstance().submitReturnGoodExpressInfo(AppSession.session.getCustomerId(),
                    orderBean.getTid(), expressName, expressNum, expressRemark,
                    expressId, itemId, new LoadingListener(this) {
                        @Override
                        public void onSuccess2(JSONObject response) {
                            ApiResponse apiResponse = new ApiResponse(response);
                            ToastUtils.show(RefundModifyExpressInfoActivity.this, apiResponse.getMessage());
                            // The server message is shown in both cases, but only success closes
                            // the screen and broadcasts REFRESH_RETURN_GOODS_EXPRESS_INFO so that
                            // listening screens can reload.
                            if (apiResponse.isSuccess()) {
                                RefundModifyExpressInfoActivity.this.finishAnimation();
                                Intent intent = new Intent("REFRESH_RETURN_GOODS_EXPRESS_INFO");
                                sendBroadcast(intent);
                            }
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            // A network error only shows a toast; the form keeps its input so the
                            // user can retry.
                            ToastUtils.show(RefundModifyExpressInfoActivity.this, "");
                        }
                    });
        }

    }

    /**
     * 快递名称列表
     */
    private void getExpressNameList() {
        EasySupportApi.getInstance().getExpressNameList(AppSession.getCustomerId()+"", new ResponseHandler(RefundModifyExpressInfoActivity.this) {
            @Override
            public void onApiResponse(ApiResponse response) {
                try {
                    JsonHelper<ExpressListBean> jsonHelper = new JsonHelper<>();
                    // If the "expressList" field cannot be read, the JSONException skips this
                    // assignment and the rebuild, so both lists keep their previous contents.
                    expressListBeen =jsonHelper.parseList(response.getString("expressList"),ExpressListBean.class);

                    // The names are cleared and rebuilt so that each index still points to the
                    // same carrier in expressListBeen.
                    expressNames.clear();
                    for (int i = 0; i < expressListBeen.size(); i++) {
                        expressNames.add(expressListBeen.get(i).getExpressName());
                        LogUtil.debug(BaseActivity.TAG, expressListBeen.get(i).getExpressName() + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * 快递弹窗
     */
    private void showExpressPicker() {
        // The dialog is built once, and the blank manual-entry option is added only at that point.
        if (expressNamePickerDialog == null) {
            expressNamePickerDialog = new SinglePickerDialog(this);
            //追加一个空白选项，用于手动输入
            expressNames.add("");
            expressNamePickerDialog.setDatas(expressNames);
            expressNamePickerDialog.setOnSinglePickedListener(this);
        }

        expressNamePickerDialog.show();
    }

}
