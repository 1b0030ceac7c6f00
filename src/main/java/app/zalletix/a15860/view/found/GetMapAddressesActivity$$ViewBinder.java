/*
 * Connects the activity's layout views to its fields and sends clicks on four of them to its
 * single onClick method. bind looks up each view by resource id in the given source, casts it to
 * the field's declared type and stores it on the target. Each clickable view gets a
 * DebouncingOnClickListener that forwards to target.onClick, so rapid repeat taps are filtered
 * before they reach the activity. unbind clears the same twelve fields that bind sets, so bind
 * must run before any of them is read.
 */
package app.zalletix.a15860.view.found;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;

/**
 * Generic over T so one binder serves GetMapAddressesActivity and any subclass; it writes the
 * fields directly, which needs them to be non-private.
 */
public class GetMapAddressesActivity$$ViewBinder<T extends GetMapAddressesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and the description text names
        // the field and method in that error.
        view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
        target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
        // The same looked-up view feeds both the field and the listener, so the lookup happens
        // once per id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = finder.castView(view, R.id.title_search_cancel_tv, "field 'cancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single expression.
        target.inputTv = finder.castView(finder.findRequiredView(source, R.id.input_edittext, "field 'inputTv'"), R.id.input_edittext, "field 'inputTv'");
        // lvRl and mapRl are declared as plain View, so they are stored without a cast.
        target.lvRl = finder.findRequiredView(source, R.id.activity_get_map_top_rl, "field 'lvRl'");
        target.searchTopLv = finder.castView(finder.findRequiredView(source, R.id.get_map_search_lv, "field 'searchTopLv'"), R.id.get_map_search_lv, "field 'searchTopLv'");
        target.mapRl = finder.findRequiredView(source, R.id.activity_get_map_rl, "field 'mapRl'");
        target.map = finder.castView(finder.findRequiredView(source, R.id.get_map_top_map_mv, "field 'map'"), R.id.get_map_top_map_mv, "field 'map'");
        view = finder.findRequiredView(source, R.id.activity_get_map_location_iv, "field 'locationIv' and method 'onClick'");
        target.locationIv = finder.castView(view, R.id.activity_get_map_location_iv, "field 'locationIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mapTv = finder.castView(finder.findRequiredView(source, R.id.activity_get_map_get_tv, "field 'mapTv'"), R.id.activity_get_map_get_tv, "field 'mapTv'");
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
        target.bottomEmptyView = finder.castView(finder.findRequiredView(source, R.id.bottom_empty_view, "field 'bottomEmptyView'"), R.id.bottom_empty_view, "field 'bottomEmptyView'");
        target.textNotif = finder.castView(finder.findRequiredView(source, R.id.text_notif, "field 'textNotif'"), R.id.text_notif, "field 'textNotif'");
        // re_getlocation has no matching field; only its click listener is attached.
        finder.<View>findRequiredView(source, R.id.re_getlocation, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        // Drops each view reference set in bind.
        target.backIb = null;
        target.cancelTv = null;
        target.inputTv = null;
        target.lvRl = null;
        target.searchTopLv = null;
        target.mapRl = null;
        target.map = null;
        target.locationIv = null;
        target.mapTv = null;
        target.emptyView = null;
        target.bottomEmptyView = null;
        target.textNotif = null;
    }
}
