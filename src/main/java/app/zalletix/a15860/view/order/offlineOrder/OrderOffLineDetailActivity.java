/*
 * Shows the details of one offline store order taken from the "store_order" intent extra. It picks
 * one of two IOrderOffLineDetailView implementations, and a matching layout, by whether the order
 * has any items. The chosen implementation gets the order in initData through setDataSource. The
 * activity itself only handles the title bar, the back button and the StatService page-start and
 * page-end calls.
 */
package app.zalletix.a15860.view.order.offlineOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderOffLineBean;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;

public class OrderOffLineDetailActivity extends RealBaseActivity implements View.OnClickListener {
    private OrderOffLineBean orderListItemBean;
    private boolean isItemEmpty;
    private IOrderOffLineDetailView iOrderOffLineDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The caller must put an OrderOffLineBean under "store_order", because the next line calls
        // a method on the result.
        orderListItemBean = (OrderOffLineBean) getIntent().getSerializableExtra("store_order");

        // A null item array and a zero-length array are treated alike, so an order with 0 items
        // gets the simple view and the simple layout.
        isItemEmpty = orderListItemBean.getItemList() == null || orderListItemBean.getItemList().length == 0;

        // The view choice and the layout choice below test the same flag, so each implementation
        // looks up ids in its own layout.
        if (isItemEmpty) iOrderOffLineDetailView = new OrderOffLineDetailSimpleView(this);
        else iOrderOffLineDetailView = new OrderOffLineDetailPresenter(this);

        if (isItemEmpty) {
            super.onCreate(savedInstanceState, R.layout.activity_order_offline_simple_detail, R.layout.title_default);
        } else {
            super.onCreate(savedInstanceState, R.layout.activity_order_offline_detail, R.layout.title_default);
        }

    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
    }

    @Override
    public void initData() {
        // The order is handed over unchanged, and the chosen implementation decides how to load
        // and show it.
        iOrderOffLineDetailView.setDataSource(orderListItemBean);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("消费详情");
        tvTitle.setTextSize(20f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name, so StatService can pair each onResume with the
        // next onPause.
        StatService.onPageStart(this, "消费详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "消费详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * Lets the activity pass the order to whichever display strategy it chose, without knowing how
     * that strategy loads or shows data.
     */
    public interface IOrderOffLineDetailView {
        void setDataSource(OrderOffLineBean orderListItemBean);
    }
}
