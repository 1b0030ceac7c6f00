/*
 * Shows a confirm-receipt dialog for an order and, when the positive button is tapped, passes the
 * order's tid to the registered listener. The tid travels from showConfirmDialog to onClick on the
 * positive button's tag, so no order field is kept. Either button closes the dialog.
 */
package app.zalletix.a15860.view.order.orderDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderBean;

import com.dodola.rocoo.Hack;

/**
 * 订单确认收货对话框
 */
public class OrderConfirmReceiveShower implements View.OnClickListener {

    /**
     * Created once in the constructor and reused by every showConfirmDialog call.
     */
    private AlertDialog dialog;
    /**
     * Optional; while it is null, the positive button only dismisses the dialog.
     */
    private OnConfirmListener listener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {

        void onConfirm(String orderId);

    }

    public OrderConfirmReceiveShower(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void showConfirmDialog(OrderBean order) {
        if (order == null) {
            return;
        }
        // The custom layout is set on the window after show(), because AlertDialog builds its own
        // content when first shown and would replace a layout set earlier.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_receive);
        Button btn = (Button) dialog.getWindow().findViewById(R.id.positive_btn);
        // The tid rides on the button's tag so onClick can recover it from the tapped view.
        btn.setTag(order.getTid());
        btn.setOnClickListener(this);
        btn = (Button) dialog.getWindow().findViewById(R.id.negative_btn);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first, then only the positive one notifies.
        dialog.dismiss();
        // 确定键
        if (v.getId() == R.id.positive_btn && listener != null) {
            String orderId = (String) v.getTag();
            listener.onConfirm(orderId);
        }
    }
}
