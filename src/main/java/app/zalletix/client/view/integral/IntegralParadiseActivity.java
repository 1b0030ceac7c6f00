/*
 * Hosts the points-paradise screen. initViews adds an IntegralParadiseFragment to
 * fragment_container, sets the toolbar title, shows a right-hand text button and wires it to open
 * a web page. Page statistics start in onResume and end in onPause under one label, and
 * ButterKnife is bound in initViews and released in onDestroy.
 */
package app.zalletix.client.view.integral;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import app.zalletix.client.R;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.client.view.BaseToolbarActivity;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @desc 积分乐园
 */
public class IntegralParadiseActivity extends BaseToolbarActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_paradise;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, new IntegralParadiseFragment());
        transaction.commit();
        bindEvent();
    }

    private void bindEvent() {
        // throttleFirst lets only the first tap in each one-second window through, so rapid taps
        // open the page once.
        RxView.clicks(getRightText())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        new WebPageLauncher(IntegralParadiseActivity.this).openCartUrl();
                    }
                });

    }

    private void initToolbar() {
        useToolbar("积分乐园");
        getRightText().setText("积分说明");
        getRightText().setVisibility(View.VISIBLE);
    }

    @Override
    protected void queryData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This label has to match the one passed to onPageEnd so that each start is paired with
        // its end.
        StatService.onPageStart(this, "积分乐园");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分乐园");
    }
}
