/*
 * Lets the customer pick a self-pickup store and sends the choice back through EventBus. initData
 * asks the presenter for the first page of up to PAGE_SIZE stores, using the customer's stored
 * coordinates. getStorePickListSuccess rebuilds storeList and the adapter's list of names side by
 * side, so a row position points to the same store in both. Tapping a row posts that store as a
 * sticky CartEvent and closes the screen. The store passed in as "storeId" appears pre-checked.
 */
package app.zalletix.client.view.logistics;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15860.model.modelWork.logistics.SelfPickUpWorkImpl;
import app.zalletix.a15860.presenter.logistics.SelfPickUpContract;
import app.zalletix.a15860.presenter.logistics.StorePickUpPresenter;
import app.zalletix.client.utils.Kv;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.client.view.shoppingcart.CartEvent;

import com.sylarix.androidframe.common.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店自提：列出可自提的门店，选中一家交回购物车（CartEvent 6）
 */
public class SelfPickupActivity extends RealBaseActivity implements SelfPickUpContract.View, View.OnClickListener {

    private static final int PAGE_SIZE = 20;

    private SelfPickUpContract.Presenter presenter;
    /**
     * Kept parallel to the adapter's names: index i in both lists is the same store, and
     * onItemClick depends on that.
     */
    private List<StoreSelfPickUpBean> storeList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Store id from the launching intent. It may be null, in which case no row is pre-checked.
     */
    private String selectedStoreId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_self_pickup, R.layout.title_default);
    }

    @Override
    public void initView() {
        selectedStoreId = getIntent().getStringExtra("storeId");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("选择自提门店");
        ListView storeLv = (ListView) findViewById(R.id.self_pickup_store_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        storeLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        storeLv.setAdapter(adapter);
        storeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreSelfPickUpBean store = storeList.get(position);
                // The event is posted sticky, so a subscriber that registers after this screen
                // closes still receives the chosen store.
                EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(6)).set("selfPickupData", store)));
                finishAnimation();
            }
        });
        // The presenter receives this activity as its view and reports back through
        // getStorePickListSuccess or getStorePickListError.
        setPresenter(new StorePickUpPresenter(this, this, SelfPickUpWorkImpl.getInstance()));
    }

    @Override
    public void initData() {
        // 按顾客位置由近到远取第一页
        presenter.getStorePickList(AppSession.session.getCustomerId(), AppSession.session.getGuideBean().getBusinessId(),
                App.getContext().customerLng, App.getContext().customerLat, 1, PAGE_SIZE);
    }

    @Override
    public void setPresenter(SelfPickUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getStorePickListSuccess(List<StoreSelfPickUpBean> list, int totalNumber) {
        // Both lists are cleared together, so a repeat response replaces the rows instead of
        // adding to them.
        storeList.clear();
        adapter.clear();
        ListView storeLv = (ListView) findViewById(R.id.self_pickup_store_lv);
        for (int i = 0; list != null && i < list.size(); i++) {
            storeList.add(list.get(i));
            adapter.add(list.get(i).getStoreName());
            // Example: if the third store's id equals selectedStoreId, row 2 is checked. In
            // single-choice mode only one row stays checked.
            if (list.get(i).getStoreId().equals(selectedStoreId)) {
                storeLv.setItemChecked(i, true);
            }
        }
        findViewById(R.id.self_pickup_empty_tv).setVisibility(storeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getStorePickListError(int errorType) {
        // Rows already shown stay in place. The empty hint appears only when nothing has loaded
        // yet.
        findViewById(R.id.self_pickup_empty_tv).setVisibility(storeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    @Override
    public void showToast(int i) {
        ToastUtils.show(this, getString(i));
    }

    @Override
    public void showToast(int i, String msg) {
        // The resource id is ignored and only the message text is shown.
        ToastUtils.show(this, msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
