/*
 * Shows a paged, pull-to-refresh list of group-buy offers for the current customer, with a share
 * button for the whole campaign. The base activity drives paging: onDataPrepare asks
 * EasySupportApi for one page, and standardCallback parses the reply and passes it back through
 * executeOnLoadDataSuccess. onGetView draws each offer from the first product in its item list,
 * and onClick handles back and share. The share icon is shown only while the last reply held at
 * least one offer.
 */
package app.zalletix.a15860.view.groupOn;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnBean;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;

/**
 * 拼团列表页
 */
public class GroupOnActivity extends BaseAbsActivity<PullToRefreshListView>
		implements View.OnClickListener {
	/**
	 * Formats prices with exactly two decimals, so 99 becomes "99.00" and 12.5 becomes "12.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	private TextView title, noRecordTextView;
	private ImageView ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_groupon,
				R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		((ImageView) findViewById(R.id.image_nogoods))
				.setImageResource(R.drawable.empty_image_product_list);
		noRecordTextView = (TextView) findViewById(R.id.textNoneData);
		noRecordTextView.setText("暂无相关商品，先去其他地方逛逛吧~");
		noRecordTextView.setTextSize(16);
		noRecordTextView.setTextColor(getResources().getColor(
				R.color.light_text_color));
		findViewById(R.id.ibt_back).setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("拼团活动");
		ivShare = (ImageView) findViewById(R.id.iv_share);
		ivShare.setImageResource(R.drawable.ic_title_share);
		ivShare.setOnClickListener(this);
		ivShare.setVisibility(View.VISIBLE);
		pullToRefreshAdapterViewBase.getRefreshableView()
				.setHeaderDividersEnabled(true);

		setFooterViewBgColor(R.color.background_color);

		initAdapter();
	}

	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		// Turns off the response handler's own toasts, so errors on this page appear only through
		// the empty-state text.
		standardCallback.setToastEnabled(false);
		// The current page index and page size come from the base class, so a pull-down or a
		// load-more only changes which page is requested.
		EasySupportApi.getInstance().getAllGroupActivityList(
				"" + AppSession.session.getCustomerId(), getIndexPage(), getPageSize(),
				standardCallback);
	}

	/**
	 * Shared by every page request. The isDrawDown() calls inside read the base class's current
	 * refresh direction, not a value captured when the request was sent.
	 */
	private ResponseHandler standardCallback = new ResponseHandler(this) {
		@Override
		public void onApiResponse(ApiResponse apiResponse) throws Exception {
			JsonHelper jsonHelper = new JsonHelper();
			if (apiResponse.isSuccess()) {
				List<GroupOnBean> groupOnBeans = jsonHelper.parseList(
						apiResponse.getString("groupActivityList"),
						GroupOnBean.class);
				// Passes the total so the base list can tell whether more pages remain; isDrawDown
				// decides whether the list is replaced or extended.
				executeOnLoadDataSuccess(groupOnBeans, apiResponse.getTotal(),
						isDrawDown());
				// Hides sharing when the offer list is empty, so a campaign with nothing listed
				// cannot be shared.
				if (CollectionUtils.isEmpty(groupOnBeans)) {
					ivShare.setVisibility(View.GONE);
				} else {
					ivShare.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onResult(ApiResponse apiResponse) {
			super.onResult(apiResponse);
			// Code "001" replaces the generic empty text with a message saying the customer's
			// store is not taking part in this campaign.
			if (apiResponse.getCode().equals("001")) {
				noRecordTextView.setText("您所在的门店暂时不参与该活动！");
			}
			ivShare.setVisibility(View.GONE);
			// Pushes an empty page with total 0 through the normal success path, so the list shows
			// its empty state instead of a spinner.
			executeOnLoadDataSuccess(null, 0, isDrawDown());
		}

		@Override
		public void onFailure(int statusCode) {

		}
	};

	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		// The click listener below captures this bean as final, so each reused row opens the
		// product for its current position.
		final GroupOnBean groupOnBean = (GroupOnBean) getModels().get(position);
		// Rows are recycled. Every style is therefore set again further down in both branches, so
		// a reused row never keeps a sold-out row's grey look.
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(
					R.layout.item_group_on, null);
		}
		ImageView groupOnGoodsIv = ViewHelper.findView(convertView,
				R.id.groupon_goods_iv);
		TextView groupOnOrginPriceTv = ViewHelper.findView(convertView,
				R.id.groupon_goods_orgin_price_tv);
		TextView groupOnPriceTv = ViewHelper.findView(convertView,
				R.id.groupon_price_tv);
		TextView groupOnPeopleNumTv = ViewHelper.findView(convertView,
				R.id.groupon_peopleNum_tv);
		ImageView saleOutIv = ViewHelper.findView(convertView,
				R.id.groupon_goods_saleout_iv);
		TextView goodsTitle = ViewHelper.findView(convertView,
				R.id.groupon_goods_title);
		ImageView groupOnBuyIv = ViewHelper.findView(convertView,
				R.id.groupon_buy_iv);
		View groupOnLine = ViewHelper.findView(convertView,
				R.id.item_group_on_line);

		ViewHelper.findView(convertView, R.id.groupon_item_ll).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the detail page of the offer's first product. That assumes
						// getItemList has at least one entry, as the rendering below also does.
						PageNavigator.openProductDetail(GroupOnActivity.this,
								((GroupOnGoodBean) groupOnBean.getItemList().get(0)).getLocalItemId());
					}
				});

		if (groupOnBean != null) {
			String url = ImageUrlUtils.getSizedUrl(this, ((GroupOnGoodBean) groupOnBean.getItemList()
					.get(0)).getPicUrl(), 800);
			int imageSize = DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 30);
			ImageLoader.getInstance().displayImage(url,
					R.drawable.ic_default_pro_bg, groupOnGoodsIv);
			StringUtils2.setText(groupOnOrginPriceTv, "原价: ¥"
					+ df.format(((GroupOnGoodBean) groupOnBean.getItemList().get(0)).getPrice()));
			// setFlags replaces all paint flags, so anti-aliasing is passed along with the
			// strike-through. The original price, for example "原价: ¥99.00", appears crossed out.
			groupOnOrginPriceTv.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			StringUtils2.setText(groupOnPriceTv, "¥" + df.format(groupOnBean.getGroupPrice()));
			StringUtils2.setText(groupOnPeopleNumTv, groupOnBean.getGroupNum() + "人团");
			StringUtils2.setText(goodsTitle, ((GroupOnGoodBean) groupOnBean.getItemList()
					.get(0)).getTitle());
			// Item status 2 is treated as sold out. It shows the sold-out badge, a grey buy button
			// and grey price and divider; any other status uses the red button and main colour.
			if (((GroupOnGoodBean) groupOnBean.getItemList().get(0)).getItemStatus() == 2) {
				saleOutIv.setVisibility(View.VISIBLE);
				groupOnBuyIv.setImageResource(R.drawable.img_button_gray);
				groupOnPeopleNumTv.setTextColor(getResources().getColor(
						R.color.light_text_color));
				groupOnPriceTv.setTextColor(getResources().getColor(
						R.color.light_text_color));
				groupOnLine.setBackgroundColor(getResources().getColor(
						R.color.light_text_color));
			} else {
				groupOnBuyIv.setImageResource(R.drawable.img_button_red);
				saleOutIv.setVisibility(View.GONE);
				groupOnPeopleNumTv.setTextColor(getResources().getColor(
						R.color.main_color));
				groupOnPriceTv.setTextColor(getResources().getColor(
						R.color.main_color));
				groupOnLine.setBackgroundColor(getResources().getColor(
						R.color.main_color));
			}

		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:
			finishAnimation();
			break;
		case R.id.iv_share:
			// The share title is the business name followed by a fixed slogan.
			String shareTitle = AppSession.session.getGuideBean().getBusinessName() + "拼团活动火热开启！";
			// Builds the H5 campaign link from the H5 base URL with the store id and the business
			// id. appendShareParams then adds the share parameters before the link is set on the
			// content.
			String url = String.format(
					"%s/easyPromotionGroup?app=1&storeId=%s&tmallShopId=%s",
					AppSession.getH5Url(), AppSession.session.getGuideBean()
							.getStoreId(), AppSession.session.getGuideBean()
							.getBusinessId());
			String shareImageUrl = AppSession.getShareImageUrl();
			ShareContent shareContent = new ShareContent();
			shareContent.setTitle(shareTitle);
			shareContent.setImageUrl(shareImageUrl);
			shareContent.setContent("快来加入拼团行动，更多拼团特惠商品邀您与好友共享~");
			shareContent.setUrl(AgentUrlHelper.appendShareParams(url));

			// Gives the share engine a scan hint, shown with a code that opens the campaign.
			ShareEngineConfig mqqShareEngine = new ShareEngineConfig();
			mqqShareEngine.setScanTip("扫码查看更多商品信息");
			shareContent.setEngineConfig(mqqShareEngine);
			Platform[] platforms = ShareHelper.getPlatforms(shareContent);
			ShareManager.getInstance().share(this, shareContent, platforms, null, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one in onPause, so the analytics library can pair start and
		// end into one visit.
		StatService.onPageStart(this, "拼团活动页");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "拼团活动页");
	}
}
