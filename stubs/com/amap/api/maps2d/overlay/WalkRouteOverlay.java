// Stand-in for the AMap 2D WalkRouteOverlay (see RouteOverlay): the walk path's steps as one line.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

public class WalkRouteOverlay extends RouteOverlay {
    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(context, aMap, start, target);
        if (path != null && path.getSteps() != null) {
            for (WalkStep step : path.getSteps()) {
                addSegment(step.getPolyline(), WALK_COLOR);
            }
        }
    }
}
