/*
 * Builds the home-page hot news strip. createView inflates the layout and keeps the activity.
 * bindData then fills the vertical switching text with at most three articles, or hides the strip
 * when there are none. createView must run first, because bindData looks up its views in rootView.
 * A tap on the icon logs an analytics event and opens the news activity.
 */
package app.zalletix.client.view.customizedView;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.a15860.view.customView.VerticalSwitchTextView;
import app.zalletix.client.view.homepage.ActivityNewsActivity;

import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页热点新闻消息view
 */
public class HotNewsView implements View.OnClickListener {

	private BaseActivity activity;
	private View rootView;
	private int displayMode = 0;
	public HotNewsView() {
		super();
	}
	
	public View createView(BaseActivity mActivity, int mode) {
		this.activity = mActivity;
		this.displayMode = mode;
		this.rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_hotnews_home, null);
		return rootView;
	}
	
	VerticalSwitchTextView switchTextView;
	List<ArticleInfoBean> articles;
	public void bindData(List<ArticleInfoBean> list) {
		LinearLayout newsLayout = (LinearLayout) rootView.findViewById(R.id.hot_news_ll);
		View leftLine = rootView.findViewById(R.id.hot_news_border_tv);
		switchTextView = (VerticalSwitchTextView) rootView.findViewById(R.id.hot_news_message_tv);
		View icon = rootView.findViewById(R.id.hot_news_iv);

		leftLine.setVisibility(View.GONE);
		icon.setOnClickListener(this);
		
		// A null or empty list hides the whole strip and returns early; the left line is already
		// hidden and the icon listener already set at that point.
		if (list == null || list.size() == 0) {
			newsLayout.setVisibility(View.GONE);
			return;
			
		}
		
		newsLayout.setVisibility(View.VISIBLE);
		
		// subList is a view over the caller's list, not a copy: five articles give items 0 to 2,
		// and two articles are passed on as they are.
		List<ArticleInfoBean> filterList = list.size() > 3 ? list.subList(0, 3) : list;
		
		switchTextView.setTextContent(filterList);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.hot_news_iv:	// 首页热点新闻点击
			MobclickAgent.onEvent(activity, "homeHotNews");
			Intent intent = new Intent(activity, ActivityNewsActivity.class);
			activity.startActivity(intent, false);
			break;

		default:
			break;
		}
	}

}
