package com.sylarix.module.base;

import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

public abstract class BaseAbsActivity<T extends PullToRefreshAdapterViewBase> extends BaseActivity implements U1CityAdapter.OnGetViewListener {
    protected T pullToRefreshAdapterViewBase;
    protected U1CityAdapter adapter;
    protected int indexPage = 1;
}
