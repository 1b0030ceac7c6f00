/*
 * Binds each enrolled customer to one row of the layout passed to the constructor. convert loads
 * the customer's logo into head_img through ImageLoader and sets the name and time texts. Because
 * it looks up head_img, name_tv and time_tv, the layout it is given needs all three ids.
 */
package app.zalletix.client.view.offlineActivities;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.offlineActivities.OffLineCustomBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class OfflineEnrollAdapter extends BaseQuickAdapter<OffLineCustomBean, BaseViewHolder> {

    public OfflineEnrollAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineCustomBean item) {
        ImageLoader.getInstance().displayImage(item.getLogoUrl(), (ImageView) helper.getView(R.id
                .head_img));
        helper.setText(R.id.name_tv, item.getCustomerName());
        helper.setText(R.id.time_tv, item.getTime());
    }
}
