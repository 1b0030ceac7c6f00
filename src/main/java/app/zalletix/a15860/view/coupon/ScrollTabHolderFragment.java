/*
 * Base for the list fragments shown as scrolling tabs: it stores a ScrollTabHolder set from
 * outside and an integer fragment id. It implements both ScrollTabHolder callbacks as empty
 * methods, so subclasses override only the ones they need.
 */
package app.zalletix.a15860.view.coupon;

import android.widget.AbsListView;

import app.zalletix.a15860.view.customView.ScrollTabHolder;

import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

public abstract class ScrollTabHolderFragment extends BaseAbsFragment<PullToRefreshListView> implements ScrollTabHolder {

	/**
	 * Stays null until setScrollTabHolder is called, so a subclass must check it before use.
	 */
	protected ScrollTabHolder scrollTabHolder;

	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		this.scrollTabHolder = scrollTabHolder;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
	}

	@Override
	public void onHeaderScroll(boolean isHide,int yOffset, int pagePosition) {
	}

	
	private int fragmentId;

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

}
