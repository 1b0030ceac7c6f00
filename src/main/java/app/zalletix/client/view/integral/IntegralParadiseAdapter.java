/*
 * Binds one IntegralExchangeBean to one grid cell: picture, title, point cost and remaining count.
 * Each field is applied only when its string is non-empty, so an empty field leaves the cell's
 * current content in place.
 */
package app.zalletix.client.view.integral;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.integral.IntegralExchangeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class IntegralParadiseAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseViewHolder> {
    public IntegralParadiseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeBean item) {
        if (StringUtils2.isNotEmpty(item.getPicUrl())) {
            ImageView logo = helper.getView(R.id.integral_exchange_pic);
            // The picture height is half of the screen width less 30, using integer division; on a
            // 1080-wide screen that is (1080 - 30) / 2 = 525, while the width fills the cell.
            int appWidth1 = (DensityUtils.getScreenWidth(helper.itemView.getContext()) - 30) / 2;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appWidth1);
            logo.setLayoutParams(param);
            ImageLoader.getInstance().displayImage(item.getPicUrl(), logo);
        }
        if (StringUtils2.isNotEmpty(item.getTitle())) {
            helper.setText(R.id.integral_exchange_title, item.getTitle());
        }

        if (StringUtils2.isNotEmpty(item.getExchagePointNum())) {
            helper.setText(R.id.integral_exchange_score, item.getExchagePointNum() + "积分");
        }

        // A surplus count of -1 shows the unlimited label; any other value, such as "8", is shown
        // after the remaining prefix.
        if (StringUtils2.isNotEmpty(item.getSurplusNum())) {
            helper.setText(R.id.tv_amount_limit,
                    NumberUtils.toInt(item.getSurplusNum()) == -1 ? "无限制" :
                            ("剩余" + item.getSurplusNum()));
        }
    }
}
