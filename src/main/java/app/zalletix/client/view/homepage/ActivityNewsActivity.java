/*
 * Shows a paged, pull-to-refresh list of store articles for a logged-in customer and opens a
 * tapped article as a web page. onCreate reads a refresh flag from the intent, and initView binds
 * the empty-state views, creates the Adapter and restyles the empty view. onDataPrepare, an
 * override of the base class, loads page indexPage from one of two endpoints depending on whether
 * a section id came in the intent. Both success paths parse the reply with ArticleListAnalysis and
 * hand the items to the base class's executeOnLoadDataSuccess. Adapter.getView then draws each row
 * according to the article's type string.
 */
package app.zalletix.client.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.client.model.jsonanalyis.homepage.ArticleListAnalysis;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店热讯列表
 */
public class ActivityNewsActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    private static final String TAG = "ActivityNewsActivity";

    @Bind(R.id.empty_view_tv)
    TextView emptyViewTv;
    @Bind(R.id.empty_view_iv)
    ImageView emptyViewIv;
    @Bind(R.id.custom_empty_view)
    RelativeLayout dataNoneLayout;

    private LayoutInflater layoutInflater;
    private ListView refreshView;
    /**
     * Section id and type come from the intent's "id" and "type" extras; an empty id makes
     * onDataPrepare load the guide article list instead of the section list.
     */
    private String mModularId;
    private String mModularType;

    /**
     * Set from the intent in onCreate; while true, each successful load broadcasts
     * ACTION_REFRESH_CUSTOMER_HOME. It stays false when the intent or the extra is absent.
     */
    private boolean hasToCallRefresh = false;

    public ActivityNewsActivity() {
        // keeps a reference to the hotfix hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the list layout and the title bar layout to the base class; the refresh flag is
        // read afterwards from the launching intent.
        super.onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default2);
        Intent intent = getIntent();
        if (intent != null) {
            // The key is matched exactly as written, including its spelling.
            hasToCallRefresh = intent.getBooleanExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Must run before the empty-view styling below, because emptyViewTv, emptyViewIv and
        // dataNoneLayout are null until bind fills them.
        ButterKnife.bind(this);

        mModularId = getIntent().getStringExtra("id");//版块Id
        mModularType = getIntent().getStringExtra("type");//版块类型

        layoutInflater = LayoutInflater.from(this);

        findViewById(R.id.ibt_back).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_title)).setText("门店热讯");

        // The inner ListView of the pull-to-refresh widget; its item clicks go to onItemClick
        // below.
        refreshView = pullToRefreshAdapterViewBase.getRefreshableView();
        refreshView.setOnItemClickListener(this);

        // Stored in the base class's adapter field, which onItemClick reads, and registered
        // through initAdapter.
        adapter = new Adapter(this);
        initAdapter(adapter);

        //use custom no data
        dataNoneLayout.setBackgroundColor(Color.WHITE);
        emptyViewIv.setImageResource(R.drawable.empty_image_article);
        emptyViewTv.setTextSize(12f);
        emptyViewTv.setText("暂无内容，先去其他地方逛逛吧~");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the page timing that onResume starts under the same page name, so the two names
        // must stay identical.
        StatService.onPageEnd(this, "门店热讯");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-creates the session when it is null, because onDataPrepare reads the customer id and
        // guide data from AppSession.session.
        if (AppSession.session == null) {
            AppSession.initSession(ActivityNewsActivity.this);
        }
        StatService.onPageStart(this, "门店热讯");
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Without a login no request is sent, so the list keeps its content and no refresh
        // completion is signalled from here.
        if (!AppSession.isLogin()) {
            return;
        }

        // With no section id, articles come from the guide's business through
        // getWikipediaArticleList with page indexPage and 0 as the last number; otherwise
        // getModularArticleList receives the section id, type, page and getPageSize() as strings,
        // so page 2 with size 10 is sent as "2" and "10".
        if (StringUtils2.isEmpty(mModularId)) {
            //引导
            EasySupportApi.getInstance().getWikipediaArticleList(AppSession.session.getCustomerId(), AppSession.session.getGuideBean().getBusinessId(), indexPage, 0, new LoadingListener(ActivityNewsActivity.this) {
                {
                    // Never runs, since Boolean.FALSE unboxes to false; it only places a reference
                    // to Hack.class in this anonymous listener, as the constructor does.
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onSuccess2(JSONObject response) {
                    LogUtil.debug(TAG, "response:" + response);
                    // Both branches read the total from "total" and the items from
                    // "itemWikipediaModel", so the section endpoint's reply must use the same
                    // keys.
                    ArticleListAnalysis aa = new ArticleListAnalysis(response, "total", "itemWikipediaModel");
                    if (aa.isSuccess()) {
                        // A total of 0 forces an empty item list even if the reply held entries,
                        // so the list handed on matches the reported total.
                        if (aa.getArticleTotal() == 0) {
                            aa.getArticles().clear();
                        }
                        executeOnLoadDataSuccess(aa.getArticles(), aa.getArticleTotal(), isRefresh);
                        // 返回后刷新首页
                        if (hasToCallRefresh) {
                            // Sent after every successful page, not only the first, for as long as
                            // the flag is set.
                            sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
                        }

                    } else {
                        // The refresh is ended here because executeOnLoadDataSuccess is skipped
                        // for a failed reply.
                        pullToRefreshAdapterViewBase.onRefreshComplete();
                        ToastUtils.showToast(ActivityNewsActivity.this);
                    }
                    // Runs after both successful and failed replies.
                    setHeadData(response);
                }

                @Override
                public void onError(VolleyError error) {
                    // Network errors end the refresh and show the same toast as a failed reply,
                    // without calling executeOnLoadDataSuccess.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                    LogUtil.debug(TAG, "error:" + error.getMessage());
                    ToastUtils.showToast(ActivityNewsActivity.this);
                }
            });
        } else {
            EasySupportApi.getInstance().getModularArticleList(AppSession.session.getCustomerId(), mModularId, mModularType, String.valueOf(indexPage), String.valueOf(getPageSize()), new LoadingListener(ActivityNewsActivity.this) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onSuccess2(JSONObject response) {
                    LogUtil.debug(TAG, "response:" + response);
                    // Parsing and handling are the same as in the guide branch above.
                    ArticleListAnalysis aa = new ArticleListAnalysis(response, "total", "itemWikipediaModel");
                    if (aa.isSuccess()) {
                        if (aa.getArticleTotal() == 0) {
                            aa.getArticles().clear();
                        }
                        executeOnLoadDataSuccess(aa.getArticles(), aa.getArticleTotal(), isRefresh);
                        // 返回后刷新首页
                        if (hasToCallRefresh) {
                            sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
                        }

                    } else {
                        pullToRefreshAdapterViewBase.onRefreshComplete();
                        ToastUtils.showToast(ActivityNewsActivity.this);
                    }
                    setHeadData(response);
                }

                @Override
                public void onError(VolleyError error) {
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                    LogUtil.debug(TAG, "error:" + error.getMessage());
                    ToastUtils.showToast(ActivityNewsActivity.this);
                }
            });
        }

    }

    /**
     * Reads "Result" as a string, parses it into an object and logs it together with its title. A
     * missing or malformed field raises JSONException, which is caught and printed, so callers
     * never receive an exception from here.
     */
    protected void setHeadData(JSONObject response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.getString("Result"));
            if (jsonObject != null) {
                LogUtil.debug(TAG, "result:" + jsonObject);
                LogUtil.debug(TAG, "title:" + jsonObject.optString("title"));
                jsonObject.optString("picUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // List positions run one ahead of adapter positions: position 1 opens adapter item 0, and
        // with 5 items position 5 opens item 4 while position 6 is ignored.
        if ((position - 1) < adapter.getCount()) {
            ArticleInfoBean articleInfoBean = (ArticleInfoBean) adapter.getItem(position - 1);
            if (articleInfoBean != null) {
                // A null item opens nothing; the article id is turned into a string by
                // concatenation before being passed to openWebUrl.
                PageNavigator.openWebUrl(ActivityNewsActivity.this, "" + articleInfoBean.getArticleId());
            }
        }

    }

    /**
     * Draws ArticleInfoBean rows from the item_guidle_info layout and reuses convertView, so
     * getView must reset every view whose visibility or text an earlier item may have changed.
     */
    class Adapter extends U1CityAdapter<ArticleInfoBean> {

        public Adapter(Context context) {
            super(context);
            initOption();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        private void initOption() {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ArticleInfoBean item = (ArticleInfoBean) getItem(position);
            final String imageUrl = item.getPicUrl();
            LogUtil.error(TAG, item.toString());

            if (convertView == null) {
                // A row is inflated only when no recycled view is offered; otherwise the old row
                // is rebound with this item's data.
                convertView = inflater.inflate(R.layout.item_guidle_info, null);
            }

            final TextView titleView = ViewHelper.findView(convertView, R.id.tv_title_guidle_info);
            final TextView headTypeView = ViewHelper.findView(convertView, R.id.tv_type_guidle_info);
            final TextView dateView = ViewHelper.findView(convertView, R.id.tv_date_guidle_info);
            final TextView timeView = ViewHelper.findView(convertView, R.id.tv_time_guidle_info);
            final TextView storeView = ViewHelper.findView(convertView, R.id.tv_store_guidle_info);
            final TextView tvState = ViewHelper.findView(convertView, R.id.tv_state_guidle_info);
            final ImageView imageView = ViewHelper.findView(convertView, R.id.img_pic_guidle_info);
            final View lineView = ViewHelper.findView(convertView, R.id.item_guide_line);
            final View otherLineView = ViewHelper.findView(convertView, R.id.item_guide_line_other);
            final View savePriceLineWhite = ViewHelper.findView(convertView, R.id.item_guide_line_white);
            final View savePriceLine = ViewHelper.findView(convertView, R.id.item_guide_line_bottom);

            titleView.setText(item.getTitle());
            // The line count is known only after layout, so this listener checks it once: it
            // removes itself on its first call, then shows the two bottom dividers when the title
            // wraps to two or more lines and hides them for a single line.
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onGlobalLayout() {
                    titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (titleView.getLineCount() >= 2) {
                        savePriceLineWhite.setVisibility(View.VISIBLE);
                        savePriceLine.setVisibility(View.VISIBLE);
                    } else {
                        savePriceLineWhite.setVisibility(View.GONE);
                        savePriceLine.setVisibility(View.GONE);
                    }
                }
            });

            dateView.setText(item.getCreated());
            // Defaults are reset first so a recycled row does not keep its previous item's state;
            // the type branches below then override them.
            tvState.setVisibility(View.GONE);

            /*图片加载*/
            int width = 600;
            // 600 is the width passed to getSizedUrl to build the image URL, and
            // list_loading_banner is shown until the image arrives.
            String imgUrl = ImageUrlUtils.getSizedUrl(App.getContext(), imageUrl, width);
            ImageLoader.getInstance().displayImage(imgUrl, R.drawable.list_loading_banner, imageView);

            headTypeView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            // Only the last row hides its separator: with 10 items, position 9 hides otherLineView
            // and positions 0 to 8 show it.
            if (getCount() - 1 == position) {
                otherLineView.setVisibility(View.GONE);
            } else {
                otherLineView.setVisibility(View.VISIBLE);
            }

            // The type string picks the row style: "guiderActivity", "guiderNew" and
            // "guiderKnowledge" each get their own badge text and colour resources, and any other
            // type hides the badge, store and time lines and shows lineView instead.
            if ("guiderActivity".equals(item.getType())) {//活动
                timeView.setVisibility(View.VISIBLE);
                timeView.setText("活动时间：" + item.getStartTime() + "至" + item.getEndTime());
                setTvState(item.getSummary(), storeView);
                storeView.setSingleLine(true);
                storeView.setText("活动门店：" + item.getStoreNameList());
                // This second call decides storeView's visibility, so it follows the start and end
                // times rather than the summary checked just above.
                setTvState(item.getStartTime() + item.getEndTime(), storeView);
                headTypeView.setText("活动");
                headTypeView.setTextColor(getResources().getColor(R.color.shape_rectangle_red));
                headTypeView.setBackgroundResource(R.drawable.shape_rectangle_red);
                tvState.setVisibility(View.VISIBLE);

                // Status 0, 1 and 2 select the not-started, in-progress and ended label with a
                // matching background; any other value hides both the state label and the type
                // badge.
                if (item.getActiveStatus() == 0) {
                    tvState.setText("未开始");
                    tvState.setBackgroundResource(R.drawable.img_state_yellow);
                } else if (item.getActiveStatus() == 1) {
                    tvState.setText("进行中");
                    tvState.setBackgroundResource(R.drawable.img_state_red);
                } else if (item.getActiveStatus() == 2) {
                    tvState.setText("已结束");
                    tvState.setBackgroundResource(R.drawable.img_state_gray);
                } else {
                    tvState.setVisibility(View.GONE);
                    headTypeView.setVisibility(View.GONE);
                }
            } else if ("guiderNew".equals(item.getType())) {//专题
                timeView.setVisibility(View.GONE);
                headTypeView.setText("专题");
                // Needed because an activity row may have made this recycled view single-line; the
                // summary then shows on up to two lines with an ellipsis at the end.
                storeView.setSingleLine(false);
                storeView.setText(item.getSummary());
                storeView.setMaxLines(2);
                storeView.setEllipsize(TextUtils.TruncateAt.END);
                setTvState(item.getSummary(), storeView);
                headTypeView.setTextColor(getResources().getColor(R.color.shape_rectangle_bule));
                headTypeView.setBackgroundResource(R.drawable.shape_rectangle_bule);
            } else if ("guiderKnowledge".equals(item.getType())) {//知识
                timeView.setVisibility(View.GONE);
                headTypeView.setText("知识");
                storeView.setText(item.getSummary());
                storeView.setSingleLine(false);
                storeView.setMaxLines(2);
                storeView.setEllipsize(TextUtils.TruncateAt.END);
                setTvState(item.getSummary(), storeView);
                headTypeView.setTextColor(getResources().getColor(R.color.shape_rectangle_org));
                headTypeView.setBackgroundResource(R.drawable.shape_rectangle_org);
            } else {
                headTypeView.setVisibility(View.GONE);
                // The other branches show storeView again only through setTvState, which is what
                // undoes this GONE when the row is reused for another type.
                storeView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        //设置文本是否为空
        private void setTvState(String str, TextView tv) {
            // Visibility follows StringUtils2.isEmpty: empty text gives GONE and anything else
            // VISIBLE, so the view always ends in one of these two states.
            if (StringUtils2.isEmpty(str)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
        }
    }
}
