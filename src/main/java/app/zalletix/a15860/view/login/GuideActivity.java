/*
 * Shows a swipeable onboarding guide of full-screen images and leads to LoginActivity. initView
 * builds one page per configured image into datas, along with a matching row of indicator dots,
 * and hands datas to GuidePagerAdapter. The page-change listener moves the selected dot and
 * reveals the go button on the last page. The touch listener turns a fast leftward fling on the
 * last page into the same login transition. The go button, the skip icon and that fling each start
 * LoginActivity and finish this screen.
 */
package app.zalletix.a15860.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.client.view.RealBaseActivity;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.resource.ResourceUtils;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends RealBaseActivity {

    //滑动超过这个值就认为是fling
    public static final int SNAP_VELOCITY = 600;
    /**
     * Pages in display order. The adapter holds this same list, so its size is the page count and
     * its last index is the page that holds goBtn.
     */
    private List<View> datas = new ArrayList<>();
    /**
     * Index of the page whose dot is drawn selected. It starts at 0, matching the first dot that
     * initView marks as selected.
     */
    private int currentPosition;
    private Button goBtn;
    private LinearLayout indicatorLl;
    private ViewPager viewPager;
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_guide, 0);
    }


    /**
     * Shared by goBtn and the skip icon. Both open login and finish, so back does not return to
     * the guide.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            finish();
        }
    };

    /**
     * viewpager切页监听
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // goBtn belongs to the last page's layout, so it is made visible once scrolling
            // reports that page. It is never hidden again here.
            if (position == datas.size() - 1) {
                if (goBtn.getVisibility() == View.GONE) {
                    goBtn.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            LogUtil.debug("GuideActivity", "onPageSelected");
            // The null checks guard a page index with no matching dot. The new dot is marked
            // before the old one is reset, then currentPosition records the new index for the next
            // change.
            if (indicatorLl.getChildAt(position) != null) {
                indicatorLl.getChildAt(position).setBackgroundDrawable(getResources().
                        getDrawable(R.drawable.ic_guide_image_indicator_selected));
            }
            if (indicatorLl.getChildAt(currentPosition) != null) {
                indicatorLl.getChildAt(currentPosition).setBackgroundDrawable(getResources().
                        getDrawable(R.drawable.ic_guide_image_indicator));
            }
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * viewpager滑动触摸监听:在最后一页快速向左滑动时进入登录页
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // One tracker per gesture: it is obtained on down (or reused and cleared), fed on each
        // move, and recycled on up or cancel.
        private VelocityTracker velocityTracker = null;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move can reach this listener without a prior down, so the tracker is
                    // created lazily.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    break;
                case MotionEvent.ACTION_UP:
                    VelocityTracker var = velocityTracker;
                    if (velocityTracker != null) {
                        // Velocity is in pixels per second, and a leftward fling gives a negative
                        // value. With SNAP_VELOCITY 600, a value of -900 passes both tests, while
                        // 300 or -400 do nothing.
                        var.computeCurrentVelocity(1000);
                        int velocityX = (int) var.getXVelocity();
                        // The tracker is recycled before navigating, so it is released even when
                        // the activity finishes.
                        velocityTracker.recycle();
                        velocityTracker = null;
                        if (velocityX <= SNAP_VELOCITY) {
                            if (velocityX < -SNAP_VELOCITY) {
                                // This applies only on the last page. On earlier pages the
                                // ViewPager handles the fling as a normal page change.
                                if (currentPosition == datas.size() - 1) {
                                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
            // Returning false leaves the event to the ViewPager, so swiping still works alongside
            // the velocity check.
            return false;
        }
    };

    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);
        setFirstLoading(false);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorLl = (LinearLayout) findViewById(R.id.activity_guide_indicator_ll);

        //未配置引导图数量时默认4张
        String guideImageNum = getResources().getString(R.string.guide_image_num);
        int num;
        if (!"guideImageNum".equals(guideImageNum)) {
            num = NumberUtils.toInt(guideImageNum);
        } else {
            num = 4;
        }

        // The last page is this inflated layout. Its image view and goBtn are reused for the final
        // loop pass, so the click listeners are attached before the loop.
        View view = inflater.inflate(R.layout.item_guide, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        goBtn = (Button) view.findViewById(R.id.btn_go);
        goBtn.setOnClickListener(onClickListener);
        findViewById(R.id.activity_guide_skip_iv).setOnClickListener(onClickListener);
        // Pages and dots are 1-based to match drawable names. With num 3, two plain ImageViews
        // show ic_guide_1 and ic_guide_2, the inflated layout shows ic_guide_3 under goBtn, and
        // three dots are added.
        for (int i = 1; i <= num; i++) {
            //最后一页使用带按钮布局中的图片
            final ImageView pageIv;
            if (i != num) {
                pageIv = new ImageView(GuideActivity.this);
            } else {
                pageIv = imageView;
            }

            // The drawable id is looked up by name at runtime, so each image must exist as
            // ic_guide_ followed by its index.
            final int resId = ResourceUtils.getDrawableId(GuideActivity.this, "ic_guide_" + i);//读取资源id
            //设置图片
            pageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i != num) {
                datas.add(pageIv);
            } else {
                datas.add(view);
            }
            // The drawable is assigned only after the page has been laid out in the pager, and
            // again on every later layout change.
            pageIv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    pageIv.setImageResource(resId);
                }
            });

            ImageView indicatorIv = new ImageView(GuideActivity.this);
            // The first dot starts selected with no margin. Each later dot gets a 6 dp left margin
            // to space the row.
            if (i == 1) {
                indicatorIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_guide_image_indicator_selected));
            } else {
                indicatorIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_guide_image_indicator));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtils.dip2px(GuideActivity.this, 6.0F), 0, 0, 0);
                indicatorIv.setLayoutParams(params);
            }
            indicatorLl.addView(indicatorIv);
        }

        viewPager.setAdapter(new GuidePagerAdapter(datas));
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPager.setOnTouchListener(onTouchListener);
    }

    /**
     * Serves the prebuilt page views directly. Each view is its own key, added to the pager on
     * instantiate and removed on destroy.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> imageViews;

        public GuidePagerAdapter(List<View> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews.get(position), ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);
            return imageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }
    }

}
