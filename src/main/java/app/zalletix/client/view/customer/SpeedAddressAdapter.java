/*
 * Reuses AddressAdapter's bindAddress row and trims it for picking an address. The select box,
 * set-default and edit controls are hidden on every row, and the default tag is hidden unless
 * setDefault(true) was called. Only the first row can also show the location strip, and only once
 * setLocation has given a non-null text. Every tap goes to the listener, with -1 for the location
 * and the row index for an address.
 */
package app.zalletix.client.view.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15860.model.javabean.customer.AddressBean;
import app.zalletix.client.R;

/**
 * 极速送/次日达的收货地址：第一行上方是当前定位（点它用定位地址，点“重新定位”重新定位），
 * 点一行地址用那个地址（OnRePositionClickListener.onLocationSubmit 给出行号，定位地址为 -1）。
 */
public class SpeedAddressAdapter extends AddressAdapter {

    public interface OnRePositionClickListener {
        void onRePositionClick();

        void onLocationSubmit(int position);
    }

    /**
     * Clicks call this without a null check, so a non-null listener must be passed in.
     */
    private final OnRePositionClickListener listener;
    private String location;
    /**
     * False by default, so the default tag stays hidden until setDefault(true).
     */
    private boolean isDefault;

    public SpeedAddressAdapter(Context context, OnRePositionClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setLocation(String location) {
        this.location = location;
        notifyDataSetChanged();
    }

    /**
     * 为 true 时标出默认地址
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Binds the row through the inherited bindAddress, passing whether the inherited region is
        // set.
        convertView = bindAddress(getContext(), getModels().get(position), convertView, parent, region != null);
        // bindAddress may show the default tag; it is hidden here unless isDefault is set.
        if (!isDefault) {
            convertView.findViewById(R.id.tv_address_default).setVisibility(View.GONE);
        }
        convertView.findViewById(R.id.cb_address_select).setVisibility(View.GONE);
        convertView.findViewById(R.id.tv_address_set_default).setVisibility(View.GONE);
        convertView.findViewById(R.id.tv_address_edit).setVisibility(View.GONE);
        View locationLl = convertView.findViewById(R.id.ll_address_location);
        // The strip appears only on row 0 with a non-null location. A null location hides it on
        // every row.
        locationLl.setVisibility(position == 0 && location != null ? View.VISIBLE : View.GONE);
        TextView locationTv = (TextView) convertView.findViewById(R.id.tv_address_location);
        // Text and listeners are set on every row, even where the strip is hidden.
        locationTv.setText(location);
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLocationSubmit(-1);
            }
        });
        convertView.findViewById(R.id.tv_address_reposition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRePositionClick();
            }
        });
        convertView.findViewById(R.id.ll_address_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured row index is reported. For example, tapping the third address
                // reports 2, while the location text reports -1, so the listener can tell them
                // apart.
                listener.onLocationSubmit(position);
            }
        });
        return convertView;
    }
}
