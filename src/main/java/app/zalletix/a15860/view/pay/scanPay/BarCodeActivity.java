/*
 * Shows a payment code full screen as a barcode image plus text in groups of four, with brightness
 * raised while open. initView saves the brightness, binds views and draws the code and url from
 * the intent. Main-thread EventBus events then redraw with a new code or close the screen.
 * onDestroy restores the saved brightness.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.pay.ScanPayCodeBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.BrightnessUtils;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BarCodeActivity extends BaseActivity {
    @Bind(R.id.iv_barcode)
    ImageView barCodeIv;
    @Bind(R.id.tv_code)
    TextView codeTv;

    private String code;
    private String url;
    /**
     * Brightness from before this screen raised it; put back in onDestroy.
     */
    private int brightness;

    public BarCodeActivity() {
        // Never runs; keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        onCreate(savedInstanceState, R.layout.activity_bar_code, 0);
    }

    @Override
    public void initView() {
        super.initView();

        EventBus.getDefault().register(this);

        brightness=BrightnessUtils.getBrightness(this);
        BrightnessUtils.setBrightness(this, 200);

        // Views must be bound before refresh, which writes to codeTv and barCodeIv.
        ButterKnife.bind(this);

        // The code extra must be present, since refresh calls code.length() on it.
        code = getIntent().getStringExtra("code");
        url = getIntent().getStringExtra("url");

        refresh();
    }

    @Override
    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean payCodeBean) {
        this.code = payCodeBean.getPaymentCode();
        this.url = payCodeBean.getBarCodeUrl();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        BrightnessUtils.setBrightness(this,brightness);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayFinishEvent event) {
        finish();
    }

    private void refresh() {
        // Shows the code in groups of four characters
        StringBuffer sb = new StringBuffer(code);
        // Gaps go between groups, not after the last: length 8 gives 8/4 = 2, minus one for the
        // exact multiple, so one gap; length 10 gives two gaps, "1234  5678  90"; an empty code
        // gives -1 and no gaps.
        int blankNum = code.length() / 4;
        if (code.length() % 4 == 0)
            blankNum--;

        // Inserting from the highest offset down keeps each lower offset pointing at the original
        // characters.
        for (; blankNum > 0 ; --blankNum) {
            sb.insert(blankNum * 4, "  ");
        }

        codeTv.setText(sb.toString());

        ImageLoader.getInstance().displayImage(url, barCodeIv);
    }

    @OnClick(R.id.linearLayout1)
    public void back() {
        finish();
    }
}
