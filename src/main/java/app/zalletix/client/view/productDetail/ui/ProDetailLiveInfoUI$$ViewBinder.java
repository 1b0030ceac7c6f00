/*
 * Binds the one required LinearLayout of ProDetailLiveInfoUI into its field by id, and clears it
 * on `unbind`; the widget registers no click listeners.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class ProDetailLiveInfoUI$$ViewBinder<T extends ProDetailLiveInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override  
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.proDetailLiveContentLl = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'"), R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
  }

  @Override  
  public void unbind(T target) {
    target.proDetailLiveContentLl = null;
  }
}
