/*
 * Binds store rows for a list: getView reuses convertView, loads the first picture through
 * ImageUrlUtils with size 300 and a placeholder, and shows or hides the activity badge and
 * distance. hasLocation is read only inside getView, so after setHasLocation the rows already on
 * screen change only when the list redraws them.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.module.base.U1CityAdapter;

/**
 * 全部分店列表的行：图片、店名、地址、活动标记；有定位时显示距离
 */
public class SubbranchAdapter extends U1CityAdapter<SubbranchInfoBean> {
    /**
     * Distance is shown until the caller turns it off.
     */
    private boolean hasLocation = true;

    public SubbranchAdapter(Context context) {
        super(context);
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_more_subbranch, null);
        }
        SubbranchInfoBean item = getItem(position);
        ImageView imageView = ViewHelper.findView(rootView, R.id.iv_subbranch_image);
        String[] pic = item.getPicUrl();
        // A null or empty picture array sets the placeholder directly instead of starting a load.
        if (pic != null && pic.length > 0) {
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(getContext(), pic[0], 300), R.drawable.list_loading_goods2, imageView);
        } else {
            imageView.setImageResource(R.drawable.list_loading_goods2);
        }
        ((TextView) ViewHelper.findView(rootView, R.id.tv_subbranch_name)).setText(item.getStoreName());
        ((TextView) ViewHelper.findView(rootView, R.id.tv_subbranch_address)).setText(item.getAddress());
        // The badge shows whenever a sale activity object is present, whatever it holds.
        ViewHelper.findView(rootView, R.id.tv_subbranch_activity).setVisibility(item.getSaleActivity() != null ? View.VISIBLE : View.GONE);
        TextView tvDis = ViewHelper.findView(rootView, R.id.tv_subbranch_distance);
        if (hasLocation) {
            // Visibility is set in both branches, so a recycled row does not keep the state of its
            // previous store.
            tvDis.setText(DistanceFormatter.format(item.getDistance()));
            tvDis.setVisibility(View.VISIBLE);
        } else {
            tvDis.setVisibility(View.GONE);
        }
        return rootView;
    }
}
