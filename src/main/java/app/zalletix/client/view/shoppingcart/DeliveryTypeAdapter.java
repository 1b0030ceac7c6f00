/*
 * Binds each delivery option to a ShoppingCartDeliveryTypeView, showing its name and its checked
 * flag. The selection lives in the beans, so changing it means updating each bean's check flag and
 * refreshing the adapter.
 */
package app.zalletix.client.view.shoppingcart;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.view.customView.ShoppingCartDeliveryTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;

import java.util.List;

/**
 * 配送方式列表适配器
 */
public class DeliveryTypeAdapter extends BaseQuickAdapter<DeliveryTypeBean.DeliveryTypeItemBean, BaseViewHolder> {

    public DeliveryTypeAdapter(int layoutResId, List<DeliveryTypeBean.DeliveryTypeItemBean> data) {
        super(layoutResId, data);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTypeBean.DeliveryTypeItemBean item) {
        ShoppingCartDeliveryTypeView deliveryType = helper.getView(R.id.delivery_type_view);
        deliveryType.setText(item.getDeliveryTypeName());
        // Taken from the bean on every bind, so recycled rows reflect the current selection.
        deliveryType.setCheck(item.isCheck());
    }
}
