/*
 * Hosts two voucher list pages in a ViewPager under one shared header that slides up as the
 * visible page's list scrolls, up to a fixed limit. initView loads the header dimensions, wires
 * the title-bar buttons and builds the pager, whose adapter items 0 and 1 are the two list
 * fragments. The fragments report scrolling through onScroll and onHeaderScroll, which move the
 * header by translation or, on old platform versions, by re-laying it out. On a page change, the
 * tab images and radio buttons are synced, and the new page is told how much header is still
 * visible.
 */
package app.zalletix.a15860.view.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.ScrollTabHolder;

import com.sylarix.module.common.LogUtil;

public class FuVoucherActivity extends RealBaseActivity implements View.OnClickListener, ScrollTabHolder {

    private TextView title;
    private RelativeLayout fuHeadViewRl;
    /**
     * Chooses the header dimension set the scroll code uses: 5 takes max_header_height and
     * header_offset_dis, and any other value takes the common_ ones. setType() also passes it to
     * both fragments.
     */
    private int couponType = 5;
    private ViewPager viewPager;
    private View header;
    private ScrollTabPagerAdapter mAdapter;
    protected RadioGroup group;
    protected RadioButton btnNow;//正在进行中
    protected RadioButton btnHistory;//历史福利券
    protected ImageView tab;
    private ImageView tabTed;
    protected FragmentManager manager;
    int count = 0;
    /**
     * View.setTranslationY exists only from API 11, so below that the header is moved by calling
     * layout() with new bounds instead; Build.VERSION.SDK is a string, parsed here.
     */
    public static final boolean NEED_RELAYOUT = Integer.valueOf(Build.VERSION.SDK) < 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_fu_voucher, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before the pager is built, since the scroll callbacks read the dimensions
        // loaded here.
        getHeaderHeight();
        TextView tvRightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setBackgroundResource(R.drawable.ic_details);
        tvRightBtn.setOnClickListener(this);

        title = (TextView)findViewById(R.id.tv_title);
        fuHeadViewRl = (RelativeLayout) findViewById(R.id.rl_fu_head_view);
        findViewById(R.id.tv_fu_active_rule).setOnClickListener(this);


        // Has to be set before setupPager() below, which calls setType() and hands this value to
        // both fragments; otherwise they would receive -1.
        type = couponType;
        fuHeadViewRl.setVisibility(View.VISIBLE);
        title.setText("福利券");
        title.setTextSize(20);//仅为该activity大小，其余界面样式不变
        title.setOnClickListener(this);

        ((ImageButton) findViewById(R.id.ibt_back)).setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        setupPager();

