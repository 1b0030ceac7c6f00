/*
 * Shows a discovery list in a pull-to-refresh recycler and falls back to a list of nearby stores
 * when the discovery data reports a total of zero. initData wires the adapters and listeners and
 * issues the first discovery request. requestSuccess and getStoreListByLocationSuccess fill the
 * list, and nowType records which of the two lists load-more and refresh should request through
 * getdata. Both request kinds share pageIndex, the coordinates and currentCity. Bound views are
 * nulled in onDestroyView, which is why some callbacks check for null.
 */
package app.zalletix.a15860.view.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.presenter.found.FoundPresenter2;
import app.zalletix.a15860.presenter.found.TempFoundContract;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.client.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.client.view.homepage.customadapter.presenter.CustomDataPresenter;
import app.zalletix.client.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.LazyFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationRequestManager;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 发现
 **/
public class FoundFragment extends LazyFragment implements View.OnClickListener, TempFoundContract.View, CustomDataCallback {

	public static final String TEMPLATEID = "TEMPLATEID";
	/**
	 * Time of the last successful discovery page; the refresh listener skips a new request while
	 * this is younger than homeRefreshMin minutes.
	 */
	private Date lastRequestSuccessDate;
	private String currentCity;

	/**
	 * Page counter shared by both lists: it goes up on load-more, resets to 1 on refresh or when
	 * switching to stores, and steps back when a store request fails.
	 */
	private int pageSize = 10;
	private int pageIndex = 1;
	private int total = 0;
	/**
	 * Until the first discovery success, load-more on the discovery list ends at once instead of
	 * requesting a page.
	 */
	private boolean isFirstRequestSuccess;
	private boolean hasNext = true;
	/**
	 * 用户位置
	 */
	private double longitude = 0;
	private double latitude = 0;
	private String mTemplateid;
	/**
	 * Set by getdata; only the two store-list callbacks clear it, and only the store adapter's
	 * load-more reads it.
	 */
	private boolean mIsLoading;
	private CustomDataPresenter customDataManager;

	/**
	 * 页面类型：-1用户发现信息列表，1附近门店信息列表
	 */
	private int nowType = -1;
	private TempFoundContract.Presenter mPresenter;
	TempSubbranchAdapter nearByStoreAdapter;
	@Bind(R.id.main_ex)
	PullToRefreshRecycleViewEx mainEx;
	@Bind(R.id.fragment_found_update_customer_ll)
	WelreVioSwipeRefreshLayout refreshLayout;
	/**
	 * Minutes, read once when the fragment is constructed.
	 */
	private int homeRefreshMin= AppCache.getFoundRefreshMin(App.getContext());

	/**
	 * The template id travels in the arguments bundle, so onCreateView can read it back under
	 * TEMPLATEID.
	 */
	public static FoundFragment newInstance(String templateid) {
		Bundle bundle = new Bundle();
		bundle.putString(TEMPLATEID, templateid);
		FoundFragment fragment = new FoundFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View contentView = super.onCreateView(inflater, container, R.layout.fragment_found_new, false, true);
		ButterKnife.bind(this, contentView);
		// With no arguments the lookup throws, the exception is swallowed and mTemplateid stays
		// null, which is then passed to every discovery request.
		try {
			mTemplateid = getArguments().getString(TEMPLATEID);
		} catch (Exception e) {

		}

		return contentView;
	}

	@Override
	protected boolean hastitle() {
		return false;
	}

	@Override
	protected boolean getAttachToRoot() {
		return false;
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_found_new;
	}

	@Override
	public void initView() {
		super.initView();
		ButterKnife.bind(this, view);
		initTitle();
	}

