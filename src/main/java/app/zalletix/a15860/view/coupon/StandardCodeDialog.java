/*
 * Cancelable dialog that shows a voucher code as text, with a QR image and an optional barcode
 * image. setStandCode sets the title by coupon type, fills in the code text and the hint, and
 * shows the dialog. It then asks the server for image URLs, and setQRCodeUrl loads each non-empty
 * URL into its view when the reply arrives, so the images appear after the dialog is already
 * visible. The close icon dismisses the dialog.
 */
package app.zalletix.a15860.view.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

import org.json.JSONException;

public class StandardCodeDialog extends BaseDialog {

    private View customView;

    public StandardCodeDialog(BaseActivity activity) {
        super(activity);
        setCancelable(true);
        // Inflated once here; setStandCode looks up its child views on each call.
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_voucher_code, null);
        setContentView(customView);

    }

    public View getCustomView() {
        return customView;
    }

    public void setStandCode(int couponType,String qrCodeCode) {
        ImageView mImageCodeUrl = (ImageView) customView.findViewById(R.id.iv_dialog_code_image);
        ImageView mCodeUrl = (ImageView) customView.findViewById(R.id.iv_dialog_code2_image);
        TextView tv = (TextView) customView.findViewById(R.id.dialog_code_title_tv);
        // The title is chosen for coupon types 1, 3, 4 and 5, with a default for any other type.
        switch (couponType){
            case 1: tv.setText("");break;
            case 3: tv.setText("");break;
            case 4: tv.setText("");break;
            case 5: tv.setText("");break;
            default: tv.setText("");break;
        }

        TextView code = (TextView) customView.findViewById(R.id.tv_dialog_exchange_code);
        // Sets a top padding of 20 pixels above the code text.
        code.setPadding(0, 20, 0, 0);
        code.setText(qrCodeCode+"");

        TextView tag = (TextView) customView.findViewById(R.id.tv_dialog_tag);
        tag.setText("线下消费时，请向门店出示该二维码");
        // Shown before the network request, so the code text is visible while the images load.
        show();

        setQRCodeUrl(qrCodeCode, mImageCodeUrl, mCodeUrl);


        ImageView ivCancel = (ImageView) customView.findViewById(R.id.iv_dialog_close);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    private void setQRCodeUrl(String code,final ImageView mQrCodeView,final ImageView mBarCodeView) {
        // Sends the customer id as a string together with the code; onFailure does nothing, so the
        // image views keep their layout state.
        EasySupportApi.getInstance().getQRCodeUrl(AppSession.session.getCustomerId() + "", code, new ResponseHandler(context) {
            @Override
            public void onApiResponse(ApiResponse response) {
                try {
                    String qrCodeUrl = response.getString("qrCodeUrl");
                    String barCodeUrl = response.getString("barCodeUrl");

                    // Only the barcode view has its visibility changed, and only when a barcode
                    // URL arrives; the QR view is loaded without touching its visibility.
                    if (!StringUtils2.isEmpty(qrCodeUrl)) {
                        ImageLoader.getInstance().displayImage(qrCodeUrl, R.drawable.list_loading_goods2, mQrCodeView);
                    }
                    if (!StringUtils2.isEmpty(barCodeUrl)) {
                        mBarCodeView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(barCodeUrl, R.drawable.list_loading_goods2, mBarCodeView);
                    }

                } catch (JSONException e) {
                    // If reading either key throws, neither image is loaded and the error is only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int httpCode) {
            }
        });

    }
}
