/*
 * Binds the live-show module: a title and a vertical list of rows, one per live show. Each row
 * shows a cover, a title, an anchor name and an audience count. Rows are inflated and added by
 * hand into a LinearLayout, not through an adapter. Every bind removes all earlier rows first, so
 * the rows always match the current data.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.liveShow.LiveShowBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 直播秀场：模块标题，下面每场直播一行（封面、标题、主播、观看人数）。
 */
public class LiveShowListViewHolder {
    private final View itemView;
    private final TextView titleTv;
    private final LinearLayout listLl;

    public LiveShowListViewHolder(View itemView) {
        this.itemView = itemView;
        titleTv = (TextView) itemView.findViewById(R.id.live_show_title_tv);
        listLl = (LinearLayout) itemView.findViewById(R.id.live_show_list_ll);
    }

    /**
     * 每次绑定重建列表行；没有直播时只留标题。
     */
    public void bindData(BaseDataBean<LiveShowBean> dataBean) {
        LiveShowBean liveShow = dataBean.getData();
        // Cleared before any check, so a null bean or a null list also drops the rows from an
        // earlier bind.
        listLl.removeAllViews();
        if (liveShow == null) {
            // The title is blanked only when the whole bean is missing; with a null list the new
            // title still shows.
            titleTv.setText("");
            return;
        }
        titleTv.setText(liveShow.getModularTitle());
        if (liveShow.getModularDataList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // One row is inflated per entry, so a long list builds that many views at once with no
        // recycling.
        for (LiveShowBean.LiveShowModularData live : liveShow.getModularDataList()) {
            // Inflated against the list with attachToRoot false, so the row keeps its layout
            // params but is added explicitly below.
            View row = inflater.inflate(R.layout.item_home_live_show, listLl, false);
            ImageLoader.getInstance().displayImage(live.getLivePicUrl(), R.drawable.ic_img_default, (ImageView) row.findViewById(R.id.live_show_pic_iv));
            ((TextView) row.findViewById(R.id.live_show_live_title_tv)).setText(live.getLiveTitle());
            ((TextView) row.findViewById(R.id.live_show_anchor_tv)).setText(live.getAnchorNick());
            ((TextView) row.findViewById(R.id.live_show_audience_tv)).setText(itemView.getContext().getString(R.string.home_live_audience, live.getAudienceNum()));
            // Rows are added in list order, so the on-screen order follows the server's order.
            listLl.addView(row);
        }
    }
}
