/*
 * Connects CustomsClearanceMsgActivity's annotated fields to their views at bind time and clears
 * them at unbind. Each view is looked up by id with findRequiredView, which fails with the given
 * description if the id is absent, and is then cast to the field's type. The two ID card picture
 * views also get a DebouncingOnClickListener that forwards to the activity's onClick.
 */
package app.zalletix.client.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomsClearanceMsgActivity$$ViewBinder<T extends CustomsClearanceMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. For each image view it still holds the found view
        // when the click listener is attached just after the cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
        target.receiverIdcardNoticeTv = finder.castView(view, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
        view = (View) finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
        target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
        view = (View) finder.findRequiredView(source, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
        target.receiverIdcardNameTv = finder.castView(view, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
        view = (View) finder.findRequiredView(source, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
        target.receiverIdcardTv = finder.castView(view, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
        // The description names both the field and onClick, so a missing view's error message
        // covers both bindings.
        view = (View) finder.findRequiredView(source, R.id.positive_pic_iv, "field 'positivePicIv' and method 'onClick'");
        target.positivePicIv = finder.castView(view, R.id.positive_pic_iv, "field 'positivePicIv'");
        // Rapid repeat taps are dropped before target.onClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.negative_pic_iv, "field 'negativePicIv' and method 'onClick'");
        target.negativePicIv = finder.castView(view, R.id.negative_pic_iv, "field 'negativePicIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
        target.receiverIdcardRl = finder.castView(view, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
        view = (View) finder.findRequiredView(source, R.id.receiver_type_tv, "field 'receiverTypeTv'");
        target.receiverTypeTv = finder.castView(view, R.id.receiver_type_tv, "field 'receiverTypeTv'");
    }

    @Override
    public void unbind(T target) {
        target.receiverIdcardNoticeTv = null;
        target.receiverNameTv = null;
        target.receiverIdcardNameTv = null;
        target.receiverIdcardTv = null;
        target.positivePicIv = null;
        target.negativePicIv = null;
        target.receiverIdcardRl = null;
        target.receiverTypeTv = null;
    }
}
