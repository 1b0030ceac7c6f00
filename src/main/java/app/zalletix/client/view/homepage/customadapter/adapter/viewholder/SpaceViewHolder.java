/*
 * Applies a spacing module's height and colour to the one view looked up from the row holder, so
 * each spacer row is sized and tinted from its own data.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class SpaceViewHolder {
    View spaceView;

    public SpaceViewHolder(BaseViewHolder holder) {
        spaceView = holder.getView(R.id.space_view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void bind(BaseDataBean<SpaceItemBean> spaceItemBeanBaseDataBean) {
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        // The configured height is halved before the dp conversion: a spacingHeight of "20"
        // becomes 10.0f, which is then passed to DensityUtils.dip2px.
        layoutParams.height = DensityUtils.dip2px(App.getContext(), NumberUtils.toFloat(spaceItemBeanBaseDataBean.getData().getSpacingHeight()) / 2.0f);
        // A missing or empty colour takes the default grey; Color.parseColor throws on a malformed
        // colour string such as a missing '#'.
        String spacingColor = spaceItemBeanBaseDataBean.getData().getSpacingColor();
        spaceView.setBackgroundColor(Color.parseColor(StringUtils2.isEmpty(spacingColor) ? "#F4F4F4" : spacingColor));
        // Assigning the changed params again makes the view request a new layout, which changing
        // the height in place alone does not do.
        spaceView.setLayoutParams(layoutParams);
        spaceView.invalidate();
    }

}
