/*
 * Lists map search results as address rows and marks each row by whether its coordinates fall
 * inside any of the current delivery polygons. getView computes that flag for each row, shows or
 * hides the dispatching notice from it, and stores both the bean and the flag on the row view as
 * tags. The shared click listener reads those tags back. Depending on the host activity, the view
 * type and fromDetail, it then either returns the bean as an activity result or hands it to the
 * address listener. setPolygons supplies the polygons and click mode and triggers the redraw, so
 * rows drawn before it runs are all treated as deliverable.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class MapAdapter extends U1CityAdapter {

    private static final String TAG = "MapAdapter";
    /**
     * Kept from the last inflation; getView only uses it to create new rows.
     */
    private LayoutInflater inflaters;
     /**
      * Set once by the constructor; a value of 1 labels the first row as the current location.
      */
     private int type;
    private Context context;
    /**
     * A value of 0 lets a click in GetMapAddressesActivity accept rows outside every polygon;
     * other values require the row to lie inside one.
     */
    private int mViewType;
    private List<Polygon> polygons;
    private OnAddressClickListener listener;

    public List<Polygon> getPolygons() {
        return polygons;
    }

    /**
     * Replaces the polygons and click mode together and redraws, so every visible row's flag is
     * recomputed from the new polygons.
     */
    public void setPolygons(List<Polygon> polygons, int viewType, boolean fromDetail) {
        this.polygons = polygons;
        mViewType = viewType;
        this.fromDetail = fromDetail;
        notifyDataSetChanged();
    }

    /**
     * Registers the callback that receives a clicked bean when the bean is not returned as an
     * activity result.
     */
    public void fromAddressManager(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddressClickListener {
        void onAddressclick(MapInfoBean bean);
    }

    public MapAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    /**
     * When true and hosted in GetMapAddressesActivity, an accepted click finishes that activity
     * with the bean as its result instead of calling the listener.
     */
    private boolean fromDetail;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapInfoBean bean = (MapInfoBean) getItem(position);
        if (convertView == null) {
            inflaters = LayoutInflater.from(parent.getContext());
            convertView = inflaters.inflate(R.layout.item_search_value, null);
        }
        TextView poiFieldText = ViewHelper.findView(convertView, R.id.poi_field_id);
        TextView dispatchingText = ViewHelper.findView(convertView, R.id.dispatching);
        TextView poiValueText = ViewHelper.findView(convertView, R.id.poi_value_id);
        View item = ViewHelper.findView(convertView, R.id.item_search_value_rl);
        // The bean, and below it the dispatch flag, ride on the row view so the single shared
        // listener can tell which row was tapped and whether it may be used.
        item.setTag(R.id.tag_position, bean);
        item.setOnClickListener(itemOnclick);
        if (position == 0&&type == 1) {
            String address = bean.getLocationAddress();
            // The color span over characters 0 to 4 covers exactly the four-character bracketed
            // label, leaving the address in the default color.
            SpannableStringBuilder st = new SpannableStringBuilder("[当前]" + "  " + address);
            SpannableStringBuilder spannableStringBuilder = SpanUtils.color(st, context.getResources().getColor(R.color.main_color), 0, 4);
            poiFieldText.setText(spannableStringBuilder);
        } else {
            com.sylarix.androidframe.common.text.StringUtils2.setText(poiFieldText, bean.getLocationAddress());
        }

        LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
        boolean arr = false;
        // With null polygons the notice's visibility is not touched. Otherwise a row is
        // deliverable when any polygon contains its point; e.g. a point inside the second of three
        // polygons stops the loop there and hides the notice.
        if (getPolygons() != null) {
            for (Polygon polygon : getPolygons()) {
                boolean rs = polygon.contains(latLng);
                if (rs) {
                    arr = true;
                    break;
                }
            }
            if (arr) {
                //能配送到家
                dispatchingText.setVisibility(View.GONE);
            } else {
                dispatchingText.setVisibility(View.VISIBLE);
            }
        }
        // Null polygons store true, so every row stays clickable.
        item.setTag(R.id.indexTag, getPolygons() == null ? true : arr);
        com.sylarix.androidframe.common.text.StringUtils2.setText(poiValueText, bean.getLocationDetailAddress());

        return convertView;
    }

    View.OnClickListener itemOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MapInfoBean mapInfoBean = (MapInfoBean) v.getTag(R.id.tag_position);
            boolean canDispatch = (boolean) v.getTag(R.id.indexTag);
            if (context instanceof GetMapAddressesActivity) {
                // In GetMapAddressesActivity a row is accepted when it is deliverable or when
                // mViewType is 0, which MapsFragment sets when it has no polygons.
                if ((canDispatch || (mViewType==0))) {
                    if (fromDetail) {
                        // The caller receives result code 111 with the bean under mapList before
                        // the activity closes.
                        Intent intent = new Intent();
                        intent.putExtra("mapList", mapInfoBean);
                        ((BaseActivity) context).setResult(111, intent);
                        ((BaseActivity) context).finishAnimation();
                    } else {
                        if (listener != null) {
                            listener.onAddressclick(mapInfoBean);
                        }
                    }
                }
            } else {
                // Outside GetMapAddressesActivity, only deliverable rows reach the listener, and
                // only if one was registered.
                if (listener != null && (canDispatch)) {
                    listener.onAddressclick(mapInfoBean);
                }
            }

        }
    };
}
