/*
 * Builds a cancelable confirmation dialog from the dialog_delete_tip layout, sizes its window from
 * a given width, and hands out the tip text and its two buttons so callers can set the text and
 * attach click listeners. Button handling is left to callers through setLeftButtonListener and
 * setRightButtonListener, since the dialog's own onClick does nothing.
 */
package app.zalletix.a15860.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.sylarix.module.widget.BaseDialog;

/**
 * 删除提示的对话框
 */

public class DeleteTipDialog extends BaseDialog{

    private View customView;
    private TextView tvTip;
    private Button btnCancle;
    private Button btnOk;

    public DeleteTipDialog(Activity activity) {
        // A width of 570 gives the 570 by 322 size that the height ratio below is based on.
        this(activity, 570);
    }

    public DeleteTipDialog(Activity context, int width) {
        super(context);
        setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_tip, null);
        setContentView(customView);
        tvTip=(TextView)customView.findViewById(R.id.tv_delete_tip);
        btnCancle=(Button) customView.findViewById(R.id.btn_delete_cancle);
        btnOk=(Button) customView.findViewById(R.id.btn_delete_ok);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        // Height keeps a 322:570 ratio, and multiplying before dividing keeps integer precision;
        // for example, width 285 gives 285 * 322 / 570 = 161.
        params.height = width * 322 / 570;
        getWindow().setAttributes(params);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public View getCustomView() {
        return customView;
    }

    public Button getLeftButton() {
        return btnCancle;
    }

    public Button getRightButton() {
        return btnOk;
    }

    public TextView getTitleView() {
        return tvTip;
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        btnCancle.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        btnOk.setOnClickListener(listener);
    }



    @Override
    public void onClick(View v) {

    }
}
