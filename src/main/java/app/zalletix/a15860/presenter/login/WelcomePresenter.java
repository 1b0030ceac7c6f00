/*
 * Runs the welcome screen's startup: it starts a version check and, for a logged-in session,
 * fetches an ad and caches the home-page template tabs. startNextPage and indexAndStart each start
 * a thread that polls every 50 ms until both adRequestDone and upgradeDone are true. adRequestDone
 * is set only inside loadAd, which runs from checkVersion, and upgradeDone only through
 * setUpgradeDone, so neither loop ends until both have happened. Once released, a thread navigates
 * only if no ad was shown and the caller has not set cancelled; otherwise the ad path (jumpToAd)
 * or the caller decides what opens next.
 */
package app.zalletix.a15860.presenter.login;

import android.content.Intent;
import android.os.SystemClock;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.client.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.client.model.javabean.login.WelcomeAdBean;
import app.zalletix.a15860.model.modelWork.advert.CustomerInfoWork;
import app.zalletix.a15860.model.modelWork.page.CustomPageModel;
import app.zalletix.a15860.presenter.VersionUpgradePresenter;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;
import app.zalletix.a15860.view.login.GuideActivity;
import app.zalletix.a15860.view.login.LoginActivity;

import com.google.gson.Gson;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WelcomePresenter {
    /**
     * Holds the parsed ad from the customer-detail response; it stays null until that response
     * arrives, and isAdReady and jumpToAd both check it.
     */
    private WelcomeAdBean adBean;
    private BaseActivity activity;
    private CustomerInfoWork welcomeModel;
    private VersionUpgradePresenter versionUpgradePresenter;
    /** Polled from background threads: volatile, so the waiting loop sees the writes of other threads. */
    private volatile boolean adRequestDone;
    private volatile boolean upgradeDone;
    private volatile boolean adShown;//是否显示广告
    private volatile boolean cancelled;//是否取消显示广告

    private CustomPageModel templateModel;

    /**
     * All four flags start false, so any waiting thread blocks until the ad step and the upgrade
     * step have both reported.
     */
    public WelcomePresenter(BaseActivity activity, VersionUpgradePresenter.VersionUpdateListener versionUpdateListener) {
        this.welcomeModel = new CustomerInfoWork();
        this.templateModel = new CustomPageModel();
        adRequestDone = false;
        upgradeDone = false;
        adShown = false;
        cancelled = false;
        this.activity = activity;
        versionUpgradePresenter = new VersionUpgradePresenter(this.activity, versionUpdateListener);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Besides the version check, this is the only path into loadAd, and loadAd is the only code
     * that sets adRequestDone.
     */
    public void checkVersion() {
        this.versionUpgradePresenter.checkVersion(true);
        loadAd();
    }

    /**
     * True only when adShown has been set, by the ad response or by setAdShown, and an ad bean was
     * actually parsed.
     */
    public boolean isAdReady() {
        return adShown && adBean != null;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    public void setUpgradeDone(boolean upgradeDone) {
        this.upgradeDone = upgradeDone;
    }

    private AdShownListener adShownListener;

    public void setAdShownListener(AdShownListener adShownListener) {
        this.adShownListener = adShownListener;
    }

    /**
     * Chains two requests on the io scheduler: first the customer's layout type, then the tab list
     * for that layout's home template id. The tab list is stored as JSON in the AppCache home-page
     * data. onError is empty, so on failure nothing is written.
     */
    private void loadTemplateTabs() {
        templateModel.getCustomerLayoutType(activity, AppSession.session.getCustomerId(), 0)
                .flatMap(new Func1<Object, Observable<?>>() {

                    @Override
                    public Observable<TemplateTabListBean> call(Object o) {
                        // The first request is taken to emit a CustomerLayoutTypeBean; any other
                        // type fails this cast.
                        return loadTemplateTabList((CustomerLayoutTypeBean) o);
                    }

                    public Observable<TemplateTabListBean> loadTemplateTabList(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        return templateModel.getTemplateTabList(activity, String.valueOf(AppSession.session.getCustomerId()), customerLayoutTypeBean.getHomeTemplateId(), 0);
                    }

                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        saveTemplateTabList((TemplateTabListBean) o);
                    }

                    public void saveTemplateTabList(TemplateTabListBean templateTabListBean) {
                        Gson gson = new Gson();
                        AppCache.setHomepageData(activity, gson.toJson(templateTabListBean));
                    }
                });
    }

    /**
     * With a logged-in session, this starts the template-tab load and the customer-detail request
     * whose handler parses the ad. Without one, it marks the ad step done at once, so the waiting
     * loop waits only on the upgrade.
     */
    private void loadAd() {
        ResponseHandler responseHandler = new ResponseHandler(activity, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // Marked done in finally, so the waiting loop is released even if parsing below throws.
                try {
                JsonHelper<WelcomeAdBean> jsonHelper = new JsonHelper<>();
                adBean = jsonHelper.fromJson(response.getResult(), WelcomeAdBean.class);

                if (adShownListener != null) {
                    // An ad counts only when a listener is registered and the bean has a non-empty
                    // picture URL. Otherwise adShown stays false and the waiting thread moves on
                    // to the next page.
                    if (adBean != null && !StringUtils2.isEmpty(adBean.getAdvertisementPicUrl())) {
                        adShown = true;
                        // Done before the ad shows, so the waiting loop has ended when the ad's
                        // countdown starts the next page.
                        adRequestDone = true;
                        adShownListener.onAdShown(adBean);
                    }
                }
                } finally {
                    adRequestDone = true;
                }
            }

            // A failed request finishes the ad step without setting adShown, so startup continues
            // without an ad.
            @Override
            public void onFailure(int code) {
                adRequestDone = true;
            }
        };

        if (AppSession.isLogin()) {
            loadTemplateTabs();
            welcomeModel.fetchCustomerDetail(responseHandler);
        } else {
            adRequestDone = true;
        }
    }

    /**
     * After the wait, a first launch (the guide flag is set) goes to login or to the guide pages.
     * Any later launch goes to login when the session needs it, and to MainActivity otherwise. The
     * welcome activity finishes after each jump.
     */
    public void startNextPage() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (!(adRequestDone && upgradeDone)) {
                    SystemClock.sleep(50);
                }
                if (!adShown && !cancelled) {
                    if (AppCache.isGuide()) {
                        // The guide flag is cleared before the jump, so this branch is not taken
                        // again while the cache keeps false.
                        AppCache.setGuide(false);
                        // Only a value read as 0 goes straight to login. For example, "3" opens
                        // the guide, and any value that yields the -1 default also opens the
                        // guide.
                        if (NumberUtils.toIntOrDefault(-1, activity.getResources().getString(R.string.guide_image_num)) == 0) {
                            activity.startActivity(new Intent(activity, LoginActivity.class), false);
                        } else {
                            activity.startActivity(new Intent(activity, GuideActivity.class), false);
                        }
                        activity.finish();
                    } else {
                        if (AppSession.needsLogin(activity)) {
                            activity.startActivity(new Intent(activity, LoginActivity.class), false);
                            activity.finish();
                        } else {
                            activity.startActivity(new Intent(activity, MainActivity.class), false);
                            activity.finish();
                        }
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Waits like startNextPage, then gives the target intent, plus MainActivity and LoginActivity
     * intents, to the app indexing manager. The manager is set up on this background thread; only
     * start and finish run on the UI thread.
     */
    public void indexAndStart(final Intent intent) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (!(adRequestDone && upgradeDone)) {
                    SystemClock.sleep(50);
                }
                if (!adShown && !cancelled) {
                    App.getContext().getAppIndexingManager().setTargetIntent(intent);
                    App.getContext().getAppIndexingManager().setMainIntent(new Intent(activity, MainActivity.class));
                    App.getContext().getAppIndexingManager().setLoginIntent(new Intent(activity, LoginActivity.class));

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            App.getContext().getAppIndexingManager().start(activity);
                            activity.finish();
                        }
                    });

                }
            }

        };

        thread.start();
    }


    /**
     * Unlike the navigation in startNextPage, this uses the one-argument startActivity and does
     * not finish the welcome activity.
     */
    private void startMainActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Nothing happens when no ad was parsed. Otherwise MainActivity is started first and the ad's
     * link is handled after it.
     */
    public void jumpToAd() {
        if (adBean != null) {
            startMainActivity();
            PageNavigator.handleHomeModelLink(activity, adBean.transfer2BaseModel());
        }
    }

    public void applyUpdate(UpdataInfoModel updataInfoModel) {
        versionUpgradePresenter.downloadUpdate(updataInfoModel);
    }

    /**
     * Called from the ad response handler with an ad that has a picture URL; by then adShown and
     * adRequestDone are already true.
     */
    public interface AdShownListener {
        void onAdShown(WelcomeAdBean adBean);
    }

}
