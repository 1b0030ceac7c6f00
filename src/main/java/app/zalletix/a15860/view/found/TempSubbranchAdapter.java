/*
 * Binds each SubbranchInfoBean to a BaseQuickAdapter row, showing the first picture, the name, the
 * address, an activity label and, while location is known, the formatted distance. setHasLocation
 * switches the distance view for rows bound after the call.
 */
package app.zalletix.a15860.view.found;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceFormatter;

public class TempSubbranchAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder> {


    /**
     * Defaults to true, so distance shows until setHasLocation(false) is called; the setter does
     * not refresh rows already on screen.
     */
    private boolean hasLocation = true;

    public TempSubbranchAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
        ImageView imageView = helper.getView(R.id.iv_subbranch_image);
        TextView tvName = helper.getView(R.id.tv_subbranch_name);
        TextView tvAddress = helper.getView(R.id.tv_subbranch_address);
        TextView tvDis = helper.getView(R.id.tv_subbranch_distance);
        TextView tvActivity = helper.getView(R.id.tv_subbranch_activity);

        String[] pic = item.getPicUrl();
        // Only the first URL is loaded, requested at size 300 through ImageUrlUtils; items without
        // pictures skip loading entirely.
        if(pic != null && pic.length > 0){
            String imgUrl = ImageUrlUtils.getSizedUrl(App.getContext(), pic[0], 300);
            ImageLoader.getInstance().displayImage(imgUrl, R.drawable.list_loading_goods2, imageView);
        }
        // Visibility is set in both branches because rows are recycled and must not keep a
        // previous item's state.
        if(item.getSaleActivity() != null){
            tvActivity.setVisibility(View.VISIBLE);
        }else{
            tvActivity.setVisibility(View.GONE);
        }

        tvName.setText(item.getStoreName());
        tvAddress.setText(item.getAddress());
        // The same both-branch rule applies to the distance view; DistanceFormatter turns the
        // item's distance into the displayed text.
        if(hasLocation) {
            tvDis.setText(DistanceFormatter.format(item.getDistance()));
            tvDis.setVisibility(View.VISIBLE);
        }else{
            tvDis.setVisibility(View.GONE);
        }
    }
}
