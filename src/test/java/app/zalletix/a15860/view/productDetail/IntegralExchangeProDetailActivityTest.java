/*
 * Walks the points flow from the Me tab: it opens the paradise, waits for its goods grid to load,
 * opens the first good's exchange page and exchanges it. It then checks that the exchange record
 * list and the income and expenditure pages agree with the spend. The paradise activity stays open
 * throughout, so the record and detail screens are both reached by tapping its entries, and each
 * check polls through AppStart.waitFor until the loaded data appears.
 */
package app.zalletix.a15860.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.integral.IntegralDetailBean;
import app.zalletix.client.view.customer.MeTabAccess;
import app.zalletix.client.view.integral.IntegralDetailActivity;
import app.zalletix.client.view.integral.IntegralExpenditureFragment;
import app.zalletix.client.view.integral.IntegralIncomeFragment;
import app.zalletix.client.view.integral.IntegralParadiseActivity;
import app.zalletix.client.view.integral.IntegralRecordActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points: the paradise's goods, exchanging one for points, the exchange record and the spent points. */
@RunWith(RobolectricTestRunner.class)
public class IntegralExchangeProDetailActivityTest extends StartRun {
    @Test
    public void exchangingAGoodSpendsItsPointsAndLeavesARecordWithItsCode() {
        IntegralParadiseActivity paradise = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_point, IntegralParadiseActivity.class);
        RecyclerView grid = (RecyclerView) paradise.findViewById(R.id.recycler_view);
        // Both conditions are needed: the adapter data can hold all four goods before the grid has
        // laid out any row past the head, and child 1 must exist before it is clicked.
        AppStart.waitFor(() -> ((BaseQuickAdapter) grid.getAdapter()).getData().size() == 4 && grid.getChildCount() > 1);
        // child 0 is the head; the first good is the tea sample for 100 points
        grid.getChildAt(1).performClick();
        IntegralExchangeProDetailActivity detail = AppStart.follow(IntegralExchangeProDetailActivity.class);
        assertEquals("100积分", ((TextView) detail.findViewById(R.id.tv_exchange_point)).getText().toString());
        detail.findViewById(R.id.tv_exchange).performClick();
        TextView code = (TextView) detail.findViewById(R.id.tv_exchange_code);
        // The wait succeeds only once the exchange has answered and the page has rewritten the
        // code text to end with the balance left after the 100 points.
        AppStart.waitFor(() -> code.getText().toString().endsWith("剩余积分：220"));

        IntegralRecordActivity records = MeTabAccess.tap(paradise, R.id.integral_exchange_record, IntegralRecordActivity.class);
        AppStart.waitFor(() -> records.getModels().size() == 1);
        // The single record's exchange code must appear inside the code text shown on the detail
        // page, which ties that record to this exchange.
        assertTrue(code.getText().toString().contains(((app.zalletix.client.model.javabean.integral.ExchageRecordBean) records.getModels().get(0)).getExchageCode()));

        // the points income and expenditure records: the exchange is the expenditure
        IntegralDetailActivity details = MeTabAccess.tap(paradise, R.id.integral_detail, IntegralDetailActivity.class);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) details.findViewById(R.id.integral_detail_pager)).getAdapter();
        IntegralIncomeFragment income = (IntegralIncomeFragment) pages.getItem(0);
        IntegralExpenditureFragment expenditure = (IntegralExpenditureFragment) pages.getItem(1);
        // The two fragments load separately, so the wait covers both lists before either is read:
        // two income entries and the one expenditure from this exchange.
        AppStart.waitFor(() -> income.getModels().size() == 2 && expenditure.getModels().size() == 1);
        // onGetView is called directly with a null convertView and parent, which builds the first
        // income row without the pager showing that page.
        assertEquals("+20 积分", ((TextView) income.onGetView(0, null, null).findViewById(R.id.integral_detail_pointNum)).getText().toString());
        // The bean's amount carries no sign, so the test adds the minus itself to match the 100
        // points spent.
        assertEquals("-100", "-" + ((IntegralDetailBean) expenditure.getModels().get(0)).getPointNum());
    }
}
