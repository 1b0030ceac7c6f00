// Stand-in for the AMap 2D DrivingRouteOverlay (see RouteOverlay): the drive path's steps as one line.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

public class DrivingRouteOverlay extends RouteOverlay {
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint target) {
        super(context, aMap, start, target);
        if (path != null && path.getSteps() != null) {
            for (DriveStep step : path.getSteps()) {
                addSegment(step.getPolyline(), DRIVE_COLOR);
            }
        }
    }
}
