/*
 * Shows a user's vouchers on two pages, current and history, held in a ViewPager whose fragments
 * are filtered by a coupon type. The type is chosen at launch or from a dropdown under the title.
 * It arrives as the "CouponType" intent extra and is pushed into both fragments through setType. A
 * change made in the dropdown is also broadcast as "ACTION_REFRESH_VOUCHERS". A shared header
 * above the pager follows list scrolling: the fragments report scrolls through the ScrollTabHolder
 * callbacks, the header moves up until it reaches a fixed offset, and on a page change the new
 * page is told how much header still shows. Type 5 uses a taller header with a rules area and its
 * own sizes, and every other type uses the common ones.
 */
package app.zalletix.a15860.view.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.ScrollTabHolder;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

/**
 * Registered with the pager adapter as the scroll listener for its pages, so it receives scroll
 * reports from both fragments but acts only on those from the page on screen.
 */
public class VouchersActivity extends RealBaseActivity implements OnClickListener, ScrollTabHolder
{
	private TextView title;
	/**
	 * Views can only be translated from API 11 onward, so on older releases the header is moved
	 * with layout() instead; Build.VERSION.SDK holds the release number as a string, hence the
	 * parse.
	 */
	public static final boolean	NEED_RELAYOUT	= Integer.valueOf(Build.VERSION.SDK) < 11;
	protected RadioGroup		group;
	protected RadioButton		btnNow, btnHistory;				//当前优惠券、历史优惠券
	protected ImageView tab, tabTed;
	/**
	 * Placeholder until initView reads the intent; after that it holds the type now shown, which
	 * the dropdown sets to 0, 1, 3, 4 or 5.
	 */
	private int					couponType	= -2;
	protected FragmentManager	manager;
	int							count		= 0;
	/**
	 * Type the screen was opened with; set once in initView and passed to the fragments next to
	 * the current couponType.
	 */
	int							type		= -1;

	/**
	 * Set on a page change so that onScroll skips the next report while the header sits
	 * unscrolled, giving the new page time to be adjusted.
	 */
	private boolean				reLocation	= false;

	private int					headerTop;
	private View				header;
	private ViewPager			viewPager;

	private ScrollTabPagerAdapter mAdapter;

	private RelativeLayout fuHeadViewRl;//福利券，動態頭部視圖容器
	/**
	 * 头部高度
	 */
	private int					headerHeight;

	/**
	 * 头部要隐藏的距离
	 */
	private int					headerTranslationDis;
	/**
	 * Last header scroll distance from onHeaderScroll, in pixels; getScrollY subtracts it while
	 * the first list item is visible, and a non-zero value lets onScroll act even right after a
	 * page switch.
	 */
	private int headerScrollSize = 0;
	/**
	 * 头部高度
	 */
	private int					commonHeaderHeight;

