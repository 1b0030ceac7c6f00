/*
 * Shows a single-button notice that the user was removed from the live room, and ends the host
 * screen once it is confirmed. The cancel button is hidden and touches outside the dialog do not
 * cancel it.
 */
package app.zalletix.client.view.liveShow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.widget.BaseDialog;

public class KickOutDialog extends BaseDialog {
    private Activity activity;
    @Bind(R.id.dialog_confirm_title)
    TextView dialogConfirmTitle;
    @Bind(R.id.tv_line)
    View tvLine;
    @Bind(R.id.dialog_confirm_cancel_tv)
    TextView dialogConfirmCancelTv;

    public KickOutDialog(Activity activity) {
        super(activity, R.layout.dialog_confirm);
        this.activity = activity;
        // Binding comes before init(), so the annotated fields are filled in before any later code
        // uses them.
        ButterKnife.bind(this, this);
        init();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        super.initView();
        dialogConfirmCancelTv.setVisibility(View.GONE);
        dialogConfirmTitle.setText("您已被踢出直播间");
    }

    @Override
    public void onClick(View v) {

    }


    @OnClick(R.id.dialog_confirm_tv)
    public void onViewClicked() {
        this.dismiss();
        // The dialog is dismissed first, then the host activity is finished, so the user leaves
        // the live room.
        activity.finish();
    }
}
