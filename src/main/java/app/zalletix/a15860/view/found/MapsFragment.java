/*
 * Hosts the list of map addresses and feeds it to a MapAdapter. setData stores the polygons, the
 * detail flag and the listener, and derives the view type from whether polygons exist. A later
 * onRefresh with a list clears the adapter, puts addresses inside any polygon first when polygons
 * are set, and passes the stored settings to the adapter, which redraws. setData therefore has to
 * come before onRefresh for its settings to apply. onRefresh does nothing until onCreateView has
 * built the adapter.
 */
package app.zalletix.a15860.view.found;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MapsFragment extends BaseFragment {
    @Bind(R.id.fragment_map_lv)
    ListView mapValueLv;

    private MapAdapter mapAdapter;

    private List<Polygon> polygons;

    private boolean fromDetail;
    private MapAdapter.OnAddressClickListener listener;
    private int mViewType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, null);
        ButterKnife.bind(this, view);
        initLv();
        return view;
    }

    private void initLv() {
        if (mapAdapter == null) {
            // Type 1 makes the adapter label the first row as the current location; an existing
            // adapter is reused if the view is recreated.
            mapAdapter = new MapAdapter(getActivity(), 1);
        }
        mapValueLv.setAdapter(mapAdapter);
    }

    @Override
    public void onRefresh() {

    }

    public void setData(List<Polygon> polygons, boolean fromDetail, MapAdapter.OnAddressClickListener listener) {
        this.polygons = polygons;
        this.fromDetail = fromDetail;
        this.listener = listener;
        // A view type of 0 means there is no delivery area, which lets the adapter accept any
        // address in GetMapAddressesActivity.
        if (polygons==null) {
            mViewType=0;
        } else {
            mViewType=1;
        }

    }

    public void onRefresh(List<MapInfoBean> list) {
        if (mapAdapter != null) {
            mapAdapter.clear();
            if (polygons != null) {
                //排序
                List<MapInfoBean> mapInfoBeans = sort(list);
                mapAdapter.addData(mapInfoBeans);
            } else {
                mapAdapter.addData(list);
            }
            // A null listener leaves any listener the adapter already had in place.
            if (listener != null)
                mapAdapter.fromAddressManager(listener);
            mapAdapter.setPolygons(polygons, mViewType, fromDetail);
        }
    }

    /**
     * Performs a stable partition: entries inside any polygon come first in their original order,
     * then the rest in theirs; e.g. [A in, B out, C in] gives [A, C, B]. The second pass tests
     * membership with contains, so it relies on equals, and an outside entry equal to one already
     * added is left out. Requires polygons to be non-null.
     */
    private List<MapInfoBean> sort(List<MapInfoBean> list) {
        List<MapInfoBean> list3 = new ArrayList<>();
        List<MapInfoBean> list1 = new ArrayList<>();
        List<MapInfoBean> list2 = new ArrayList<>();
        boolean addressBelongContain = false;
        for (int i = 0; i < list.size(); i++) {
            for (Polygon polygon : polygons) {
                addressBelongContain = polygon.contains(new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude()));
                if (addressBelongContain) {
                    list1.add(list.get(i));
                    break;
                }
            }
        }
        list3.addAll(list1);
        for (int i = 0; i < list.size(); i++) {
            if (!(list3.contains(list.get(i)))) {
                list3.add(list.get(i));
            }
        }
        return list3;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