	/**
	 * 头部要隐藏的距离
	 */
	private int					commonHeaderTranslationDis;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.activity_vouchersnew, R.layout.title_default);
	}

	@Override
	public void initView()
	{
		super.initView();
		// Header sizes must be read before any scroll callback can use them.
		getHeaderHeight();

		ImageView shareBtn = (ImageView) findViewById(R.id.iv_share);
		shareBtn.setImageResource(R.drawable.ic_details);
		shareBtn.setOnClickListener(this);
		shareBtn.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.tv_title);
		fuHeadViewRl = (RelativeLayout) findViewById(R.id.rl_fu_head_view);
		findViewById(R.id.tv_fu_active_rule).setOnClickListener(this);
		// Must be read before setupPager, whose setType hands the type to the fragments; a missing
		// extra means 0.
		couponType = getIntent().getIntExtra("CouponType", 0);//请求类型，默认全部为0
		type = couponType;
		LogUtil.debug(TAG, "------------------setVisiao=-----------------" + type);
		switch (couponType)
		{
			case 0:
				title.setText("全部");
				fuHeadViewRl.setVisibility(View.GONE);
				break;
			case 1:
				title.setText("代金券");
				fuHeadViewRl.setVisibility(View.GONE);
				break;
			case 3:
				title.setText("优惠券");
				fuHeadViewRl.setVisibility(View.GONE);
				break;
			case 4:
				title.setText("礼品券");
				fuHeadViewRl.setVisibility(View.GONE);
				break;
			case 5:
				title.setText("福利券");
				fuHeadViewRl.setVisibility(View.VISIBLE);
				// The flag is written true only when the user confirms the welfare guide dialog,
				// so while it reads false the guide opens on entry.
				Boolean isFirstShowFuOverView = SpUtils.getBoolean(this,"isFirstShowFuOverView");
				LogUtil.info(TAG,"isFirstShowFuOverView"+isFirstShowFuOverView);
				if (!StringUtils2.isEmpty(isFirstShowFuOverView + "") && isFirstShowFuOverView == false){
					showFuVouchersOverViewDialog();
				}
				break;
		}

		// The title starts with the down arrow; the arrow points up only while the type dropdown
		// is open.
		isShowVoucherTypeDialog(false);
		title.setTextSize(20);
		title.setOnClickListener(this);

		((ImageButton) findViewById(R.id.ibt_back)).setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.pager);

		// Creates the adapter and both fragments; the page listener installed there uses tab,
		// tabTed, btnNow and btnHistory, which are found below, only once the page changes.
		setupPager();

		group = (RadioGroup) findViewById(R.id.vouchers_group);
		btnNow = (RadioButton) findViewById(R.id.vouchers_now_button);
		btnNow.setTextColor(getResources().getColor(R.color.main_color));
		btnHistory = (RadioButton) findViewById(R.id.vouchers_history_button);
		btnNow.setOnClickListener(new TabClickListener(0));
		btnHistory.setOnClickListener(new TabClickListener(1));

		tab = (ImageView) findViewById(R.id.tab_select);
		tabTed = (ImageView) findViewById(R.id.tab_selected);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibt_back:
				finishAnimation();
			break;
			case R.id.tv_title:
				// Flips the arrow up before the popup opens; the popup's dismiss listener flips it
				// back.
				isShowVoucherTypeDialog(true);
				initVouchersTypePopWin();
				break;
			case R.id.iv_share:
				WebPageLauncher view = new WebPageLauncher(this);
				view.openHomeUrl();
				break;
			case R.id.tv_fu_active_rule:
				showFuActivityRuleDialog();
				break;
		}
	}

	/**
	 * true sets the up arrow and false the down arrow as the title's right-hand compound drawable.
	 */
	public void isShowVoucherTypeDialog(boolean boo){
		if (boo){
			Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_up);
			// setCompoundDrawables draws at the drawable's own bounds, so without sizing them here
			// the arrow would have zero size and not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			title.setCompoundDrawables(null, null, drawable, null);
		}else {
			Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			title.setCompoundDrawables(null, null, drawable, null);
		}
	}
	/*
	 * 福利券活动规则对话框
	 */
	private void showFuActivityRuleDialog(){
		// The dialog is shown before its window content is replaced with the rules layout; the
		// close icon inside that layout dismisses it.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_fu_active_rule);
		dialog.getWindow().findViewById(R.id.iv_fu_rule_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After any returning activity, whatever the request or result code, both pages reload
        // their data.
        super.onActivityResult(requestCode, resultCode, data);
        ((VouchersListFragment)mAdapter.getItem(0)).onDataPrepare(true);
		((VouchersListHisFragment)mAdapter.getItem(1)).onDataPrepare(true);
    }

    //	优惠券类型选择popwindow
	private void initVouchersTypePopWin(){
		View vouchersTypeView = LayoutInflater.from(this).inflate(R.layout.item_vouchers_type_list,null);
		// The popup covers the whole screen, so a tap on its ll_popwin_layout root outside the
		// list closes it; a background drawable is set because without one a PopupWindow does not
		// close on outside touches on older platforms.
		final PopupWindow vouchersTypePopWin = new PopupWindow(vouchersTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		vouchersTypePopWin.setBackgroundDrawable(new BitmapDrawable());
		vouchersTypePopWin.setOutsideTouchable(true);
		vouchersTypePopWin.setFocusable(true);
		// Drops the list 12 dp below the title, converted to pixels for the device density.
		vouchersTypePopWin.showAsDropDown(title, 0, DensityUtils.dip2px(this, 12));
		vouchersTypePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isShowVoucherTypeDialog(false);
			}
		});

		LinearLayout allVoucherstype = (LinearLayout) vouchersTypeView.findViewById(R.id.ll_all_vouchers);
		LinearLayout daiVoucherstype = (LinearLayout) vouchersTypeView.findViewById(R.id.ll_dai_vouchers);
		LinearLayout youVoucherstype = (LinearLayout) vouchersTypeView.findViewById(R.id.ll_you_vouchers);
		LinearLayout liVoucherstype = (LinearLayout) vouchersTypeView.findViewById(R.id.ll_li_vouchers);
		LinearLayout fuVoucherstype = (LinearLayout) vouchersTypeView.findViewById(R.id.ll_fu_vouchers);

		final TextView allType = (TextView) vouchersTypeView.findViewById(R.id.tv_all_vouchers_type);
		final TextView daiType = (TextView) vouchersTypeView.findViewById(R.id.tv_dai_vouchers_type);
		final TextView youType = (TextView) vouchersTypeView.findViewById(R.id.tv_you_vouchers_type);
		final TextView liType = (TextView) vouchersTypeView.findViewById(R.id.tv_li_vouchers_type);
		final TextView fuType = (TextView) vouchersTypeView.findViewById(R.id.tv_fu_vouchers_type);
		// Marks the entry for the type now shown; any other value leaves every entry unselected.
		switch ( couponType){
			case 0:
				allType.setSelected(true);
				break;
			case 1:
				daiType.setSelected(true);
				break;
			case 3:
				youType.setSelected(true);
				break;
			case 4:
				liType.setSelected(true);
				break;
			case 5:
				fuType.setSelected(true);
				break;
		}

		LinearLayout popWin = (LinearLayout) vouchersTypeView.findViewById(R.id.ll_popwin_layout);
		popWin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vouchersTypePopWin.dismiss();
			}
		});

		// One intent is shared by all entries; each click overwrites the same extras before
		// sending, so a broadcast never carries an earlier type.
		final Intent refreshIntent = new Intent();
		refreshIntent.setAction("ACTION_REFRESH_VOUCHERS");

		allVoucherstype.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				allType.setSelected(true);
				daiType.setSelected(false);
				youType.setSelected(false);
				liType.setSelected(false);
				fuType.setSelected(false);
				title.setText("全部");
				vouchersTypePopWin.dismiss();

				// couponType is updated before setType pushes it to both fragments and before it
				// goes into the broadcast, which also asks for page 1 with fromType 1.
				couponType = 0;
				setType();
				refreshIntent.putExtra("CouponType",couponType);
				refreshIntent.putExtra("indexPage", 1);
				refreshIntent.putExtra("fromType",1);
				sendBroadcast(refreshIntent);
				// The rules header belongs to the welfare type only, so this entry hides it.
				fuHeadViewRl.setVisibility(View.GONE);
				startLoading();
			}
		});

		daiVoucherstype.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				daiType.setSelected(true);
				youType.setSelected(false);
				liType.setSelected(false);
				fuType.setSelected(false);
				title.setText("代金券");
				vouchersTypePopWin.dismiss();

				couponType = 1;
				setType();
				refreshIntent.putExtra("CouponType",couponType);
				refreshIntent.putExtra("indexPage", 1);
				refreshIntent.putExtra("fromType",1);
				sendBroadcast(refreshIntent);
				fuHeadViewRl.setVisibility(View.GONE);
				startLoading();
			}
		});

		youVoucherstype.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				daiType.setSelected(false);
				youType.setSelected(true);
				liType.setSelected(false);
				fuType.setSelected(false);
				title.setText("优惠券");
				vouchersTypePopWin.dismiss();

				couponType = 3;
				setType();
				refreshIntent.putExtra("CouponType",couponType);
				refreshIntent.putExtra("indexPage", 1);
				refreshIntent.putExtra("fromType",1);
				sendBroadcast(refreshIntent);
				fuHeadViewRl.setVisibility(View.GONE);
				startLoading();
			}
		});
		liVoucherstype.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				daiType.setSelected(false);
				youType.setSelected(false);
				liType.setSelected(true);
				fuType.setSelected(false);
				title.setText("礼品券");
				vouchersTypePopWin.dismiss();

				couponType = 4;
				setType();
				refreshIntent.putExtra("CouponType",couponType);
				refreshIntent.putExtra("indexPage", 1);
				refreshIntent.putExtra("fromType",1);
				sendBroadcast(refreshIntent);
				fuHeadViewRl.setVisibility(View.GONE);
				startLoading();
			}
		});
		fuVoucherstype.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				daiType.setSelected(false);
				youType.setSelected(false);
				liType.setSelected(false);
				fuType.setSelected(true);
				title.setText("福利券");
				vouchersTypePopWin.dismiss();

				// Also switches the scroll code to the taller header's sizes, since those are
				// chosen by couponType being 5; the guide opens if not yet confirmed and the rules
				// header is shown.
				couponType = 5;
				setType();
				refreshIntent.putExtra("CouponType",couponType);
				refreshIntent.putExtra("indexPage", 1);
				refreshIntent.putExtra("fromType",1);
				sendBroadcast(refreshIntent);
				Boolean isFirstShowFuOverView = SpUtils.getBoolean(VouchersActivity.this,"isFirstShowFuOverView");
				if (!StringUtils2.isEmpty(isFirstShowFuOverView + "") && isFirstShowFuOverView == false){
					showFuVouchersOverViewDialog();
				}
				fuHeadViewRl.setVisibility(View.VISIBLE);
				startLoading();
			}
		});

	}

	/**
	 * 福利券使用说明新手引导
	 */
	public void showFuVouchersOverViewDialog(){
		final AlertDialog dialog= new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_fu_over_view);
		// Stretched to full screen; confirming stores the flag that stops the guide opening again
		// from initView or the dropdown.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().findViewById(R.id.iv_fu_over_view_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SpUtils.put(VouchersActivity.this, "isFirstShowFuOverView", true);
				dialog.dismiss();
			}
		});
	}

	private void getHeaderHeight()
	{
		// Offsets are stored negative so they serve directly as the lowest header translation in
		// Math.max; an offset of 200 px becomes -200, and the header never moves higher than that.
		headerHeight = getResources().getDimensionPixelSize(R.dimen.max_header_height);
		headerTranslationDis = -getResources().getDimensionPixelSize(R.dimen.header_offset_dis);
		commonHeaderHeight = getResources().getDimensionPixelSize(R.dimen.common_max_header_height);
		commonHeaderTranslationDis = -getResources().getDimensionPixelSize(R.dimen.common_header_offset_dis);
	}

	private void setupPager()
	{
		header = findViewById(R.id.header);

		mAdapter = new ScrollTabPagerAdapter(getSupportFragmentManager(), this);
		mAdapter.setTabHolderScrollingListener(this);
		// Pages within the adapter's cache count are kept alive while swiping instead of being
		// destroyed.
		viewPager.setOffscreenPageLimit(mAdapter.getCacheCount());
		viewPager.setAdapter(mAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Gives the fragments the type read from the intent right after the adapter is created.
		setType();
	}

	/**
	 * Left empty because the activity only receives scroll reports; the pages get adjustScroll
	 * from onPageSelected.
	 */
	@Override
	public void adjustScroll(int scrollHeight)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition)
	{
		// Reports from a page not on screen are ignored so a hidden list cannot move the shared
		// header.
		if (viewPager.getCurrentItem() == pagerPosition)
		{
			// Skips the one report right after a page switch while the header is unscrolled;
			// reLocation is cleared in either case.
			if (headerScrollSize != 0 || !reLocation)
			{
				reLocation = false;
				int headerTranslationDiss;
				if (couponType == 5){
					headerTranslationDiss = headerTranslationDis;
					LogUtil.debug(TAG,"---if----couponType-----"+couponType);
				}else {
					LogUtil.debug(TAG,"---else----couponType-----"+couponType);
					headerTranslationDiss = commonHeaderTranslationDis;
				}
				// The list's scroll distance is negated to a translation and clamped at the
				// offset: with an offset of -200, a list scrolled 350 px gives max(-350, -200) =
				// -200, and one scrolled 120 px gives -120.
				final int scrollY = Math.max(-getScrollY(view), headerTranslationDiss);
				if (NEED_RELAYOUT)
				{
					headerTop = scrollY;
					// layout() is posted to run after the current layout pass; headerTop keeps the
					// value the runnable reads and onPageSelected uses.
					header.post(new Runnable()
					{

						@Override
						public void run()
						{
							LogUtil.error("Main", "scorry1=" + headerTop);
							header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
						}
					});
				}
				else
				{
					header.setTranslationY(Math.max(scrollY, headerTranslationDiss));
				}
			}
			reLocation = false;
		}
	}

	@Override
	public void onHeaderScroll(boolean isHeader, int scrollY, int pagerPosition)
	{
		if (viewPager.getCurrentItem() == pagerPosition)
		{
			// Stored for getScrollY and for the gate in onScroll.
			headerScrollSize = scrollY;
			if (NEED_RELAYOUT)
			{
				header.post(new Runnable()
				{

					@Override
					public void run()
					{
						LogUtil.error("Main", "scorry=" + (-headerScrollSize));
						header.layout(0, -headerScrollSize, header.getWidth(), -headerScrollSize + header.getHeight());
					}
				});
			}
			else
			{
				int translationDiss;
				if (couponType == 5){
					LogUtil.debug(TAG,"---if-Math.---couponType-----"+couponType);
					translationDiss = headerTranslationDis;
				}else {
					LogUtil.debug(TAG,"---else-Math.---couponType-----"+couponType);
					translationDiss = commonHeaderTranslationDis;
				}
				// Same clamp as in onScroll: a header scroll of 80 gives -80, and a scroll of 500
				// with an offset of -200 gives -200.
				header.setTranslationY(Math.max(-scrollY, translationDiss));
			}
		}
	}

	/**
	 * Estimates how far the list has scrolled from its first visible child, taking item 0 as the
	 * header placeholder of headerHeight or commonHeaderHeight. Every later row is taken as the
	 * height of that child. Returns 0 when the list has no children.
	 */
	public int getScrollY(AbsListView view)
	{
		View c = view.getChildAt(0);
		if (c == null)
		{
			return 0;
		}

		int top = c.getTop();
		int firstVisiblePosition = view.getFirstVisiblePosition();

		int height;
		if(couponType == 5){
			height = headerHeight;
			LogUtil.debug(TAG,"---if--fir--couponType-----"+couponType);
		}else{
			LogUtil.debug(TAG,"---else--fir--couponType-----"+couponType);
			height = commonHeaderHeight;
		}


		// While the placeholder is visible its top already gives the distance, less any header
		// scroll.
		if (firstVisiblePosition == 0)
		{
			top -= headerScrollSize;
		}
		else if (firstVisiblePosition == 1)
		{
			// 第二项可见时直接取 -top
		}
		else
		{
			// Past the second item, the placeholder and rows are added as fixed heights: position
			// 3, top -20, placeholder 600 and rows 100 give -20 - 600 - 100 = -720, so 720 is
			// returned.
			top = top - height - (firstVisiblePosition - 2) * c.getHeight();
		}

		return -top;
	}

	/**
	 * The casts require the adapter to hold the current-vouchers fragment at 0 and the history
	 * fragment at 1; both receive the current type and the entry type.
	 */
	private void setType()
	{
		((VouchersListFragment) mAdapter.getItem(0)).setPage(couponType, type);
		((VouchersListHisFragment) mAdapter.getItem(1)).setPage(couponType, type);
	}

	public class MyOnPageChangeListener implements OnPageChangeListener
	{
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageSelected(int arg0)
		{
			// Page 0 holds current vouchers and any other page history; indicator image, check
			// state and text colors are switched to match.
			if (arg0 == 0)
			{
				tab.setVisibility(View.VISIBLE);
				tabTed.setVisibility(View.INVISIBLE);
				btnNow.setChecked(true);
				btnHistory.setChecked(false);
				btnNow.setTextColor(getResources().getColor(R.color.main_color));
				btnHistory.setTextColor(getResources().getColor(R.color.dark_text_color));
			}
			else
			{
				tabTed.setVisibility(View.VISIBLE);
				tab.setVisibility(View.INVISIBLE);
				btnNow.setChecked(false);
				btnHistory.setChecked(true);
				btnNow.setTextColor(getResources().getColor(R.color.dark_text_color));
				btnHistory.setTextColor(getResources().getColor(R.color.main_color));
			}
			// Set so that onScroll skips the next report from the new page while it is being
			// adjusted.
			reLocation = true;
			// Takes the new page's holder by index from the adapter and scrolls its list to start
			// where the header now ends; a 600 px header translated by -200 leaves 400 px showing,
			// so 400 is passed.
			ScrollTabHolder currentHolder = mAdapter.getScrollTabHolders().valueAt(arg0);
			if (NEED_RELAYOUT)
			{
				currentHolder.adjustScroll(header.getHeight() + headerTop);
			}
			else
			{
				currentHolder.adjustScroll((int) (header.getHeight() + header.getTranslationY()));
			}
		}
	}

	class TabClickListener implements OnClickListener
	{
		int	tabIndex	= 0;

		public TabClickListener(int i)
		{
			tabIndex = i;
		}

		@Override
		public void onClick(View v)
		{
			// Colors change at once on the tap; setCurrentItem then fires onPageSelected, which
			// sets them again and adjusts the header when the page actually changes.
			if (tabIndex == 0)
			{
				btnNow.setTextColor(getResources().getColor(R.color.main_color));
				btnHistory.setTextColor(getResources().getColor(R.color.dark_text_color));
			}
			else
			{
				btnNow.setTextColor(getResources().getColor(R.color.dark_text_color));
				btnHistory.setTextColor(getResources().getColor(R.color.main_color));
			}
			viewPager.setCurrentItem(tabIndex);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The start here and the end in onPause use the same page name so the analytics service
		// can match them.
		StatService.onPageStart(this, "我的券列表");
	}

	@Override
	public void onPause()
	{
		super.onPause();

		StatService.onPageEnd(this, "我的券列表");
	}
}
