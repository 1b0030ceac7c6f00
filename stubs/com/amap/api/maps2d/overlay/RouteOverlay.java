// Stand-in for the AMap 2D route overlays (com.amap.api.maps2d.overlay, a source sample that is not part of
// the served map SDK): draws a route on the map through the served SDK, as lines along the route's
// segments with a green marker at the start and a red one at the end, takes them off again, and moves
// the camera to show the whole route. The subclasses give the segments of each kind of route.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay {
    static final int DRIVE_COLOR = 0xFF4A90E2;
    static final int WALK_COLOR = 0xFF6DB74D;
    static final int BUS_COLOR = 0xFF0A7BE0;
    private static final float LINE_WIDTH = 12f;
    private static final int SPAN_PADDING = 50;

    private final AMap mAMap;
    private final LatLng mStart;
    private final LatLng mEnd;
    private final List<Polyline> mLines = new ArrayList<Polyline>();
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private final List<List<LatLng>> mSegments = new ArrayList<List<LatLng>>();
    private final List<Integer> mSegmentColors = new ArrayList<Integer>();

    RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        mAMap = aMap;
        mStart = toLatLng(start);
        mEnd = toLatLng(end);
    }

    static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** Adds a stretch of the route, drawn in the given colour. */
    void addSegment(List<LatLonPoint> points, int color) {
        if (points == null || points.isEmpty()) {
            return;
        }
        List<LatLng> segment = new ArrayList<LatLng>();
        for (LatLonPoint point : points) {
            segment.add(toLatLng(point));
        }
        mSegments.add(segment);
        mSegmentColors.add(color);
    }

    /**
     * Only the start and end get markers here; AMap's sample overlays also mark each step of the
     * route.
     */
    public void addToMap() {
        for (int i = 0; i < mSegments.size(); i++) {
            mLines.add(mAMap.addPolyline(new PolylineOptions().addAll(mSegments.get(i))
                    .color(mSegmentColors.get(i)).width(LINE_WIDTH)));
        }
        if (mStart != null) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStart).title("起点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        }
        if (mEnd != null) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEnd).title("终点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        }
    }

    public void removeFromMap() {
        for (Polyline line : mLines) {
            line.remove();
        }
        mLines.clear();
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /** Moves the camera so that the start, the end and every point of the route are in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        boolean any = false;
        if (mStart != null) {
            bounds.include(mStart);
            any = true;
        }
        if (mEnd != null) {
            bounds.include(mEnd);
            any = true;
        }
        for (List<LatLng> segment : mSegments) {
            for (LatLng point : segment) {
                bounds.include(point);
                any = true;
            }
        }
        if (any) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SPAN_PADDING));
        }
    }
}
