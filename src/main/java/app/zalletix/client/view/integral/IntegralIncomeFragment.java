/*
 * Shows a paged, pull-to-refresh list of point-income records for the current customer. The base
 * fragment calls onDataPrepare with a pull-down flag, which is kept in isDrawDown before a request
 * goes out. standardCallback parses the reply and hands the records, the server total and that
 * same flag to executeOnLoadDataSuccess. onGetView then binds each stored record to a list row.
 */
package app.zalletix.client.view.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class IntegralIncomeFragment extends BaseAbsFragment<PullToRefreshListView> {

    private boolean isDrawDown;
    private TextView textNoneData;
    private static final String TAG = IntegralIncomeFragment.class.getSimpleName();

    /**
     * Runs when the point-detail request returns: the "pointDetailList" field is parsed as a JSON
     * array of IntegralDetailBean, and the total comes from the response itself.
     */
    private ResponseHandler standardCallback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            try {
                List<IntegralDetailBean> models = new JsonHelper<IntegralDetailBean>().parseList(response.getString("pointDetailList"), IntegralDetailBean.class);
                executeOnLoadDataSuccess(models, response.getTotal(), isDrawDown);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Any parse or delivery error is routed to onFailure so the refresh indicator
                // still stops, and executeOnLoadDataSuccess is not called for this reply.
                onFailure(1);
            }
        }

        @Override
        public void onFailure(int code) {
            // Only ends the pull-to-refresh animation; no message is shown and nothing is retried.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_integral_income, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // The empty-state image and text give the page a placeholder when there are no records.
        // Rows are separated by the integral_xuxian drawable, with no dividers drawn next to a
        // header or footer.
        ImageView image_nogoods = (ImageView) findViewById(R.id.image_nogoods);
        image_nogoods.setImageResource(R.drawable.empty_image_article);
        textNoneData = (TextView) findViewById(R.id.textNoneData);
        textNoneData.setText("暂无内容，先去其他地方逛逛吧！");
        pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(1);
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.integral_xuxian));
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
        initAdapter();  //初始化listview
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onRefresh() {
    }

    private void getIntegralDetail(boolean isDrawDown) {
        // The customer id becomes a string by concatenation, indexPage comes from the base class,
        // and the page size is fixed at "20".
        EasySupportApi.getInstance().getPointDetailList(AppSession.session.getCustomerId() + "", "1", indexPage, "20", standardCallback);
    }

    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        // Holder reuse: a row is inflated and its three text views cached in the tag only when
        // convertView is null, and recycled rows read the holder back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_integral_details, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.integral_detail_title);
            holder.createdTv = (TextView) convertView.findViewById(R.id.integral_detail_created);
            holder.pointNumTv = (TextView) convertView.findViewById(R.id.integral_detail_pointNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null record leaves the row as it is. Each field is written only when non-empty; a
        // pointNum of "10", for example, shows as "+10 积分", and the created value goes through
        // StringUtils2.formatDate.
        if (adapter.getModels().get(position) != null) {
            IntegralDetailBean integralDetailBean = (IntegralDetailBean) adapter.getModels().get(position);
            if (!StringUtils2.isEmpty(integralDetailBean.getTitle()))
                holder.titleTv.setText(integralDetailBean.getTitle());
            if (!StringUtils2.isEmpty(integralDetailBean.getCreated()))
                holder.createdTv.setText(StringUtils2.formatDate(integralDetailBean.getCreated()));
            if (!StringUtils2.isEmpty(integralDetailBean.getPointNum()))
                holder.pointNumTv.setText("+" + integralDetailBean.getPointNum() + " 积分");
        }
        return convertView;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored so that standardCallback, which runs later, can pass executeOnLoadDataSuccess the
        // flag of the load that produced the reply.
        this.isDrawDown = isDrawDown;
        getIntegralDetail(isDrawDown);
    }

    /**
     * Caches the three text views of one row so that onGetView avoids repeated findViewById calls.
     */
    private class ViewHolder {

        /**
         * 标题
         */
        public TextView titleTv;
        /**
         * 创建时间
         */
        public TextView createdTv;
        /**
         * 积分数目
         */
        public TextView pointNumTv;
    }
}
