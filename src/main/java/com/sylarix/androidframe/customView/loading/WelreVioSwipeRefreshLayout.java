/*
 * Extends SwipeRefreshLayout so that both constructors set all four spinner colours to main_color.
 * It adds a simpler listener interface and a call that hides the spinner.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.R;

public class WelreVioSwipeRefreshLayout extends SwipeRefreshLayout {
	public WelreVioSwipeRefreshLayout(Context context) {
		super(context);
		init();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private void init() {
		setColorSchemeColors(getResources().getColor(R.color.main_color), getResources().getColor(R.color.main_color), getResources().getColor(R.color.main_color),
				getResources().getColor(R.color.main_color));
	}

	public WelreVioSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * A swipe leaves the spinner showing, so callers call this once their refresh work ends.
	 */
	public void finishRefresh(boolean status) {
		setRefreshing(false);
	}

	private RefreshListener mRefreshListener;

	/**
	 * The wrapper calls the listener passed in here. A null listener still installs it, so a swipe
	 * shows the spinner with nothing to run until finishRefresh.
	 */
	public void setmRefreshListener(final RefreshListener listener) {
		mRefreshListener = listener;
		setOnRefreshListener(new OnRefreshListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onRefresh() {
				if (listener != null) {
					listener.onRefresh();
				}
			}
		});
	}

	public interface RefreshListener {
		void onRefresh();
	}

}
