/*
 * Connects an OfflineActivityDetailFragment to its inflated layout. bind looks up each required
 * view by resource ID in source, casts it to the type of the matching target field and stores it.
 * On the telephone text, the enroll layout and the address layout it also installs click
 * listeners, and all three forward to target.onViewClicked. unbind sets the same 22 fields back to
 * null. bind must run once the layout exists and before the fragment touches its views; after
 * unbind the fields read null again, and the fragment treats a null titleActivityTv as "view not
 * ready".
 */
package app.zalletix.client.view.offlineActivities;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.view.productDetail.TouchWebView;
import app.zalletix.a15860.view.productDetail.widget.ScrollViewContainer;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the fragment type so the binder can write the fragment's package-private fields
 * directly from the same package.
 */
public class OfflineActivityDetailFragment$$ViewBinder<T extends app.zalletix.client.view.offlineActivities.OfflineActivityDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the ID is absent from
        // source, and castView fails with that description when the view cannot be cast to the
        // field's type, so a layout change surfaces as an error naming the field instead of a
        // later null dereference.
        target.activityLogoTv = finder.castView((View) finder.findRequiredView(source, R.id.activity_logo_tv, "field 'activityLogoTv'"), R.id.activity_logo_tv, "field 'activityLogoTv'");
        target.titleActivityTv = finder.castView((View) finder.findRequiredView(source, R.id.title_activity_tv, "field 'titleActivityTv'"), R.id.title_activity_tv, "field 'titleActivityTv'");
        target.abstractActivityTv = finder.castView((View) finder.findRequiredView(source, R.id.abstract_activity_tv, "field 'abstractActivityTv'"), R.id.abstract_activity_tv, "field 'abstractActivityTv'");
        target.paynotifActivityTv = finder.castView((View) finder.findRequiredView(source, R.id.paynotif_activity_tv, "field 'paynotifActivityTv'"), R.id.paynotif_activity_tv, "field 'paynotifActivityTv'");
        target.activityTime = finder.castView((View) finder.findRequiredView(source, R.id.activity_time, "field 'activityTime'"), R.id.activity_time, "field 'activityTime'");
        target.tvActivityTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime'"), R.id.tv_activity_time, "field 'tvActivityTime'");
        target.activityAddress = finder.castView((View) finder.findRequiredView(source, R.id.activity_address, "field 'activityAddress'"), R.id.activity_address, "field 'activityAddress'");
        target.tvActivityAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_address, "field 'tvActivityAddress'"), R.id.tv_activity_address, "field 'tvActivityAddress'");
        target.activityTel = finder.castView((View) finder.findRequiredView(source, R.id.activity_tel, "field 'activityTel'"), R.id.activity_tel, "field 'activityTel'");
        // The phone view is kept in a local because the same view both fills a field and receives
        // a listener; its description names both uses.
        View telView;
        telView = (View) finder.findRequiredView(source, R.id.tv_activity_tel, "field 'tvActivityTel' and method 'onViewClicked'");
        target.tvActivityTel = finder.castView(telView, R.id.tv_activity_tel, "field 'tvActivityTel'");
        ((View) telView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                // onViewClicked tells the three click sources apart by v.getId(), so each listener
                // just passes the clicked view on.
                target.onViewClicked(v);
            }
        });
        target.tvActivityTelName = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_tel_name, "field 'tvActivityTelName'"), R.id.tv_activity_tel_name, "field 'tvActivityTelName'");
        target.activityDetailWeb = finder.castView((View) finder.findRequiredView(source, R.id.activity_detail_web, "field 'activityDetailWeb'"), R.id.activity_detail_web, "field 'activityDetailWeb'");
        target.enrollTv = finder.castView((View) finder.findRequiredView(source, R.id.enroll_tv, "field 'enrollTv'"), R.id.enroll_tv, "field 'enrollTv'");
        target.img1 = finder.castView((View) finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = finder.castView((View) finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = finder.castView((View) finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.enroll = finder.castView((View) finder.findRequiredView(source, R.id.enroll, "field 'enroll'"), R.id.enroll, "field 'enroll'");
        target.offLineGoodsAddressLocationIv = finder.castView((View) finder.findRequiredView(source, R.id.off_line_goods_address_location_iv, "field 'offLineGoodsAddressLocationIv'"), R.id.off_line_goods_address_location_iv, "field 'offLineGoodsAddressLocationIv'");
        target.distanceTv = finder.castView((View) finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'"), R.id.distance_tv, "field 'distanceTv'");
        View enrollLayoutView;
        // Like the phone view, the enroll layout is looked up once and used both for the field and
        // the click listener.
        enrollLayoutView = (View) finder.findRequiredView(source, R.id.enroll_layout, "field 'enrollLayout' and method 'onViewClicked'");
        target.enrollLayout = finder.castView(enrollLayoutView, R.id.enroll_layout, "field 'enrollLayout'");
        ((View) enrollLayoutView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        target.proDetailScrollView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'"), R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        target.scrollViewContainer = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view_container, "field 'scrollViewContainer'"), R.id.scroll_view_container, "field 'scrollViewContainer'");
        View addressLayoutView;
        // The address layout gets a listener but no field, so unbind has nothing to clear for it.
        addressLayoutView = (View) finder.findRequiredView(source, R.id.adddress_layout, "method 'onViewClicked'");
        ((View) addressLayoutView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the 22 fields bind assigned, in the same order; once titleActivityTv is
        // null the fragment's setData stops touching views and only stores the bean.
        target.activityLogoTv = null;
        target.titleActivityTv = null;
        target.abstractActivityTv = null;
        target.paynotifActivityTv = null;
        target.activityTime = null;
        target.tvActivityTime = null;
        target.activityAddress = null;
        target.tvActivityAddress = null;
        target.activityTel = null;
        target.tvActivityTel = null;
        target.tvActivityTelName = null;
        target.activityDetailWeb = null;
        target.enrollTv = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.enroll = null;
        target.offLineGoodsAddressLocationIv = null;
        target.distanceTv = null;
        target.enrollLayout = null;
        target.proDetailScrollView = null;
        target.scrollViewContainer = null;
    }
}
