package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.client.R;

import butterknife.ButterKnife;

/**
 * The type Un known type holder$$ view binder.
 * 未知类型视图
 *
 * @param <T> the type parameter
 */
public class UnknowTypeHolder$$ViewBinder<T extends UnknowTypeHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds the placeholder image; the layout must contain un_know_type_iv.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.unKnowView = finder.castView(finder.findRequiredView(source, R.id.un_know_type_iv, "field 'unKnowView'"), R.id.un_know_type_iv, "field 'unKnowView'");
    }

    @Override
    public void unbind(T target) {
        target.unKnowView = null;
    }
}
