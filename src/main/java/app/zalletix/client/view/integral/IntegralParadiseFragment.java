/*
 * Shows a header with the user's available points, reward counts and six tappable shortcuts, above
 * a two-column grid of items priced in points. queryData asks ParadisePresenter for a page, and
 * the presenter answers through showData. showData stores that page in mBean, passes its list and
 * total to the base class's paging, and fills the header. A query runs on every onResume and on
 * each RefreshEvent whose value is true. The fragment registers on EventBus in initViews and
 * unregisters in onDestroyView.
 */
package app.zalletix.client.view.integral;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.AppSession;
import app.zalletix.store.model.RefreshEvent;
import app.zalletix.client.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.client.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.a15860.presenter.integral.IntegralParadiseContract;
import app.zalletix.a15860.presenter.integral.ParadisePresenter;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.BasePullToRefreshAndLoadMoreFragment;
import app.zalletix.a15860.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15860.view.productDetail.IntegralExchangeProDetailActivity;

import butterknife.ButterKnife;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;
import welrevio.umengcenter.share.view.ShareListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class IntegralParadiseFragment extends BasePullToRefreshAndLoadMoreFragment<IntegralExchangeBean> implements IntegralParadiseContract.View {

    /**
     * Created in initViews with this fragment as its view; queryData uses it, so initViews has to
     * run before any query.
     */
    private IntegralParadiseContract.Presenter mPresenter;
    private RelativeLayout mSignRl, mEvaluaterRl, mInviteFriendRl, mAllIntegralTaskRl, mIntegralExchangeRecordRl;
    private TextView mIntegralDetailTv, mEvaluatePointNumTv, mDownLoadPointNumTv, mSignatureTv, mSignPointNumTv, mTotalPoinTv;
    private ImageView mHeadPicIv;
    /**
     * Latest page from the presenter; it is null until the first showData and is read by
     * inviteFriend for the download reward.
     */
    private IntegralExchangePageBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pull_to_refresh_and_load_more;
    }

    @Override
    protected void initViews(View mRootView) {
        mPresenter = new ParadisePresenter(this);
        // Undone in onDestroyView, so refresh events arrive only while the view exists.
        EventBus.getDefault().register(this);
        usePullToRefreshAndLoadMore(new IntegralParadiseAdapter(R.layout.item_integral_exchange));
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_integral_paradise_head, null);
        getAdapter().addHeaderView(headerView);
        getSwipeRefreshLayout().setRefreshing(false);

        getRecyclerView().setBackgroundColor(getResources().getColor(R.color.white));
        // Every header view is looked up inside headerView rather than the root view, because it
        // lives in that separately inflated layout.
        mTotalPoinTv = (TextView) ButterKnife.findById(headerView, R.id.total_point);
        mSignPointNumTv = (TextView) ButterKnife.findById(headerView, R.id.signPointNum);
        mEvaluatePointNumTv = (TextView) ButterKnife.findById(headerView, R.id.evaluatePointNum);
        mDownLoadPointNumTv = (TextView) ButterKnife.findById(headerView, R.id.downLoadPointNum);
        mSignatureTv = (TextView) ButterKnife.findById(headerView, R.id.signature);
        mHeadPicIv = (ImageView) ButterKnife.findById(headerView, R.id.head_pic_iv);
        mSignRl = (RelativeLayout) ButterKnife.findById(headerView, R.id.rl_sign);
        mEvaluaterRl = (RelativeLayout) ButterKnife.findById(headerView, R.id.rl_evaluater);
        mInviteFriendRl = (RelativeLayout) ButterKnife.findById(headerView, R.id.rl_share);
        mAllIntegralTaskRl = (RelativeLayout) ButterKnife.findById(headerView, R.id.all_integral_task);
        mIntegralDetailTv = (TextView) ButterKnife.findById(headerView, R.id.integral_detail);
        mIntegralExchangeRecordRl = (RelativeLayout) ButterKnife.findById(headerView, R.id.integral_exchange_record);
        bindEvent();

    }

    private void bindEvent() {
        // Each shortcut uses a one-second throttleFirst, so only the first tap in a window starts
        // its action and a double tap does not open two screens.
        RxView.clicks(mSignRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), SignInActivity.class), false);
                    }
                });

        RxView.clicks(mEvaluaterRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), EvaluatsCenterActivity.class), false);
                    }
                });

        RxView.clicks(mInviteFriendRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        inviteFriend();
                    }
                });
        RxView.clicks(mAllIntegralTaskRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), IntegralTaskActivity.class), false);
                    }
                });
        RxView.clicks(mIntegralDetailTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), IntegralDetailActivity.class), false);
                    }
                });
        RxView.clicks(mIntegralExchangeRecordRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), IntegralRecordActivity.class), false);
                    }
                });
        // The tapped bean goes into the intent under "integralExchange"; putExtra with an object
        // requires IntegralExchangeBean to be Serializable or Parcelable.
        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralExchangeBean exchangeBean = (IntegralExchangeBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), IntegralExchangeProDetailActivity.class);
                intent.putExtra("integralExchange", exchangeBean);
                startActivity(intent, false);
            }
        });
    }

    @Override
    public void queryData() {
        // The customer id becomes a string by concatenation, while the page number and size come
        // from the base paging class.
        mPresenter.getNewPointExchaneList(AppSession.session.getCustomerId() + "", getPageNumber(), getPageSize());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume reloads the points and the grid whenever the user comes back
        // from one of the screens opened here.
        queryData();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; the parity test in getItemDecoration depends on this count.
        return new GridLayoutManager(getActivity(), 2);
    }

    private void inviteFriend() {

        String ShareImg = AppSession.getShareImageUrl();
        // The session is re-initialised when it or its guide bean is missing, because the share
        // title below reads the business name from the guide bean.
        if (AppSession.session == null || AppSession.session.getGuideBean() == null) {
            AppSession.initSession(getActivity());
        }

        String ShareTitle = "重要的事只说一遍！“" + AppSession.session.getGuideBean().getBusinessName() + "”会员身份限量领取啦！";
        // The link carries the current customer id as easyAgentId and passes through
        // AgentUrlHelper.appendShareParams before it is set on the content.
        String ShareUrl = AppSession.getH5Url() + "/downShare?share=1&easyAgentId=" + AppSession.session.getCustomerId();
        String ShareContent = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppCache.getGuiderAlias(getActivity()) + "哦！";

        ShareContent content = new ShareContent();
        content.setTitle(ShareTitle);
        content.setContent(ShareContent);
        content.setImageUrl(ShareImg);
        content.setUrl(AgentUrlHelper.appendShareParams(ShareUrl));
        ShareEngineConfig qrcode = new ShareEngineConfig();
        qrcode.setScanTip("扫码限量领取会员身份");
        content.setEngineConfig(qrcode);

        // mBean is set only by showData, so inviting before the first response arrives is
        // ignored.
        if (mBean == null) {
            return;
        }
        // The hint passes through Html.fromHtml and quotes the download reward; a DownLoadPointNum
        // of "20", for example, reads "... 20 积分哦~".
        String remind = "成功邀请好友并下载即可获得 " + mBean.getDownLoadPointNum() + " 积分哦~";
        final Platform[] platforms = ShareHelper.getPlatforms(content);
        final ShareListener panel = new ShareListener(getActivity());
        panel.setHintText(Html.fromHtml(remind));
        ShareManager.getInstance().share(getActivity(), content, platforms, panel, null);
    }


    @Override
    public void showData(IntegralExchangePageBean bean) {
        mBean = bean;
        // The exchangeable list and the server total go to the base class's paging before the
        // header is filled.
        notifityRefreshData(bean.getAvailableExchageList(), bean.getTotal());
        if (!StringUtils2.isEmpty(bean.getAvailablePoint() + ""))
            mTotalPoinTv.setText(bean.getAvailablePoint() + "");
        // Reward counts go through NumberUtils.toInt, so "5" shows as "+5". The evaluation reward
        // is shown only when it is not 0, and the download reward only when getIsMaxDownLoad is
        // not 1. In the skipped cases the text view keeps what it showed before.
        if (!StringUtils2.isEmpty(bean.getSignPointNum()))
            mSignPointNumTv.setText("+" + NumberUtils.toInt(bean.getSignPointNum()));
        if (!StringUtils2.isEmpty(bean.getEvaluatePointNum()) && NumberUtils.toInt(bean.getEvaluatePointNum()) != 0)
            mEvaluatePointNumTv.setText("+" + NumberUtils.toInt(bean.getEvaluatePointNum()));
        if (!StringUtils2.isEmpty(bean.getDownLoadPointNum()) && bean.getIsMaxDownLoad() != 1)
            mDownLoadPointNumTv.setText("+" + NumberUtils.toInt(bean.getDownLoadPointNum()));
        // An isSigned of 1 shows the signed icon and disables the view, and 0 shows the unsigned
        // icon and enables it; any other value leaves the view unchanged. setBounds is needed
        // because setCompoundDrawables draws with the drawable's existing bounds.
        if (!StringUtils2.isEmpty(bean.getIsSigned() + "") && NumberUtils.toInt(bean.getIsSigned()) == 1) {
            Drawable pressedDrawable = getResources().getDrawable(R.drawable.ic_has_signature);
            pressedDrawable.setBounds(0, 0, pressedDrawable.getMinimumWidth(), pressedDrawable.getMinimumHeight());
            mSignatureTv.setCompoundDrawables(null, pressedDrawable, null, null);
            mSignatureTv.setEnabled(false);
        } else if (!StringUtils2.isEmpty(bean.getIsSigned() + "") && NumberUtils.toInt(bean.getIsSigned()) == 0) {
            Drawable pressedDrawable = getResources().getDrawable(R.drawable.ic_no_signature);
            pressedDrawable.setBounds(0, 0, pressedDrawable.getMinimumWidth(), pressedDrawable.getMinimumHeight());
            mSignatureTv.setCompoundDrawables(null, pressedDrawable, null, null);
            mSignatureTv.setEnabled(true);
        }
        if (StringUtils2.isNotEmpty(bean.getBannerUrl())) {
            // The banner loads only when a URL is present; otherwise the header keeps its current
            // picture.
            ImageLoader.getInstance().displayImage(bean.getBannerUrl(), mHeadPicIv);
        }
    }

    @Override
    public BaseActivity getAppContext() {
        // The cast requires the host activity to be a BaseActivity, and any other host throws
        // ClassCastException.
        return (BaseActivity) getActivity();
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space_10dp = DensityUtil.dip2px(getActivity(), 10);
                int space_5dp = DensityUtil.dip2px(getActivity(), 5);
                // position 0 is the header view
                if (parent.getChildAdapterPosition(view) != 0) {
                    // Every grid item gets a 10dp bottom gap, and parity sets the sides. The first
                    // item, at adapter position 1, gets 10dp on the left and 5dp on the right. The
                    // second, at position 2, gets 5dp on the left and 10dp on the right. So a pair
                    // has 10dp at each outer edge and 5 + 5 = 10dp between them.
                    outRect.bottom = space_10dp;
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.right = space_10dp;
                        outRect.left = space_5dp;
                    } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                        outRect.left = space_10dp;
                        outRect.right = space_5dp;
                    }
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initViews; without it the bus would keep this fragment and
        // deliver events to a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.value)
            queryData();
    }
}
