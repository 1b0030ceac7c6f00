/*
 * Lays out home-page shortcut icons as rows of QuickItemView cells inside one vertical container.
 * setData clears any earlier rows and splits the icon list into rows of getEachLineIcon items.
 * setGridData then builds each row as a horizontal LinearLayout and appends it to the container.
 * Each cell's minimum width is the screen width divided by the per-row count. Each cell's badge
 * number depends on its advertisement type.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.HomeHeadBean;
import app.zalletix.client.model.javabean.homepage.QuickIconBean;

import com.sylarix.androidframe.common.display.DensityUtils;

import java.util.List;

public class QuickGridView extends RelativeLayout {
    private int modularStyle;
    private int eachLineNum;
    private HomeHeadBean homeHeadBean;

    private LinearLayout defaultStyleLayout;

    public QuickGridView(Context context) {
        this(context, null);
    }

    public QuickGridView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickGridView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_quick_grid, this, true);

        // Every row built later is added to this container, and clean empties it.
        defaultStyleLayout = (LinearLayout) findViewById(R.id.quick_default_ll);
        defaultStyleLayout.setGravity(Gravity.CENTER_VERTICAL);

    }

    /**
     * getEachLineIcon must be greater than zero. With zero, the integer division in setGridData,
     * or the modulo below, throws ArithmeticException.
     */
    public void setData(int modularStyle, HomeHeadBean homeHeadBean) {
        this.modularStyle = modularStyle;
        this.homeHeadBean = homeHeadBean;
        this.eachLineNum = homeHeadBean.getEachLineIcon();

        // Style 0 clears earlier rows and puts the whole list in one row. The gridLinearLayout
        // built here is never attached.
        if (modularStyle == 0) {
            // Clearing first stops repeated setData calls from stacking duplicate rows.
            clean();
            LinearLayout gridLinearLayout = new LinearLayout(getContext());
            gridLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            gridLinearLayout.setGravity(Gravity.CENTER);
            setGridData(homeHeadBean.getIconList());
        } else {
            clean();
            int totalLineNum;
            int totalNum = homeHeadBean.getIconList().size();
            if (totalNum > eachLineNum) {
                // Rounds up to whole rows. For example, 10 icons at 4 per row gives 10 % 4 = 2, so
                // 10 / 4 + 1 = 3 rows.
                totalLineNum = totalNum % eachLineNum == 0 ? (totalNum / eachLineNum) : ((totalNum / eachLineNum) + 1);
                for (int i = 0; i < totalLineNum; i++) {
                    int toIndex = (i + 1) * eachLineNum;
                    // The last row is clamped to the list size. With 10 icons at 4 per row, the
                    // rows cover [0,4), [4,8) and [8,10).
                    toIndex = toIndex >= homeHeadBean.getIconList().size() ? homeHeadBean.getIconList().size() : toIndex;
                    int fromIndex = i * eachLineNum;
                    setGridData(homeHeadBean.getIconList().subList(fromIndex, toIndex));
                }
            } else {
                // When every icon fits in one row, the whole list goes into a single row. An empty
                // list still adds one empty row.
                setGridData(homeHeadBean.getIconList());
            }
        }
    }

    private void setGridData(List<QuickIconBean> list) {
        LinearLayout gridLinearLayout = new LinearLayout(getContext());
        gridLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        gridLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        gridLinearLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Integer division drops the remainder. For example, a 1080 px screen at 4 per row gives
        // cells at least 270 px wide.
        int itemWidth = DensityUtils.getScreenWidth(getContext()) / eachLineNum;

        for (QuickIconBean headLineBean : list) {
            QuickItemView quickItemView = new QuickItemView(getContext());
            quickItemView.setMinimumWidth(itemWidth);
            quickItemView.setGravity(Gravity.CENTER);

            // Type 15 shows the coupon count as the badge, type 17 shows getDynmaicNum, and every
            // other type shows 0.
            if (headLineBean.getAdvertisementType() == 15) {
                quickItemView.setIconData(headLineBean, homeHeadBean.getCouponNum(),homeHeadBean.getSignPointNum());
            } else if (headLineBean.getAdvertisementType() == 17) {
                quickItemView.setIconData(headLineBean, homeHeadBean.getDynmaicNum(),homeHeadBean.getSignPointNum());
            } else {
                quickItemView.setIconData(headLineBean, 0,homeHeadBean.getSignPointNum());
            }

            gridLinearLayout.addView(quickItemView);
        }

        defaultStyleLayout.addView(gridLinearLayout);
    }

    /**
     * Removes every row, including rows from an earlier setData call.
     */
    public void clean(){
        defaultStyleLayout.removeAllViews();
    }
}
