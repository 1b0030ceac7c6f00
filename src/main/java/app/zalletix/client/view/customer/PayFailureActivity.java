/*
 * Shows a payment failure screen whose two back controls both close it with the base class's exit
 * animation. The title text is cleared during setup, and the bindings are released on destroy.
 */
package app.zalletix.client.view.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PayFailureActivity extends RealBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the page and title-bar layouts to the base activity, then stops its loading
        // indicator.
        super.onCreate(savedInstanceState, R.layout.activity_payfailure, R.layout.title_default);
        stopLoading();

    }

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        tvTitle.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Both ids lead to the same handler, so either back control ends the screen.
     */
    @OnClick({R.id.back, R.id.ibt_back})
    public void onViewClicked(View view) {
        finishAnimation();
    }
}
