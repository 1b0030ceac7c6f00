/*
 * Shows an order's store pickup code in a dialog. The dialog displays the code as text and loads
 * QR-code and barcode images for it. showPickupCode opens the dialog and fills its layout, then
 * asks the support API for the two image URLs, but only while a user is logged in. The close icon
 * dismisses the dialog through onClick.
 */
package app.zalletix.a15860.view.order.offlineOrder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

public class PickupCodeDialog implements View.OnClickListener {
    /**
     * Created once in the constructor and reused by every showPickupCode call.
     */
    private AlertDialog dialog;
    private Context context;

    /**
     * The context must be an Activity, because loadCodeImages casts it to one.
     */
    public PickupCodeDialog(Context context) {
        this.dialog = new AlertDialog.Builder(context).create();
        this.context = context;
    }


    public void showPickupCode(OrderBean orderOffLineBean) {
        // A null order shows nothing.
        if (null != orderOffLineBean) {
            // show() runs before setContentView so that the custom layout replaces the dialog's
            // default content rather than being overwritten by it.
            dialog.show();
            dialog.getWindow().setContentView(R.layout.dialog_offline_goods_code);
            ImageView qrCodeIv = (ImageView) dialog.getWindow().findViewById(R.id.qr_code_iv);
            ImageView barCodeIv = (ImageView) dialog.getWindow().findViewById(R.id.bar_code_iv);

            loadCodeImages(orderOffLineBean.getStorePickedUpCode(), qrCodeIv, barCodeIv);
            TextView title = (TextView) dialog.getWindow().findViewById(R.id.title_tv);
            title.setText("提货码：" + orderOffLineBean.getStorePickedUpCode());
            ImageView closeIb = (ImageView) dialog.getWindow().findViewById(R.id.close_iv);
            closeIb.setOnClickListener(this);
        }
    }

    private void loadCodeImages(String storePickedUpCode, final ImageView qrCodeIv, final ImageView barCodeIv) {
        // When no user is logged in, no request is made and the image views keep whatever the
        // layout gives them.
        if (AppSession.isLogin()) {
            // The customer id is turned into a string by appending an empty string before it is
            // sent.
            EasySupportApi.getInstance().getQRCodeUrl(AppSession.session.getCustomerId() + "", storePickedUpCode, new ResponseHandler((Activity) context) {
                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    String barImageUrl = response.getString("barCodeUrl");
                    String qrImageUrl = response.getString("qrCodeUrl");
                    // Both images use the same placeholder while loading.
                    ImageLoader.getInstance().displayImage(barImageUrl, R.drawable.list_loading_goods2, barCodeIv);
                    ImageLoader.getInstance().displayImage(qrImageUrl, R.drawable.list_loading_goods2, qrCodeIv);

                }

                @Override
                public void onFailure(int statusCode) {

                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        // Only the close icon is given this listener, so any click here closes the dialog.
        dialog.dismiss();
    }
}
