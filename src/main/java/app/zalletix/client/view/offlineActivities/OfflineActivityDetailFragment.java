/*
 * Shows one offline activity. setData stores an OffLineActivityBean and, once the bound views
 * exist, fills the header image, title, summary, payment note, time, address, distance, phone,
 * contact name, enrollment count, up to three enrollee avatars and a web view with the detail
 * page. Because data may arrive before the layout, setData and initView meet through the data
 * field and the titleActivityTv null check, and whichever runs second does the display. Taps on
 * the address, phone and enroll areas reach onViewClicked, which opens a map screen, a call dialog
 * or the enrollee list. onDestroyView unbinds, returning the view fields to null.
 */
package app.zalletix.client.view.offlineActivities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15860.view.found.SubbranchMapActivity;
import app.zalletix.a15860.view.productDetail.TouchWebView;
import app.zalletix.a15860.view.productDetail.widget.ScrollViewContainer;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.module.base.LazyFragment;

import java.text.DecimalFormat;

/**
 * 活动正文内容 Fragment
 */

public class OfflineActivityDetailFragment extends LazyFragment {
    @Bind(R.id.activity_logo_tv)
    ImageView activityLogoTv;
    @Bind(R.id.title_activity_tv)
    TextView titleActivityTv;
    @Bind(R.id.abstract_activity_tv)
    TextView abstractActivityTv;
    @Bind(R.id.paynotif_activity_tv)
    TextView paynotifActivityTv;
    @Bind(R.id.activity_time)
    TextView activityTime;
    @Bind(R.id.tv_activity_time)
    TextView tvActivityTime;
    @Bind(R.id.activity_address)
    TextView activityAddress;
    @Bind(R.id.tv_activity_address)
    TextView tvActivityAddress;
    @Bind(R.id.activity_tel)
    TextView activityTel;
    @Bind(R.id.tv_activity_tel)
    TextView tvActivityTel;
    @Bind(R.id.tv_activity_tel_name)
    TextView tvActivityTelName;
    @Bind(R.id.activity_detail_web)
    TouchWebView activityDetailWeb;
    @Bind(R.id.enroll_tv)
    TextView enrollTv;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.enroll)
    TextView enroll;
    @Bind(R.id.off_line_goods_address_location_iv)
    ImageView offLineGoodsAddressLocationIv;
    @Bind(R.id.distance_tv)
    TextView distanceTv;
    @Bind(R.id.enroll_layout)
    RelativeLayout enrollLayout;
    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.scroll_view_container)
    ScrollViewContainer scrollViewContainer;

    /**
     * Id of the last bean given to setData; it is sent as the "ActivityId" extra when the enrollee
     * list opens.
     */
    private String mActivityId;
    /**
     * Last bean given to setData, null until then; initView replays it, and onViewClicked reads
     * address, phone, coordinates and enroll count from it, so clicks are expected only after
     * setData.
     */
    private OffLineActivityBean data;

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_offline_detail;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.activity_offline_detail, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Binds this fragment's @Bind fields against the root view held by LazyFragment; before
        // this line every bound field is null.
        ButterKnife.bind(this, view);
        // 活动可能在页面建好之前就已读到（见 setData）
        if (data != null) {
            setData(data);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Always keeps two decimals: 3.14159 gives "3.14" and 2 gives "2.00"; DecimalFormat's default
     * half-even rounding turns 0.125 into "0.12".
     */
    public static String doubleToString(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
        //返回保留两位小数的字符串
        return decimalFormat.format(num);
    }

    public void setData(OffLineActivityBean data) {
        mActivityId = data.getActivityId();
        this.data = data;
        // 页面还没建好时先存下，initView 里再显示
        if (titleActivityTv == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(data.getPicUrl(), activityLogoTv);
        titleActivityTv.setText(data.getTitle());
        if (!StringUtils2.isEmpty(data.getSummary())) {
            abstractActivityTv.setText(data.getSummary());
        } else {
            abstractActivityTv.setVisibility(View.GONE);
        }
        // A non-zero payment shows the fee text in red inside the notice via Html.fromHtml; zero
        // hides the notice, and because both branches set visibility, a later bean can switch it
        // either way.
        if (data.getPayment() != 0) {
            paynotifActivityTv.setText(Html.fromHtml("该活动需到场支付<font color='red'>" + data.getPaymentText() + "</font>入场费哟~"));
            paynotifActivityTv.setVisibility(View.VISIBLE);
        } else {
            paynotifActivityTv.setVisibility(View.GONE);
        }
        tvActivityTime.setText(data.getActivityTime());
        distanceTv.setText(DistanceFormatter.format(NumberUtils.toDouble(data.getDistance())));
        tvActivityAddress.setText(data.getAddress());
        tvActivityTel.setText(data.getTelephone());

        // setFlags replaces the paint's whole flag set, which clears anti-aliasing, so it has to
        // be switched back on afterwards.
        tvActivityTel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 给电话号码加下划线并且加抗锯齿
        tvActivityTel.getPaint().setAntiAlias(true);

        if (!StringUtils2.isEmpty(data.getContacts())) {
            tvActivityTelName.setText("(" + data.getContacts() + ")");
            tvActivityTelName.setVisibility(View.VISIBLE);
        } else {
            tvActivityTelName.setVisibility(View.GONE);
        }
        // With a positive capacity both tips are joined by a slash, so enroll tips "5" and
        // capacity tips "20" show as "5/20"; otherwise only the enroll tips show.
        if (data.getActivityNum() > 0) {
            enrollTv.setText(data.getEnrollTips() + "/" + data.getActivityNumTips());
        } else {
            enrollTv.setText(data.getEnrollTips());
        }
        // Avatars fill from right to left: the first enrollee goes to img3, the second to img2,
        // the third to img1, and entries past the third fall into the default branch and are
        // skipped; this method only ever makes the avatar views visible.
        if (data.getCustomerList() != null && data.getCustomerList().size() > 0) {
            // 底部显示报名人员头像
            findViewById(R.id.right_btn_iv).setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getCustomerList().size(); i++) {
                switch (i) {
                    case 0:
                        ImageLoader.getInstance().displayAvatar(data.getCustomerList().get(i).getLogoUrl(), img3);
                        img3.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ImageLoader.getInstance().displayAvatar(data.getCustomerList().get(i).getLogoUrl(), img2);
                        img2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ImageLoader.getInstance().displayAvatar(data.getCustomerList().get(i).getLogoUrl(), img1);
                        img1.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // right_btn_iv has no bound field and is looked up through the base class's
            // findViewById each time.
            findViewById(R.id.right_btn_iv).setVisibility(View.GONE);
        }
        // stopLoading runs as soon as the load is requested, not when the page finishes as in the
        // show fragment.
        activityDetailWeb.loadUrl(data.getActivityDetailUrl());
        stopLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null again, so a later setData only stores the bean
        // until initView runs on a new view.
        ButterKnife.unbind(this);
    }

    /**
     * Shows a custom confirm dialog for phone; a call starts only after OK is tapped and
     * CALL_PHONE is granted, while cancel or a refused permission just close the dialog.
     */
    private void showPhoneCallDialog(final String phone) {

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before setContentView so the custom layout replaces the content
        // AlertDialog sets up when it is shown; the title and number are then looked up inside
        // that layout.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView tv_title = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        TextView tv_phone = (TextView) dialog.getWindow().findViewById(R.id.tv_phone);
        tv_title.setText("拨打咨询电话");
        StringUtils2.setText(tv_phone, phone);
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials without a further confirmation screen and needs CALL_PHONE,
                // which is why startActivity only runs in the permission callback's success
                // branch.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                PermissionHelper.getInstance().requestPermission(getActivity(), new PermissionCallBack() {
                    @Override
                    public void onSuccess(String successMsg) {
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onfail(String failmsg) {
                        dialog.dismiss();
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        });
    }

    @OnClick({R.id.adddress_layout, R.id.tv_activity_tel, R.id.enroll_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adddress_layout:
                // The activity is passed to the map screen as a SubbranchInfoBean, with the
                // contact name placed in the store-name slot, serialized under the
                // "detail_subbranch_info" key.
                SubbranchInfoBean bean = new SubbranchInfoBean();
                bean.setAddress(data.getAddress());
                bean.setStoreName(data.getContacts());
                bean.setLng(data.getLng());
                bean.setLat(data.getLat());
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", bean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_activity_tel:
                showPhoneCallDialog(data.getTelephone());
                break;
            case R.id.enroll_layout:
                // The enrollee list opens only when at least one person has enrolled; with zero
                // enrollments the tap does nothing.
                if (data.getEnrollNum() > 0) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("ActivityId", mActivityId);
                    intent1.setClass(getContext(), OfflineActivityEnrollListActivity.class);
                    startActivity(intent1, false);
                }
                break;
        }
    }
}
