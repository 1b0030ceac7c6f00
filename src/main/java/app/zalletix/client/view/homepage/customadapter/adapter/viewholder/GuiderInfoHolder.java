/*
 * Binds the guider header module: nickname, store name and avatar come from the HomeHeadBean, and
 * distance is passed in separately. Views are looked up once in the constructor and reused on
 * every bind. The distance line is shown only when a distance string is given, formatted through a
 * string resource.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.HomeHeadBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 导购信息（标题模块）：导购头像、昵称，所在门店和离门店的距离。
 */
public class GuiderInfoHolder {
    /**
     * Used only to read the distance format string.
     */
    private final Context context;
    private final ImageView logoIv;
    private final TextView nickTv;
    private final TextView storeTv;
    private final TextView distanceTv;

    public GuiderInfoHolder(View itemView, Context context) {
        this.context = context;
        logoIv = (ImageView) itemView.findViewById(R.id.guider_info_logo_iv);
        nickTv = (TextView) itemView.findViewById(R.id.guider_info_nick_tv);
        storeTv = (TextView) itemView.findViewById(R.id.guider_info_store_tv);
        distanceTv = (TextView) itemView.findViewById(R.id.guider_info_distance_tv);
    }

    /**
     * 没有数据的模块只清空文字；距离为空时隐藏距离。
     */
    public void bindData(BaseDataBean<HomeHeadBean> dataBean, String distance) {
        HomeHeadBean head = dataBean.getData();
        // A missing bean gives empty texts so a recycled view shows no stale nickname or store.
        nickTv.setText(head == null ? "" : head.getGuiderNick());
        storeTv.setText(head == null ? "" : head.getStoreName());
        if (head != null) {
            // The avatar is loaded only when there is data, so with a null bean the image view
            // keeps whatever it showed before.
            ImageLoader.getInstance().displayImage(head.getGuiderLogo(), R.drawable.ic_img_default, true, logoIv, 0);
        }
        if (StringUtils2.isEmpty(distance)) {
            // Hidden rather than blanked, so the layout closes the gap for an empty or null
            // distance.
            distanceTv.setVisibility(View.GONE);
        } else {
            distanceTv.setVisibility(View.VISIBLE);
            // The distance string is put into the resource's format as its single argument.
            distanceTv.setText(context.getString(R.string.home_guider_distance, distance));
        }
    }
}
