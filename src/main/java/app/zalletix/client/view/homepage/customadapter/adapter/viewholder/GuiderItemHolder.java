/*
 * Binds the guider card module: background image, avatar, nickname, store name, store address and
 * a formatted distance. Child views are found once in the constructor. Each bind either hides the
 * whole card or makes it visible and fills every field. When the distance is empty, the distance
 * text is blanked but the view stays in place.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.HomeHeadBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 导购员名片（首页模块）：背景图、头像、昵称、门店名与地址、距离。
 */
public class GuiderItemHolder {
    /**
     * Kept so the whole card can be hidden or shown and its context used for string resources.
     */
    private final View itemView;
    private final ImageView backIv;
    private final ImageView logoIv;
    private final TextView nickTv;
    private final TextView storeTv;
    private final TextView addressTv;
    private final TextView distanceTv;

    public GuiderItemHolder(View itemView) {
        this.itemView = itemView;
        backIv = (ImageView) itemView.findViewById(R.id.guider_item_back_iv);
        logoIv = (ImageView) itemView.findViewById(R.id.guider_item_logo_iv);
        nickTv = (TextView) itemView.findViewById(R.id.guider_item_nick_tv);
        storeTv = (TextView) itemView.findViewById(R.id.guider_item_store_tv);
        addressTv = (TextView) itemView.findViewById(R.id.guider_item_address_tv);
        distanceTv = (TextView) itemView.findViewById(R.id.guider_item_distance_tv);
    }

    /**
     * 模块没有数据时（服务端的数据列表为空）整张名片隐藏。
     */
    public void setData(BaseDataBean<HomeHeadBean> dataBean, String distance) {
        HomeHeadBean head = dataBean.getData();
        if (head == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Needed because a recycled card may have been hidden by an earlier bind with no data.
        itemView.setVisibility(View.VISIBLE);
        // The background and the avatar are loaded by separate calls: the avatar call passes extra
        // arguments that the background call does not.
        ImageLoader.getInstance().displayImage(head.getGuiderBack(), R.drawable.ic_img_default, backIv);
        ImageLoader.getInstance().displayImage(head.getGuiderLogo(), R.drawable.ic_img_default, true, logoIv, 0);
        nickTv.setText(head.getGuiderNick());
        storeTv.setText(head.getStoreName());
        addressTv.setText(head.getStoreAddress());
        // With no distance the text is set to empty, unlike GuiderInfoHolder, which hides the view
        // instead.
        distanceTv.setText(StringUtils2.isEmpty(distance) ? "" : itemView.getContext().getString(R.string.home_guider_distance, distance));
    }
}
