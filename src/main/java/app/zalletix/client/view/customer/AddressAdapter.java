/*
 * Shows the address list with per-row set-default and edit actions, plus a manage mode with
 * checkboxes. Selection lives on each AddressBean's isSelected: checkbox clicks and setAllSelected
 * write it, and getDeleteIds reads it. bindAddress fills the row fields and grays out-of-range
 * rows when inCar has set a region. setDefault calls the server and, on success, broadcasts
 * ACTION_REFRESH_DELIVERYLIST.
 */
package app.zalletix.client.view.customer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.AddressBean;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import java.io.Serializable;

/**
 * 收货地址列表：每行姓名、手机、地址，默认地址带“默认”，可设为默认、编辑（进 AddressDetailActivity）；
 * 管理状态下每行可勾选，getDeleteIds 给出勾选的地址 id。从购物车进入时（inCar）不在配送范围的地址置灰。
 */
public class AddressAdapter extends U1CityAdapter<AddressBean> {

    /**
     * 1 is manage mode, with checkboxes shown and set-default hidden; any other value is normal
     * mode.
     */
    private int isManager = 0;
    /** 购物车的配送方式或极速送区域，为 null 时不按配送范围显示 */
    protected Serializable region;

    public AddressAdapter(Context context) {
        super(context);
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
        // Each setter here calls notifyDataSetChanged so visible rows redraw with the new state.
        notifyDataSetChanged();
    }

    /**
     * @param selected 1 全选，0 全不选
     */
    public void setAllSelected(int selected) {
        for (AddressBean bean : getModels()) {
            bean.setIsSelected(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * 勾选的地址 id，逗号分隔
     */
    public String getDeleteIds() {
        StringBuilder ids = new StringBuilder();
        for (AddressBean bean : getModels()) {
            if (bean.getIsSelected() == 1) {
                // A comma goes only between ids: selected 12 and 15 give "12,15"; none selected
                // gives an empty string.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getDeliveryId());
            }
        }
        return ids.toString();
    }

    public void inCar(Serializable region) {
        this.region = region;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // region != null decides whether out-of-range rows are grayed.
        convertView = bindAddress(getContext(), getModels().get(position), convertView, parent, region != null);
        final AddressBean bean = getModels().get(position);
        CheckBox selectCb = (CheckBox) convertView.findViewById(R.id.cb_address_select);
        selectCb.setVisibility(isManager == 1 ? View.VISIBLE : View.GONE);
        // Clearing any checked-change listener left on a recycled view keeps setChecked from
        // writing to the wrong bean; the click listener below fires only on user taps.
        selectCb.setOnCheckedChangeListener(null);
        selectCb.setChecked(bean.getIsSelected() == 1);
        selectCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checked state after the tap has toggled it and stores 1 or 0 on this
                // row's bean.
                bean.setIsSelected(((CheckBox) v).isChecked() ? 1 : 0);
            }
        });
        // Hidden in manage mode and on the row already marked default ("1").
        convertView.findViewById(R.id.tv_address_set_default).setVisibility(isManager == 1 || "1".equals(bean.getIsDefault()) ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.tv_address_set_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefault(bean);
            }
        });
        convertView.findViewById(R.id.tv_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddressDetailActivity.class);
                // The bean goes as a Serializable extra under "address", which
                // AddressDetailActivity reads to fill its form.
                intent.putExtra("address", bean);
                intent.putExtra("isCrossBorder", bean.getIsCrossBorderBusiness());
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 一行地址：姓名、手机、省市区加详细地址、默认标记；inRangeShown 时不在配送范围（inRange 为 "0"）的置灰
     */
    static View bindAddress(Context context, AddressBean bean, View convertView, ViewGroup parent, boolean inRangeShown) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_address_name)).setText(bean.getReceiverName());
        ((TextView) convertView.findViewById(R.id.tv_address_mobile)).setText(bean.getReceiverMobile());
        ((TextView) convertView.findViewById(R.id.tv_address_detail)).setText(bean.getProvinceName() + bean.getCityName()
                + bean.getRegionName() + bean.getDetailAdress());
        // Only "1" counts as default; any other value, null included, hides the mark.
        convertView.findViewById(R.id.tv_address_default).setVisibility("1".equals(bean.getIsDefault()) ? View.VISIBLE : View.GONE);
        // Grayed only when range display is on and inRange is exactly "0"; other values, including
        // null, show the row normally.
        boolean outOfRange = inRangeShown && "0".equals(bean.getInRange());
        convertView.findViewById(R.id.tv_address_range).setVisibility(outOfRange ? View.VISIBLE : View.GONE);
        convertView.setAlpha(outOfRange ? 0.5f : 1f);
        return convertView;
    }

    private void setDefault(AddressBean bean) {
        final Context context = getContext();
        // The customer id becomes a string by concatenation; "1" asks to make this address the
        // default.
        EasySupportApi.getInstance().submitDefaultDelivery(AppSession.session.getCustomerId() + "", bean.getDeliveryId(), "1",
                new ResponseHandler(context) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        ToastUtils.show(context, "已设为默认地址");
                        // The adapter's rows are not updated here; the broadcast is what announces
                        // the change.
                        context.sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
    }
}
