/*
 * Shows the About screen. Once the base activity inflates the content layout and the default title
 * bar, initView sets the title, wires the back button and points a WebView at an aboutUs page on
 * the session's H5 host. The page address carries the app version name and a shop id from the
 * session. Its form changes when the session holds a moreStoreId.
 */
package app.zalletix.a15860.view.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.view.RealBaseActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.app.AppUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

public class AboutActivity extends RealBaseActivity implements
        View.OnClickListener {

    public AboutActivity() {
        // Boolean.FALSE unboxes to false, so this branch never runs; it only makes the constructor
        // refer to the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_about, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("关于" + getString(R.string.app_name));
        titleTv.setTextSize(20);
        ((ImageButton) findViewById(R.id.ibt_back)).setOnClickListener(this);

        WebView wvAboutMe = (WebView) findViewById(R.id.wv_about_me);
        // Starts the session if it is missing. The check below repeats the null test so that no
        // page is loaded if the session or its guide bean is still absent.
        if (AppSession.session == null){
            AppSession.initSession(this);
        }
        if (AppSession.session != null && AppSession.session.getGuideBean() != null) {
            try {
                String url;
                String moreHost = AppSession.getMoreStoreId();
                // Without a moreStoreId, the guide bean's business id is sent as tmallShopId. With
                // one, tmallShopId is fixed at 0 and moreStoreId plus a fixed ldyVersion are
                // appended: version 2.1 and moreStoreId 7 give
                // aboutUs?version=2.1&tmallShopId=0&moreStoreId=7&ldyVersion=1.3.9.
                if (StringUtils2.isEmpty(moreHost)) {
                    url = AppSession.getH5Url() + "/aboutUs?version=" + getVersionName()
                            + "&tmallShopId=" + AppSession.session.getGuideBean().getBusinessId();
                } else {
                    url = AppSession.getH5Url() + "/aboutUs?version=" + getVersionName()
                            + "&tmallShopId=" + "0" + "&moreStoreId=" + moreHost + "&ldyVersion=1.3.9";
                }
                LogUtil.debug(TAG, "url:" + url);
                wvAboutMe.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not a page was loaded.
        setFirstLoading(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }

    }

    /**
     * Creates a new AppUtils on each call and asks it for the version name through this context.
     */
    private String getVersionName() {
        AppUtils appTool = new AppUtils();
        return appTool.getVersionName(this);
    }
}
