// Stand-in for the design library's TabLayout (com.android.support:design, not served): a row of tabs,
// each a title or a custom view, with a line under the selected one. A tap selects a tab and tells the
// listener; tabs share the width (MODE_FIXED) or scroll (MODE_SCROLLABLE). Set up with a ViewPager it
// shows one tab per page titled by the adapter, follows the pager and moves it.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final TabLayout mParent;
        private final TabView mView;
        private CharSequence mText;
        private View mCustomView;
        private int mPosition = -1;

        Tab(TabLayout parent) {
            mParent = parent;
            mView = parent.new TabView(this);
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.update();
            return this;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            mView.update();
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public int getPosition() {
            return mPosition;
        }

        /**
         * Package-private in this stub, unlike the support library, where Tab.select() is public.
         */
        void select() {
            mParent.selectTab(this);
        }
    }

    private final ArrayList<Tab> mTabs = new ArrayList<Tab>();
    private final SlidingTabStrip mStrip;
    private final ColorStateList mTextColors;
    private final int mIndicatorColor;
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;
    private OnTabSelectedListener mListener;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private DataSetObserver mPagerObserver;

    public TabLayout(Context context) {
        this(context, null);
    }

    /**
     * Tab styling is taken only from the platform theme colours; the layout attributes that the
     * support library reads, such as tabMode or tabIndicatorColor, are passed to super and ignored
     * here, so only setTabMode changes the mode.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        mIndicatorColor = a.getColor(0, 0xFFFF4081);
        int normal = a.getColor(1, 0x8A000000);
        a.recycle();
        mTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{mIndicatorColor, normal});
        mStrip = new SlidingTabStrip(context);
        addView(mStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyMode();
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, tabLayoutParams());
        if (mTabs.size() == 1) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void setTabMode(int mode) {
        if (mode != mMode) {
            mMode = mode;
            applyMode();
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /** One tab per page of the pager's adapter; the tabs follow the pager, and a tap on a tab turns it. */
    public void setupWithViewPager(final ViewPager viewPager) {
        if (mPagerAdapter != null && mPagerObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        mPagerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                populateFromPagerAdapter();
            }
        };
        mPagerAdapter.registerDataSetObserver(mPagerObserver);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mViewPager == viewPager && position < mTabs.size() && mSelectedTab != mTabs.get(position)) {
                    selectTab(mTabs.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelectedTab = null;
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = newTab().setText(mPagerAdapter.getPageTitle(i));
            tab.mPosition = i;
            mTabs.add(tab);
            mStrip.addView(tab.mView, tabLayoutParams());
        }
        int current = mViewPager.getCurrentItem();
        if (current < mTabs.size()) {
            selectTab(mTabs.get(current));
        }
    }

    void selectTab(Tab tab) {
        Tab old = mSelectedTab;
        if (old == tab) {
            if (old != null && mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        mStrip.invalidate();
        if (tab != null) {
            scrollToTab(tab);
        }
        if (old != null && mListener != null) {
            mListener.onTabUnselected(old);
        }
        if (tab != null && mListener != null) {
            mListener.onTabSelected(tab);
        }
        // A tap on a tab turns the pager only when its page differs, so a selection that came from
        // onPageSelected does not call setCurrentItem again.
        if (tab != null && mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
    }

    private void scrollToTab(final Tab tab) {
        post(new Runnable() {
            @Override
            public void run() {
                View view = tab.mView;
                smoothScrollTo(Math.max(0, view.getLeft() + view.getWidth() / 2 - getWidth() / 2), 0);
            }
        });
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void applyMode() {
        setFillViewport(mMode == MODE_FIXED);
        for (Tab tab : mTabs) {
            tab.mView.setLayoutParams(tabLayoutParams());
        }
        requestLayout();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A tab: its title, or its custom view in the title's place. */
    class TabView extends LinearLayout {
        private final Tab mTab;
        private final TextView mTextView;

        TabView(Tab tab) {
            super(TabLayout.this.getContext());
            mTab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            int padding = dp(12);
            setPadding(padding, 0, padding, 0);
            setMinimumHeight(dp(48));
            mTextView = new TextView(getContext());
            mTextView.setTextColor(mTextColors);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setMaxLines(2);
            addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTab.select();
                }
            });
        }

        void update() {
            View custom = mTab.mCustomView;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (getChildAt(i) != mTextView) {
                    removeViewAt(i);
                }
            }
            if (custom != null) {
                ViewParent parent = custom.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(custom);
                }
                addView(custom);
                mTextView.setVisibility(GONE);
            } else {
                mTextView.setVisibility(VISIBLE);
                mTextView.setText(mTab.mText);
            }
        }
    }

    /** The row of tab views, which draws the line under the selected tab. */
    private class SlidingTabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();

        SlidingTabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            mPaint.setColor(mIndicatorColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mSelectedTab != null && mSelectedTab.mView.getParent() == this) {
                View view = mSelectedTab.mView;
                // The line is drawn at once under the selected tab; the support library slides it
                // there with an animation.
                canvas.drawRect(view.getLeft(), getHeight() - dp(2), view.getRight(), getHeight(), mPaint);
            }
        }
    }
}
