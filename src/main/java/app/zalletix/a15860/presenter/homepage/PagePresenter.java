/*
 * Loads the pages of a custom home page for the view, one page per call, using the counter and
 * size inherited from BasePagePresenter. getData either starts again from page 0 or continues from
 * the stored page. It passes the activity's APP_VERSION string and the location to the model. On
 * success it hands the PageDataBean to the view and only then advances the page, so a failed load
 * leaves the counter where it was and the same page is asked for again.
 */
package app.zalletix.a15860.presenter.homepage;

import app.zalletix.client.R;
import app.zalletix.client.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.client.view.homepage.custompage.PageContract;

import com.dodola.rocoo.Hack;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 自订页面Presneter
 */
public class PagePresenter extends BasePagePresenter implements PageContract.Presenter {
    private PageContract.View view;
    private PageContract.Model model;
    /**
     * Holds the mode of the latest getData call. A second call made before the first finishes
     * overwrites it.
     */
    private boolean refresh;
    public PagePresenter ( PageContract.View view, PageContract.Model model) {
        this.view = view;
        this.model = model;
        // never runs; only keeps a reference to Hack
        if ( Boolean.FALSE ) {
            System.out.println ( Hack.class );
        }
    }

    @Override
    public void getData ( int id, double latitude, double longitude, int isOpen, boolean refresh) {
        // The mode is stored before the request, so isRefresh already reports it when
        // getDataSuccess or getDataError runs.
        this.refresh = refresh;
        if (refresh) {
           // For example, when the view is at page 3, a refresh resets the counter so this request
           // asks for page 0 with the page size of 10.
           setPage(0);
        }
        // getPage() and getPageSize() are read here, when the request is built, so a later
        // nextPage does not change a request that is already in flight.
        model.getCustomerHome ( view.getAct (), String.valueOf ( id ), latitude, longitude, view.getAct ().getString ( R.string.APP_VERSION ), getPage (), getPageSize (), isOpen ).subscribeOn ( Schedulers.io () ).observeOn ( AndroidSchedulers.mainThread () ).subscribe ( new Action1<PageDataBean> () {
            {
                if ( Boolean.FALSE ) {
                    System.out.println ( Hack.class );
                }
            }

            @Override
            public void call ( PageDataBean pageDataBean ) {
                onDataLoaded ( pageDataBean );
            }

            public void onDataLoaded ( PageDataBean pageDataBean ) {
                view.getDataSuccess ( pageDataBean );
                // The page moves up only after the view has the data: page 0 succeeds, the counter
                // becomes 1, and the next non-refresh call requests page 1.
                nextPage ();
            }
        }, new Action1<Throwable> () {
            {
                if ( Boolean.FALSE ) {
                    System.out.println ( Hack.class );
                }
            }

            @Override
            public void call ( Throwable throwable ) {
                onDataError ( throwable );
            }

            public void onDataError ( Throwable throwable ) {
                // The throwable is dropped, and the view is only told that the load failed.
                view.getDataError ();
            }
        } );
    }

    @Override
    public void start () {

    }


    @Override
    public boolean isRefresh () {
        return refresh;
    }


}
