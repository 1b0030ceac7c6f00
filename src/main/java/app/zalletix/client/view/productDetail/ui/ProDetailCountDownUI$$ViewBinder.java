/*
 * Connects a ProDetailCountDownUI to its inflated layout. bind finds each of six required views by
 * id inside source, casts it and assigns it to the matching field of target. unbind sets those
 * same fields back to null. No listeners are installed here.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class ProDetailCountDownUI$$ViewBinder<T extends ProDetailCountDownUI> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required. The quoted description names the field in the error raised when
        // the id is absent from source.
        target.proCountDownTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.pro_count_down_type_tv, "field 'proCountDownTypeTv'"), R.id.pro_count_down_type_tv, "field 'proCountDownTypeTv'");
        target.countDownTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.count_down_time_tv, "field 'countDownTimeTv'"), R.id.count_down_time_tv, "field 'countDownTimeTv'");
        target.tvCountdownArrow = finder.castView((View) finder.findRequiredView(source, R.id.tvCountdownArrow, "field 'tvCountdownArrow'"), R.id.tvCountdownArrow, "field 'tvCountdownArrow'");
        target.preSealLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.pre_seal_label_tv, "field 'preSealLabelTv'"), R.id.pre_seal_label_tv, "field 'preSealLabelTv'");
        target.preSealContentTv = finder.castView((View) finder.findRequiredView(source, R.id.pre_seal_content_tv, "field 'preSealContentTv'"), R.id.pre_seal_content_tv, "field 'preSealContentTv'");
        target.llPreSealTipLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_pre_seal_tip_ll, "field 'llPreSealTipLl'"), R.id.ll_pre_seal_tip_ll, "field 'llPreSealTipLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the target drop its view references. The target's countdown
        // helper is not touched here.
        target.proCountDownTypeTv = null;
        target.countDownTimeTv = null;
        target.tvCountdownArrow = null;
        target.preSealLabelTv = null;
        target.preSealContentTv = null;
        target.llPreSealTipLl = null;
    }
}
