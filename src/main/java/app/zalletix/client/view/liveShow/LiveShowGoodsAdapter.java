/*
 * Adapts live-room goods to list rows, each with an image, a title and a price text. Rows are
 * inflated from one layout, reused when a recycled view is passed in, and filled by lookups
 * through ViewHelper. Items come from the U1CityAdapter base class by position.
 */
package app.zalletix.client.view.liveShow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.liveShow.LiveShowGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.module.base.U1CityAdapter;

/**
 * 直播间的商品列表：图片、标题、价格
 */
public class LiveShowGoodsAdapter extends U1CityAdapter<LiveShowGoodsBean> {

    public LiveShowGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            // Inflated with no parent when no row can be reused; the base class supplies the
            // inflater.
            rootView = inflater.inflate(R.layout.item_live_show_goods, null);
        }
        LiveShowGoodsBean goods = getItem(position);
        // The goods placeholder image shows while the picture loads.
        ImageLoader.getInstance().displayImage(goods.getPicUrl(), R.drawable.list_loading_goods2,
                (ImageView) ViewHelper.findView(rootView, R.id.item_live_show_goods_pic_iv));
        ((TextView) ViewHelper.findView(rootView, R.id.item_live_show_goods_title_tv)).setText(goods.getTitle());
        ((TextView) ViewHelper.findView(rootView, R.id.item_live_show_goods_price_tv)).setText(goods.getPriceText());
        return rootView;
    }
}
