/*
 * Scrollable tab strip bound to a ViewPager: setViewPager hooks a page listener and builds one tab
 * per page. Tapping a tab sets the pager's page. The pager's onPageSelected then updates
 * currentPosition, restyles the tabs, scrolls the chosen tab to the centre and forwards every
 * event to the optional delegate. The indicator is drawn under the current tab in onDraw and moves
 * only when a page is selected, not while a page is dragged.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的tab条：每页一个tab（适配器实现TabProvider时用它给的view，否则用页标题），
 * 点tab翻到该页，翻页时选中的tab变色，下面画指示线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    private boolean shouldExpand = true;
    private int indicatorHeight;
    private int tabTextSize;
    private int tabTextColor = Color.parseColor("#333333");
    private int currentTabTextColor = Color.parseColor("#ff5252");

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab row stretch to the strip's full width so that weighted tabs fill it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorPaint.setColor(currentTabTextColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs are built here; the other rebuild path, setShouldExpand, waits until a pager
        // exists.
        notifyDataSetChanged();
    }

    /** 翻页事件先经tab条再交给这个监听 */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setCurrentTabTextColor(int color) {
        currentTabTextColor = color;
        // Changes only the text colour; the indicator keeps the colour from setIndicatorColor.
        updateTabStyles();
    }

    /** @param px 字号(像素) */
    public void setTextSize(int px) {
        tabTextSize = px;
        updateTabStyles();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            // A TabProvider adapter supplies its own views; these are restyled below only if they
            // are TextViews.
            if (adapter instanceof TabProvider) {
                tab = ((TabProvider) adapter).getPageTab(i);
            } else {
                TextView tv = new TextView(getContext());
                tv.setText(adapter.getPageTitle(i));
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                tab = tv;
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Expanded tabs share the width equally by weight, with no padding; otherwise each tab
            // wraps its content, with 24dp on both sides.
            int padding = shouldExpand ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Picks up the pager's current page so the right tab is highlighted after a rebuild.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void select(int position) {
        currentPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 300 and width 100 in a 360-wide strip scrolls to 300
            // - 130 = 170; the scroll view clamps out-of-range values.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Selected state is set on every tab so that custom tab views can react through their
            // own drawables.
            tab.setSelected(i == currentPosition);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                ((TextView) tab).setTextColor(i == currentPosition ? currentTabTextColor : tabTextColor);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // onDraw works in content coordinates, so the bar scrolls with the tabs; it spans the
            // tab's width and fills the bottom indicatorHeight pixels.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * 适配器实现它时，tab用它给的view
     */
    public interface TabProvider {
        View getPageTab(int position);
    }
}
