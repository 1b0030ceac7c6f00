/*
 * Shows a modal tip on a product page when a group-buy purchase runs into an unpaid order, an
 * ended activity or an open group. setProData stores the product and order data, picks one of four
 * scenes, sets the message and buttons for that scene, and shows the dialog. What the primary
 * button does depends on the stored scene. Scenes 1 and 3 only dismiss and open the group-on list;
 * any other scene builds an OrderBean from the product and the order JSON and opens the pay page.
 * The secondary button opens an H5 page with the stored parameters, and the close icon only
 * dismisses.
 */
package app.zalletix.a15860.view.groupOn;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

public class GroupTipsDialog extends BaseDialog {

    private Activity context;

    private TextView tipsMessageView;

    private Button dialogToPayButton, dialogGroupButton;

    private ImageView dialogCloseView;

    private ProDetailBean proDetailModel;

    private String jsonResult, h5Params;

    private int showScene = 0;

    /**
     * Uses the dialog_pro_group layout and the dialog_common style by default.
     */
    public GroupTipsDialog(Activity context) {
        this(context, R.layout.dialog_pro_group);
    }

    public GroupTipsDialog(Activity context, int contentViewId) {
        this(context, contentViewId, R.style.dialog_common);
    }

    public GroupTipsDialog(Activity context, int contentViewId, int styleId) {
        super(context, contentViewId, styleId);
        // The activity is kept because the navigation calls in onClick cast it to BaseActivity.
        this.context = context;
        init();
    }


    @Override
    public void initView() {
        super.initView();
        tipsMessageView = (TextView) findViewById(R.id.dialog_group_tips_tv);
        dialogToPayButton = (Button) findViewById(R.id.dialog_group_toPay_btn);
        dialogGroupButton = (Button) findViewById(R.id.dialog_group_toGroup_btn);
        dialogCloseView = (ImageView) findViewById(R.id.dialog_group_close_iv);
        // All three controls use this dialog as their listener, so every tap lands in onClick.
        dialogCloseView.setOnClickListener(this);
        dialogToPayButton.setOnClickListener(this);
        dialogGroupButton.setOnClickListener(this);

    }

    /**
     * Depends on the views looked up in initView. Scenes 0 to 3 each set the message and the
     * primary button label, and only scene 2 shows the group button. Any other value changes no
     * text but still shows the dialog, and its primary button later takes the pay path.
     */
    public void setProData(ProDetailBean proDetailModel, int showScene, String h5Params, String jsonResult) {
        this.showScene = showScene;
        this.proDetailModel = proDetailModel;
        this.h5Params = h5Params;
        this.jsonResult = jsonResult;
        switch (showScene) {
            case 0:
                //有未支付订单
                tipsMessageView.setText("您有一笔该活动订单未支付，是否立即前往支付？");
                dialogToPayButton.setText("去付款");
                dialogGroupButton.setVisibility(View.GONE);
                break;
            case 1:
                //拼团活动已结束
                tipsMessageView.setText("当前拼团活动已结束，为您刷新最新商品详情");
                dialogToPayButton.setText("知道了");
                dialogGroupButton.setVisibility(View.GONE);
                break;
            case 2:
                //有未支付订单，同时显示拼团按钮
                tipsMessageView.setText("您有一笔该活动订单未支付，是否立即前往支付？");
                dialogToPayButton.setText("去付款");
                dialogGroupButton.setVisibility(View.VISIBLE);
                break;
            case 3:
               //有进行中的待成团订单
                tipsMessageView.setText("你当前有一笔正在进行中的待成团订单");
                dialogToPayButton.setText("知道了");
                dialogGroupButton.setVisibility(View.GONE);
                break;
        }

        show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_group_toPay_btn:
                // Scenes 1 and 3 label the button 知道了, so it only closes the dialog and leads to
                // the group-on list.
                if(showScene == 1 ||showScene == 3){
                    dismiss();
                    ActivityNavigator.openGroupOnList(context);
                }else {
                    //去付款
                    JSONObject jsonObject = JSON.parseObject(jsonResult);
                    OrderBean order = new OrderBean();
                    order.setGroupActivityId(proDetailModel.getGroupActivityId());
                    order.setGroupDetailId(proDetailModel.getGroupDetailId());
                    order.setTid(jsonObject.getString("orderId"));
                    order.setTaobaoTradeId(jsonObject.getString("orderNo"));
                    order.setGroupEndTime(proDetailModel.getGroupEndTime());
                    order.setGroupStatus(proDetailModel.getGroupLabel());
                    // This cast needs the stored activity to be a BaseActivity.
                    PageNavigator.openPayPage((BaseActivity) context, order);
                    dismiss();
                }
                break;
            case R.id.dialog_group_toGroup_btn:
                //h5 拼团页
                PageNavigator.openH5Document((BaseActivity)context, h5Params);
                dismiss();
                break;
            case R.id.dialog_group_close_iv:
                dismiss();
                break;
        }

    }
}
