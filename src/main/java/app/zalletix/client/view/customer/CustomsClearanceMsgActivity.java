/*
 * Shows an order's customs clearance details: the person's name, ID card number and two ID card
 * photos. initView binds the annotated views and sets up the title bar. initData reads the
 * OrderBean passed in the intent under the key "OrderBean" and fills the views only when the order
 * has a card number. Photos load from sized URLs through ImageLoader. Both photo views are shown
 * if either picture exists, and both are hidden when neither does.
 */
package app.zalletix.client.view.customer;

import com.sylarix.androidframe.common.image.ImageUrlUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

public class CustomsClearanceMsgActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.receiver_idcard_notice_tv)
    TextView receiverIdcardNoticeTv;
    @Bind(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @Bind(R.id.receiver_idcard_name_tv)
    TextView receiverIdcardNameTv;
    @Bind(R.id.receiver_idcard_tv)
    TextView receiverIdcardTv;
    @Bind(R.id.positive_pic_iv)
    ImageView positivePicIv;
    @Bind(R.id.negative_pic_iv)
    ImageView negativePicIv;
    @Bind(R.id.receiver_idcard_rl)
    RelativeLayout receiverIdcardRl;
    @Bind(R.id.receiver_type_tv)
    TextView receiverTypeTv;


    /**
     * Read from the intent extras in initData.
     */
    private OrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_custom_clearance_msg, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Fills the @Bind fields that initData writes to.
        ButterKnife.bind(this);
        TextView titleTxt = (TextView) findViewById(R.id.tv_title);
        titleTxt.setText("清关材料");
        titleTxt.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The extra is cast straight to OrderBean and dereferenced on the next line, so the intent
        // must carry it.
        order = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        // With no card number none of the fields below are filled, leaving the layout's default
        // text and images.
        if (!StringUtils2.isEmpty(order.getCardNo())) {
            StringUtils2.setPrefixedText(receiverIdcardTv, order.getCardNo(), "身份证号：");
            StringUtils2.setText(receiverNameTv, order.getRealName());
            StringUtils2.setPrefixedText(receiverIdcardNameTv, order.getRealName(), "真实姓名：");
            // Trade type 2 labels the person as the payer; every other value labels them as the
            // receiver.
            if (order.getOrderTradeType() == 2) {
                receiverTypeTv.setText("付款人 ");
            } else {
                receiverTypeTv.setText("收货人 ");
            }
            boolean hasPositive = !StringUtils2.isEmpty(order.getCardPositivePic());
            boolean hasNegative = !StringUtils2.isEmpty(order.getCardNativePic());
            if (hasPositive) {
                // Asks ImageUrlUtils for a 400-sized variant of the picture URL before loading it
                // into the view.
                String positivePicUrl = ImageUrlUtils.getSizedUrl(this, order.getCardPositivePic(), 400);
                ImageLoader.getInstance().displayImage(positivePicUrl, positivePicIv);
            }
            if (hasNegative) {
                String negativePicUrl = ImageUrlUtils.getSizedUrl(this, order.getCardNativePic(), 400);
                ImageLoader.getInstance().displayImage(negativePicUrl, negativePicIv);
            }
            // Visibility is decided for the pair. If only one picture exists both views are still
            // shown, and the one without a picture is left without a loaded image.
            if (!hasNegative && !hasPositive) {
                positivePicIv.setVisibility(View.GONE);
                negativePicIv.setVisibility(View.GONE);
            } else {
                positivePicIv.setVisibility(View.VISIBLE);
                negativePicIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initView.
        ButterKnife.unbind(this);
    }

    /**
     * Receives clicks from the back button, attached in initView, and from both photo views
     * through the binder. Only ibt_back has a case, which closes the page with finishAnimation.
     */
    @OnClick({R.id.positive_pic_iv, R.id.negative_pic_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

}
