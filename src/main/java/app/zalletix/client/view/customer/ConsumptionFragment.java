/*
 * Lists the signed-in customer's spending records in a paged pull-to-refresh fragment driven by a
 * presenter. initView binds views, creates an AccountDetailPresenter with this fragment as its
 * view, and sets up the adapter. onDataPrepare asks the presenter for the current page, and the
 * presenter answers through showDataList, which hands the rows and total to the base class.
 * onGetView renders each AcountConsumptionBean row, hiding the recharge card number and showing a
 * pay-order link for entries whose type is not "1".
 */
package app.zalletix.client.view.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.AccountDetailBean;
import app.zalletix.shop.presenter.customer.AccountDetailContract;
import app.zalletix.shop.presenter.customer.AccountDetailPresenter;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ConsumptionFragment extends BaseAbsFragment<PullToRefreshListView> implements AccountDetailContract.View {
    /**
     * Created in initView; onDataPrepare dereferences it, so data can't be requested before
     * initView has run.
     */
    private AccountDetailContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.layout_common_ptr, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Binds this fragment's annotated fields against the root view; ButterKnife.unbind in
        // onDestroy is the matching release.
        ButterKnife.bind(this, view);
        mPresenter = new AccountDetailPresenter(this);
        initAdapter();
        setFooterViewBgColor(R.color.background_color);
    }


    @Override
    protected void onDataPrepare(boolean isDropDown) {
        // The customer id is sent as a string built by concatenating with an empty string.
        // isDropDown is not passed on; showDataList reads the refresh state back through
        // isDrawDown().
        mPresenter.getAccountConsumptionList(AppSession.session.getCustomerId() + "", getIndexPage(), getPageSize());
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recharge_and_account, null);
        }
        final AccountDetailBean.AcountConsumptionBean consumptionBean = (AccountDetailBean.AcountConsumptionBean) getAdapter().getModels().get(position);

        TextView titleTv = ButterKnife.findById(convertView, R.id.title_tv);
        TextView tradeNoTv = ButterKnife.findById(convertView, R.id.trade_no_tv);
        TextView rechargeCardNoTv = ButterKnife.findById(convertView, R.id.recharge_card_no_tv);
        TextView subtitleTv = ButterKnife.findById(convertView, R.id.subtitle_tv);
        TextView moneyTv = ButterKnife.findById(convertView, R.id.money_tv);
        // The card number field is hidden on every spending row.
        rechargeCardNoTv.setVisibility(View.GONE);
        // The money text gets the main_color tint only when money is non-empty.
        if (!StringUtils2.isEmpty(consumptionBean.getMoney())) {
            moneyTv.setTextColor(getResources().getColor(R.color.main_color));
        }
        StringUtils2.setText(titleTv, consumptionBean.getTitle());
        StringUtils2.setText(tradeNoTv, "交易号：" + consumptionBean.getTradeNo());
        StringUtils2.setText(subtitleTv, consumptionBean.getTime());
        // Spending amounts always get a leading minus; for example, money 12.50 shows as -12.50.
        StringUtils2.setText(moneyTv, "-" + consumptionBean.getMoney());

        TextView toPayOrderTv = ButterKnife.findById(convertView, R.id.to_pay_order_tv);
        // getType() must not be null, since equals is called on it; type "1" hides the link and
        // any other value shows it.
        if (consumptionBean.getType().equals("1")) {
            // Because views are recycled, a row that hides the link may later be reused for a type
            // other than "1", so the other branch makes it visible again.
            toPayOrderTv.setVisibility(View.GONE);
        } else {
            toPayOrderTv.setVisibility(View.VISIBLE);
            // Only the first click in each 500 ms window gets through, so a double tap opens the
            // order detail once. The order id is checked again at click time.
            RxView.clicks(toPayOrderTv)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            //查看支付订单
                            if (StringUtils2.isNotEmpty(consumptionBean.getOrderId())) {
                                PageNavigator.openOrderDetail(getActivity(), consumptionBean.getOrderId(),
                                        "0");
                            }
                        }
                    });

        }


        return convertView;
    }

    @Override
    public BaseActivity getAppContext() {
        // Casts the host activity, so the fragment must be attached to a BaseActivity or the cast
        // throws.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showDataList(AccountDetailBean accountDetailBean) {
        // A null result from the presenter is ignored: no rows are added and no load-success call
        // is made.
        if (accountDetailBean != null) {
            LogUtil.error(accountDetailBean.toString());
            // The total arrives as a string and is converted with NumberUtils.toInt. isDrawDown()
            // supplies the refresh flag that onDataPrepare did not pass along.
            executeOnLoadDataSuccess(accountDetailBean.getAcountConsumptionList(),
                    NumberUtils.toInt(accountDetailBean.getTotal()), isDrawDown());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