        group = (RadioGroup) findViewById(R.id.vouchers_group);
        btnNow = (RadioButton) this.findViewById(R.id.vouchers_now_button);
        btnHistory = (RadioButton) this.findViewById(R.id.vouchers_history_button);
        // Tapping a radio button only switches the page; the checked state and indicator images
        // are then updated in MyOnPageChangeListener.onPageSelected.
        btnNow.setOnClickListener(new TabSwitchListener(0));
        btnHistory.setOnClickListener(new TabSwitchListener(1));
        tab = (ImageView) this.findViewById(R.id.tab_select);
        tabTed = (ImageView) this.findViewById(R.id.tab_selected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_rightBtn:
                WebPageLauncher webLauncher = new WebPageLauncher(FuVoucherActivity.this);
                webLauncher.openHomeUrl();
                break;
            case R.id.tv_fu_active_rule:
                showFuActivityRuleDialog();
                break;
        }
    }

    /**
     * The custom layout is put into the dialog's window after show(), and the close view is looked
     * up inside that layout.
     */
    private void showFuActivityRuleDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_fu_active_rule);
        dialog.getWindow().findViewById(R.id.iv_fu_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reloads both lists whatever the request or result code, casting adapter items 0 and 1 to
     * their fragment types.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新列表
        ((VouchersListFragment) mAdapter.getItem(0)).onDataPrepare(true);
        ((VouchersListHisFragment) mAdapter.getItem(1)).onDataPrepare(true);
    }

    private int headerHeight;
    private int headerTranslationDis;
    private int commonHeaderHeight;
    private int commonHeaderTranslationDis;
    private int headerTop = 0;
    private int headerScrollSize = 0;

    /**
     * The offsets are stored negated so they act as the lower bound for the header's translation:
     * the header can rise by at most that many pixels.
     */
    private void getHeaderHeight() {
        headerHeight = getResources().getDimensionPixelSize(R.dimen.max_header_height);
        headerTranslationDis = -getResources().getDimensionPixelSize(R.dimen.header_offset_dis);
        commonHeaderHeight = getResources().getDimensionPixelSize(R.dimen.common_max_header_height);
        commonHeaderTranslationDis = -getResources().getDimensionPixelSize(R.dimen.common_header_offset_dis);
    }

    private void setupPager() {
        header = findViewById(R.id.header);
        mAdapter = new ScrollTabPagerAdapter(getSupportFragmentManager(), this);

        mAdapter.setTabHolderScrollingListener(this);
        viewPager.setOffscreenPageLimit(mAdapter.getCacheCount());
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        setType();
    }


    @Override
    public void adjustScroll(int scrollHeight) {
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only the page currently shown moves the shared header; scroll events from the other page
        // are ignored.
        if (viewPager.getCurrentItem() == pagePosition) {
            int baseTranslationY = 0;
            // After a page switch, the first scroll event is dropped while headerScrollSize is
            // still 0. The flag is cleared on this path and the next, so at most one event is
            // skipped.
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
                return;
            }
            reLocation = false;

            if(couponType == 5){
                baseTranslationY =  headerTranslationDis;
                LogUtil.debug(TAG,"---if----couponType-----"+couponType);
            }else{
                LogUtil.debug(TAG,"---else----couponType-----"+couponType);
                baseTranslationY =  commonHeaderTranslationDis;
            }

            int scrollY = getScrollY(view);

            if (NEED_RELAYOUT) {
                // Clamps the header at baseTranslationY: with scrollY 300 and base -200, max(-300,
                // -200) gives -200, so the header rises 200px and stops. The relayout is posted to
                // run later on the header's message queue.
                headerTop = Math.max(-scrollY, baseTranslationY);
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("Main", "scorry1=" + headerTop);
                        header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                    }
                });
            } else {
                header.setTranslationY(Math.max(Math.max(-scrollY, baseTranslationY), baseTranslationY));
            }

        }
    }

    /**
     * Estimates the list's scroll distance from its first visible child, returning 0 when there is
     * none. At position 0 it adds the onHeaderScroll offset, and at position 1 it uses only the
     * hidden part. Beyond that, each row after position 1 counts as tall as the first visible
     * child: position 4, height 100, top -30 and header 400 give 400 + 100*2 + 30 = 630.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int baseHeaderHeight = 0;
        if(couponType == 5){
            baseHeaderHeight =  headerHeight;
            LogUtil.debug(TAG,"---if--fir--couponType-----"+couponType);
        }else{
            baseHeaderHeight =  commonHeaderHeight;
            LogUtil.debug(TAG,"---else--fir--couponType-----"+couponType);
        }

        int scrollY = 0;

        if (firstVisiblePosition == 0) {
            scrollY = (-top + headerScrollSize);
        } else if (firstVisiblePosition == 1) {
            scrollY = -top;
        } else {
            scrollY = baseHeaderHeight + c.getHeight() * (firstVisiblePosition - 2) + (-top);
        }
        return scrollY;
    }

    private boolean reLocation = false;

    /**
     * Records the offset used by getScrollY() and the skip check in onScroll(). The relayout path
     * moves the header by the full scrollHeight. The translation path clamps it, so scrollHeight
     * 350 with base -200 gives -200.
     */
    @Override
    public void onHeaderScroll(boolean animated, int scrollHeight, int pagePosition) {
        if (viewPager.getCurrentItem() == pagePosition) {
            headerScrollSize = scrollHeight;
            if (NEED_RELAYOUT) {
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.error("Main", "scorry=" + -headerScrollSize);
                        header.layout(0, -headerScrollSize, header.getWidth(), -headerScrollSize + header.getHeight());
                    }
                });
            } else {
                int baseHeaderTranslationDis = 0;
                if(couponType == 5){
                    LogUtil.debug(TAG,"---if-Math.---couponType-----"+couponType);
                    baseHeaderTranslationDis =  headerTranslationDis;
                }else{
                    LogUtil.debug(TAG,"---else-Math.---couponType-----"+couponType);
                    baseHeaderTranslationDis =  commonHeaderTranslationDis;
                }
                header.setTranslationY(Math.max(-scrollHeight, baseHeaderTranslationDis));
            }
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Syncs the indicators and radio buttons and arms reLocation. It then tells the new page's
         * holder, fetched with valueAt(position), the header's visible height: height plus its
         * negative offset, e.g. 500 + (-200) = 300.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                tab.setVisibility(View.VISIBLE);
                tabTed.setVisibility(View.INVISIBLE);
                btnNow.setChecked(true);
                btnHistory.setChecked(false);
            } else  {
                tabTed.setVisibility(View.VISIBLE);
                tab.setVisibility(View.INVISIBLE);
                btnNow.setChecked(false);
                btnHistory.setChecked(true);
            }

            reLocation = true;
            ScrollTabHolder holder = mAdapter.getScrollTabHolders().valueAt(position);
            if (NEED_RELAYOUT) {
                holder.adjustScroll(header.getHeight() + headerTop);
            } else {
                holder.adjustScroll((int) (header.getHeight() + header.getTranslationY()));
            }
        }
    }

    /**
     * The casts rely on adapter item 0 being a VouchersListFragment and item 1 a
     * VouchersListHisFragment.
     */
    private void setType() {

        ((VouchersListFragment) mAdapter.getItem(0)).setPage(couponType, type);
        ((VouchersListHisFragment) mAdapter.getItem(1)).setPage(couponType, type);
    }


    class TabSwitchListener implements View.OnClickListener {
        int tabIndex = 0;

        public TabSwitchListener(int tab) {
            tabIndex = tab;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    ;
    /**
     * Starts at -1 and is set from couponType in initView() before setType() reads it.
     */
    int type = -1;
}