	@Override
	public void initData() {
		super.initData();


			// Starting coordinates come from the app context; the location callback set up in
			// initLocation later overwrites them.
			longitude = App.getContext().customerLng;
			latitude = App.getContext().customerLat;

		nearByStoreAdapter = new TempSubbranchAdapter(R.layout.item_more_subbranch);
		nearByStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				SubbranchInfoBean subbranchInfoBean = nearByStoreAdapter.getItem(position);
				if (subbranchInfoBean != null) {
					//友盟：点击门店详情
					MobclickAgent.onEvent(getAct(), "discoverBranchDetailEvent");
					Intent intent = new Intent();
					intent.setClass(getContext(), SubbranchInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("subbranchInfo", subbranchInfoBean);
					intent.putExtras(bundle);
					getContext().startActivity(intent);
				}
			}
		});

		nearByStoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				if (nearByStoreAdapter.getData().size() == total) {
					nearByStoreAdapter.loadMoreEnd();
				} else {
					// Skips the page while a request is in flight, so a repeated trigger does not
					// advance pageIndex twice.
					if (!mIsLoading) {
						pageIndex++;
						getdata();
					}
				}
			}
		}, mainEx);
		customDataManager = new CustomDataPresenter(getActivity(), this);
		mPresenter = new FoundPresenter2(this);
		// This request is issued before initLocation, so it uses the app-context coordinates;
		// later pages and refreshes use whatever the location callback has stored.
		mPresenter.getCustomFoundData(AppSession.session.getCustomerId(), longitude, latitude, pageIndex, pageSize, getString(R.string.APP_VERSION), mTemplateid, customDataManager);
		initLocation();
		mainEx.getAdapter().setPageType(1);
		mainEx.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				switch (nowType) {
					case -1:
						// Checks run in order: with no network the load fails so it can be
						// retried; with no earlier success it ends with the true flag. It also
						// ends when hasNext is false or the list already holds the presenter's
						// total, and only otherwise fetches the next page. Any mode other than -1
						// does nothing here.
						if (!NetworkUtils.isNetworkAvailable(getActivity())) {
							mainEx.getAdapter().loadMoreFail();
						} else {
							if (!isFirstRequestSuccess) {
								mainEx.getAdapter().loadMoreEnd(true);
							} else if (!hasNext) {
								mainEx.getAdapter().loadMoreEnd();
							} else if (mainEx.getAdapter().getData().size() == mPresenter.getTotal()) {
								mainEx.getAdapter().loadMoreEnd();
							} else {
								pageIndex++;
								getdata();
							}
						}
						break;
					default:
						break;
				}
			}
		}, mainEx);
		refreshLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
			@Override
			public void onRefresh() {
				if (lastRequestSuccessDate != null) {
					final Date d = new Date();
					final long refreshTime=lastRequestSuccessDate.getTime();
					// Example: with homeRefreshMin 5 the window is 300000 ms. A pull two minutes
					// after the last success only stops the spinner, while a pull six minutes
					// after it reloads page 1.
					boolean isRefresh = d.getTime() - refreshTime < 60 * 1000 * homeRefreshMin;
					if (isRefresh) {
						refreshLayout.finishRefresh(true);
						return;
					}
				}
				pageIndex = 1;
				getdata();
			}
		});
	}

	/**
	 * Dispatches on nowType so one paging path serves both lists: -1 asks for discovery data with
	 * the template id and app version, and any other value asks for stores near the coordinates in
	 * currentCity.
	 */
	private void getdata() {
		mIsLoading = true;
		if (nowType == -1) {
			mPresenter.getCustomFoundData(AppSession.session.getCustomerId(), longitude, latitude, pageIndex, pageSize, getString(R.string.APP_VERSION), mTemplateid, customDataManager);
		} else {
			mPresenter.getStoreListByLocation(longitude, latitude, currentCity, pageIndex, pageSize);
		}
	}

	@Override
	public void requestError() {

	}

	@Override
	public Activity getAct() {
		return getActivity();
	}

	private void initTitle() {
//初始化Title
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("发现");
		title.setTextSize(20);
		((ImageButton) findViewById(R.id.ibt_back)).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_rightBtn).setOnClickListener(this);
	}

	private void initLocation() {
		// The callback only stores latitude, longitude and city; it starts no request itself.
		LocationRequestManager.getInstance().requestLocation(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
			@Override
			public void getLocation(LocationInfo locationInfo) {
				latitude = locationInfo.getLatitude();
				longitude = locationInfo.getLongitude();
				currentCity = locationInfo.getCity();
			}
		});
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter's timer is cleared while mainEx is still bound, before unbind nulls it.
		if (mainEx != null) {
			if (mainEx.getAdapter() != null) {
				mainEx.getAdapter().clearTimer();
			}
		}
		// Sets the bound views to null.
		ButterKnife.unbind(this);
	}

	@Override
	public void getCustomFoundDataError() {
	}

	@Override
	public void getStoreListByLocationSuccess(List<SubbranchInfoBean> subbranchInfoBeanList, int total) {
		// The first store page swaps the store adapter into the list; later pages either replace
		// its data on page 1 or append.
		if (mainEx.getSuAdapter() != nearByStoreAdapter) {
			mainEx.setTempSubbranchAdapter(nearByStoreAdapter);
			// A coordinate pair of 0,0 counts as having no location.
			boolean hasLocation = latitude != 0 || longitude != 0;
			nearByStoreAdapter.setHasLocation(hasLocation);
			nearByStoreAdapter.setNewData(subbranchInfoBeanList);
		} else {
			if (pageIndex == 1) {
				nearByStoreAdapter.getData().clear();
			}
			nearByStoreAdapter.addData(subbranchInfoBeanList);
		}

		if (nearByStoreAdapter.getItemCount() == 0) {
			nearByStoreAdapter.setEmptyView(R.layout.empty_view_found_all_empty);
		}

		refreshLayout.finishRefresh(true);
		// Example: with total 25 and pageSize 10, sizes 10 and 20 after pages 1 and 2 complete the
		// load, and 25 after page 3 ends it.
		if (nearByStoreAdapter.getData().size() == total) {
			nearByStoreAdapter.loadMoreEnd();
		} else {
			nearByStoreAdapter.loadMoreComplete();
		}
		mIsLoading = false;
	}

	@Override
	public void getStoreListByLocationError() {
		mIsLoading = false;
		// Steps the page back so the next load-more asks for the same page again.
		if (pageIndex > 1) {
			pageIndex--;
		}
		// The view may already be unbound when this callback arrives.
		if (refreshLayout != null) {
			refreshLayout.finishRefresh(true);
		}

	}

	@Override
	public void setPresenter(TempFoundContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void showToast(int code, String Msg) {

	}

	@Override
	public void showToast(int resId) {

	}

	@Override
	public void showLongToast(String msg) {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_rightBtn) {
			// the stores the customer collected (liked their pages)
			startActivity(new Intent(getActivity(), CollectStoreActivity.class));
		}
	}

	@Override
	public void requestSuccess(List<BaseDataBean> dataList) {
		// A discovery total of zero switches to store mode and requests the first store page
		// instead of showing the discovery data.
		if (mPresenter.getTotal() == 0) {
			pageIndex = 1;
			nowType = 1;
			mPresenter.getStoreListByLocation(longitude, latitude, currentCity, pageIndex, pageSize);
		} else {
			// Views are null after onDestroyView, so a late response is dropped.
			if (mainEx == null) {
				return;
			}
			lastRequestSuccessDate = new Date();
			nowType = -1;
			isFirstRequestSuccess = true;
			// Page 1 replaces the list so a refresh does not duplicate items; later pages append.
			if (pageIndex == 1) {
				mainEx.getAdapter().replaceData(dataList);
			} else {
				mainEx.getAdapter().addData(dataList);
			}
			// hasNext keeps this result for the discovery load-more listener's next check.
			if (mainEx.getAdapter().getData().size() == total) {
				mainEx.getAdapter().loadMoreEnd();
				hasNext = false;
			} else {
				mainEx.getAdapter().loadMoreComplete();
				hasNext = true;
			}
			refreshLayout.finishRefresh(true);
		}
	}
}
