/*
 * Holds the paging state that a subclass reads when it builds a request: a page counter that
 * starts at 0 and a page size that defaults to 10.
 */
package app.zalletix.a15860.presenter.homepage;

import com.dodola.rocoo.Hack;

/**
 * 分页Presenter
 */
public abstract class BasePagePresenter {
    private int pageSize = 10;
    private int page = 0;

    public BasePagePresenter () {
        // never runs; only keeps a reference to Hack
        if ( Boolean.FALSE ) {
            System.out.println ( Hack.class );
        }
    }

    public int getPageSize () {
        return pageSize;
    }

    public void setPageSize ( int pageSize ) {
        this.pageSize = pageSize;
    }

    public int getPage () {
        return page;
    }

    public void setPage ( int page ) {
        this.page = page;
    }

    /**
     * Moves to the following page, so after page 0 loads the next request asks for page 1.
     */
    public void nextPage(){
        page ++;
    }
}
