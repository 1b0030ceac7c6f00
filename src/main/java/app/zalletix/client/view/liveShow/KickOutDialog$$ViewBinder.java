/*
 * Binds KickOutDialog's views and its confirm click. bind looks up each required view in the
 * source and stores it in the matching field. It also wires the confirm button to onViewClicked.
 * unbind clears the stored view fields again.
 */
package app.zalletix.client.view.liveShow;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class KickOutDialog$$ViewBinder<T extends KickOutDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_confirm_title, "field 'dialogConfirmTitle'");
        target.dialogConfirmTitle = finder.castView(view, R.id.dialog_confirm_title, "field 'dialogConfirmTitle'");
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        // The field is a plain View, so no cast step is needed here.
        target.tvLine = view;
        view = finder.findRequiredView(source, R.id.dialog_confirm_cancel_tv, "field 'dialogConfirmCancelTv'");
        target.dialogConfirmCancelTv = finder.castView(view, R.id.dialog_confirm_cancel_tv, "field 'dialogConfirmCancelTv'");
        view = finder.findRequiredView(source, R.id.dialog_confirm_tv, "method 'onViewClicked'");
        // A debouncing listener drops rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the view fields are nulled; the click listener stays on the button.
     */
    @Override public void unbind(T target) {
        target.dialogConfirmTitle = null;
        target.tvLine = null;
        target.dialogConfirmCancelTv = null;
    }
}
