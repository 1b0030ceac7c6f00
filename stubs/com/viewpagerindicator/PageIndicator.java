// Stand-in for ViewPagerIndicator (com.viewpagerindicator, served only as an apklib whose sources need
// support-library members the app does not use): the part the two indicators share. It follows a
// ViewPager's page and its adapter's page count, and draws one mark per page, the current one in the
// selected colour, centred in the view.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * In the library PageIndicator is an interface that each indicator implements, not an abstract
 * View they extend as here.
 */
abstract class PageIndicator extends View {
    final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private int mCurrentPage;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager view) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mViewPager = view;
        mAdapter = view.getAdapter();
        mAdapter.registerDataSetObserver(mObserver);
        mCurrentPage = view.getCurrentItem();
        view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The library's circle indicator follows the scroll offset unless snapping is set;
            // here a mark changes only when a page is selected.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mViewPager == view) {
                    mCurrentPage = position;
                    invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        requestLayout();
        invalidate();
    }

    int pageCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** Size of one mark along the row and across it, and the gap between marks. */
    abstract float markLength();

    abstract float markThickness();

    abstract float gap();

    abstract void drawMark(Canvas canvas, float left, float centerY, boolean selected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * markLength() + Math.max(0, count - 1) * gap() + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + markThickness() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float rowLength = count * markLength() + (count - 1) * gap();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft() + (contentWidth - rowLength) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            drawMark(canvas, left + i * (markLength() + gap()), centerY, i == Math.min(mCurrentPage, count - 1));
        }
    }
}
