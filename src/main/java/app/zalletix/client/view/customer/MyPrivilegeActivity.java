/*
 * Shows the logged-in customer's current VIP level and growth value, and lists every level with
 * the growth needed to reach it. initView builds the list, its adapter and the row-click handler;
 * initData makes one server request and fills the two header views and the adapter from the parsed
 * response. Tapping a row hands that row's bean to a detail dialog that is created lazily and then
 * reused. When no one is logged in, no request is made and the page keeps its empty views.
 */
package app.zalletix.client.view.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.a15860.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.view.RealBaseActivity;

import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.Arrays;

/**
 * 我的特权：当前等级和成长值，各等级的特权列表（点开看特权详情）
 */
public class MyPrivilegeActivity extends RealBaseActivity implements View.OnClickListener {
    private TextView levelNameTv;
    private TextView growthTv;
    /**
     * Filled only from the response callback in initData. Until then the list has no rows, and
     * clicks cannot reach the dialog.
     */
    private U1CityAdapter<AllPrivilegeBean> levelAdapter;
    /**
     * Created on the first row tap and kept for later taps, which only swap in the tapped row's
     * bean before showing it.
     */
    private MemberPrivilegeDialog privilegeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_privilege, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        ((TextView) findViewById(R.id.tv_title)).setText("我的特权");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        levelNameTv = (TextView) findViewById(R.id.my_privilege_level_name_tv);
        growthTv = (TextView) findViewById(R.id.my_privilege_growth_tv);
        ListView levelLv = (ListView) findViewById(R.id.my_privilege_level_lv);
        levelAdapter = new U1CityAdapter<AllPrivilegeBean>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is. A new row is inflated against the parent for its
                // layout params but not attached, as ListView requires.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_privilege_level, parent, false);
                }
                AllPrivilegeBean bean = getItem(position);
                StringUtils2.setText((TextView) ViewHelper.findView(convertView, R.id.item_my_privilege_level_name_tv), bean.getPrivilegeVIPLevelName());
                // The reach value is appended to a fixed label. For example, a value of 500 reads
                // "成长值达到500".
                StringUtils2.setText((TextView) ViewHelper.findView(convertView, R.id.item_my_privilege_growth_tv), "成长值达到" + bean.getReachGrowthValue());
                return convertView;
            }
        };
        levelLv.setAdapter(levelAdapter);
        levelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Lazy creation means a page that is never tapped never builds the dialog.
                if (privilegeDialog == null) {
                    privilegeDialog = new MemberPrivilegeDialog(MyPrivilegeActivity.this);
                }
                // No header views are added to this list, so the click position indexes the
                // adapter directly.
                privilegeDialog.setAllPrivilegeBean(levelAdapter.getItem(position));
                privilegeDialog.show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Without a login there is no customer id to ask for. The header texts and the list stay
        // empty.
        if (!AppSession.isLogin()) {
            return;
        }
        EasySupportApi.getInstance().getUpdateCustomerPrivilegeInfo(AppSession.session.getCustomerId(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // The response's result JSON is parsed straight into the privilege bean that feeds
                // both the header and the list.
                CustomerPrivilegeBean bean = new JsonHelper<CustomerPrivilegeBean>().fromJson(response.getResult(), CustomerPrivilegeBean.class);
                StringUtils2.setText(levelNameTv, bean.getCurrentVIPLevelName());
                // Shown as current over total. For example, 120 and 500 read "成长值 120/500".
                growthTv.setText("成长值 " + bean.getCurrentGrowthValue() + "/" + bean.getTotalGrowthValue());
                // A null array leaves the adapter with whatever models it already had.
                if (bean.getAllPrivilegeList() != null) {
                    // Arrays.asList wraps the array as a fixed-size list view of it.
                    levelAdapter.setModels(Arrays.asList(bean.getAllPrivilegeList()));
                }
            }

            // Failures are ignored. The page keeps whatever it last showed.
            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view that registers this listener.
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
