/*
 * Loads the customer's coupons once through the presenter and keeps the returned bean. The
 * available and expired tabs then switch between its two lists locally, with no further request.
 * Tab labels show the server's totals. The coupon detail and history screens are started for
 * result, and any return from them calls initData again, which refreshes both lists and counts.
 * Other entries open the welfare and value voucher screens.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15860.presenter.coupon.CouponContract;
import app.zalletix.a15860.presenter.coupon.CouponPresenter;
import app.zalletix.client.view.RealBaseActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 我的券：按券类型（extra "CouponType"：0 全部、1 代金券、3 优惠券、4 礼品券、5 福利券）列出可使用的券和已失效的券，
 * 点券进券详情，可分享增值的券有“分享”；上方入口进福利券、抵值券和当前/历史券。
 */
public class NewCouponActivity extends RealBaseActivity implements CouponContract.View, View.OnClickListener {

    /**
     * Passed to the presenter as a string.
     */
    private static final String PAGE_SIZE = "20";

    /**
     * Taken from the "CouponType" extra, or 0 when it is missing. It picks the title and is sent
     * in the list request.
     */
    private int couponType;
    /**
     * Chooses which list of couponBean is shown. It also hides the share button and is passed to
     * the detail screen as isHistoryCoupon.
     */
    private boolean showExpired = false;
    /**
     * Null until the first response arrives, and showList does nothing until then.
     */
    private NewCouponBean couponBean;
    private CouponContract.Presenter mPresenter;
    private U1CityAdapter<NewCouponBean.CouponItemBean> adapter;
    private TextView availableTab, expiredTab, emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_new_coupon, 0);
    }

    @Override
    public void initView() {
        couponType = getIntent().getIntExtra("CouponType", 0);
        mPresenter = new CouponPresenter(this);
        ((TextView) findViewById(R.id.tv_new_coupon_title)).setText(getTypeName(couponType));
        findViewById(R.id.iv_new_coupon_back).setOnClickListener(this);
        availableTab = (TextView) findViewById(R.id.tv_new_coupon_available);
        expiredTab = (TextView) findViewById(R.id.tv_new_coupon_expired);
        emptyTv = (TextView) findViewById(R.id.tv_new_coupon_empty);
        availableTab.setOnClickListener(this);
        expiredTab.setOnClickListener(this);
        findViewById(R.id.tv_new_coupon_fu).setOnClickListener(this);
        findViewById(R.id.tv_new_coupon_value).setOnClickListener(this);
        findViewById(R.id.tv_new_coupon_history).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.lv_new_coupon);
        adapter = new U1CityAdapter<NewCouponBean.CouponItemBean>(this);
        // Row views are built by getCouponView, which reads from the same adapter's models.
        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            @Override
            public View onGetView(int position, View convertView, ViewGroup parent) {
                return getCouponView(position, convertView, parent);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header view, so the click position is the model index itself.
                openDetail(adapter.getModels().get(position));
            }
        });
    }

    /**
     * Runs again from onActivityResult, so every reload sends the same request.
     */
    @Override
    public void initData() {
        // 模型的参数依次作为 Type、PageIndex、PageSize、CouponType 发出
        mPresenter.getCouponList("", "0", "1", PAGE_SIZE, couponType + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so returning from the detail or history
        // screen always refreshes the lists.
        initData();
    }

    private View getCouponView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. Every text and the share visibility are reset on each bind, so
        // no old values show through.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_new_coupon, parent, false);
        }
        // Final so that the share listener captures this row's own item.
        final NewCouponBean.CouponItemBean item = adapter.getModels().get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_coupon_value)).setText("¥" + item.getCouponValue());
        ((TextView) convertView.findViewById(R.id.tv_item_coupon_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_item_coupon_time)).setText(item.getStartTime() + " - " + item.getEndTime());
        ((TextView) convertView.findViewById(R.id.tv_item_coupon_tips)).setText(item.getUseRangeTips());
        TextView shareTv = (TextView) convertView.findViewById(R.id.tv_item_coupon_share);
        // 可分享增值的券（有增值金额）才能分享，已失效的不能
        shareTv.setVisibility(!showExpired && StringUtils2.isNotEmpty(item.getShareAddValue()) ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled row always shares its current
        // item.
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CouponShareHelper(NewCouponActivity.this, item).share();
            }
        });
        return convertView;
    }

    private void openDetail(NewCouponBean.CouponItemBean item) {
        Intent intent = new Intent(this, VoucherDetailNewActivity.class);
        intent.putExtra("CouponType", NumberUtils.toInt(item.getCouponType()));
        intent.putExtra("recordId", item.getRecordId());
        intent.putExtra("couponCode", item.getCouponCode());
        intent.putExtra("useCouponTerminal", NumberUtils.toInt(item.getUseCouponTerminal()));
        intent.putExtra("isHistoryCoupon", showExpired);
        // Request code 1; the return triggers the reload in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void showList() {
        if (couponBean == null) {
            return;
        }
        List<NewCouponBean.CouponItemBean> list = showExpired ? couponBean.getExpireCouponList() : couponBean.getAvailableCouponList();
        // Only the chosen list is handed to the adapter, and the empty text follows the adapter's
        // count.
        adapter.setModels(list);
        emptyTv.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        // The selected state marks the active tab, and exactly one of the two is selected.
        availableTab.setSelected(!showExpired);
        expiredTab.setSelected(showExpired);
    }

    @Override
    public void showCouponList(NewCouponBean newCouponBean) {
        couponBean = newCouponBean;
        // The counts come from the server's total fields, not from the list sizes: a total of "3"
        // shows as "可使用(3)".
        availableTab.setText("可使用(" + NumberUtils.toInt(newCouponBean.getTotal()) + ")");
        expiredTab.setText("已失效(" + NumberUtils.toInt(newCouponBean.getExpireTotal()) + ")");
        showList();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_new_coupon_back:
                finishAnimation();
                break;
            case R.id.tv_new_coupon_available:
                showExpired = false;
                showList();
                break;
            case R.id.tv_new_coupon_expired:
                showExpired = true;
                showList();
                break;
            case R.id.tv_new_coupon_fu:
                startActivity(new Intent(this, FuVoucherActivity.class), false);
                break;
            case R.id.tv_new_coupon_value:
                startActivity(new Intent(this, ValueVoucherActivity.class), false);
                break;
            case R.id.tv_new_coupon_history:
                // Started for result, so coming back from history reloads this screen. The current
                // coupon type is passed along.
                Intent intent = new Intent(this, VouchersActivity.class);
                intent.putExtra("CouponType", couponType);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Package-private so VoucherDetailNewActivity can build its title from it. Type 2 and any
     * unlisted value fall back to "我的券".
     */
    static String getTypeName(int couponType) {
        switch (couponType) {
            case 1:
                return "代金券";
            case 3:
                return "优惠券";
            case 4:
                return "礼品券";
            case 5:
                return "福利券";
            default:
                return "我的券";
        }
    }
}
