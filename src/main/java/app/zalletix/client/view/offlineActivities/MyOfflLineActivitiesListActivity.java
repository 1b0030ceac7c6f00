/*
 * Reuses the offline-activity list screen for the activities the customer has signed up for. It
 * changes only three things: the page title, the request that fills the list, and the screen an
 * item opens. Paging, refresh and row layout all come from OffLineActivitiesListActivity.
 */
package app.zalletix.client.view.offlineActivities;

import android.content.Intent;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.offlineActivities.MyOffineActivitiesResponse;
import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

/**
 * 我的线下活动：已报名的活动，点一项进入我的报名详情
 */
public class MyOfflLineActivitiesListActivity extends OffLineActivitiesListActivity {

    @Override
    protected String getPageTitle() {
        return "我的活动";
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored in the field because the response handler reads it later, when it passes the page
        // to executeOnLoadDataSuccess.
        this.isDrawDown = isDrawDown;
        EasySupportApi.getInstance().getCustomerActivityList(AppSession.session.getCustomerId(), indexPage, getPageSize(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                MyOffineActivitiesResponse list = new JsonHelper<MyOffineActivitiesResponse>().fromJson(response.getResult(), MyOffineActivitiesResponse.class);
                executeOnLoadDataSuccess(list.getCustomerActivityList(), list.getTotal(), MyOfflLineActivitiesListActivity.this.isDrawDown);
            }

            @Override
            public void onFailure(int code) {
                // On failure only the refresh indicator is stopped; rows already shown stay.
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        });
    }

    @Override
    protected void openItem(OffLineActivityBean bean) {
        Intent intent = new Intent(this, MyOfflineActivityDetailActivity.class);
        // Opens the item by its sign-up detail id rather than its activity id, since that is the
        // key the detail screen reads.
        intent.putExtra("ACTIVITY_DETAIL_ID", bean.getActivityDetailId());
        startActivity(intent, false);
    }
}
