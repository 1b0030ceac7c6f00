// Stand-in for the AMap 2D BusRouteOverlay (see RouteOverlay): each step of the bus path as its walk to
// the stop (walk colour), the bus lines it rides (bus colour) and any taxi leg (a straight line).
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

import java.util.Arrays;

public class BusRouteOverlay extends RouteOverlay {
    public BusRouteOverlay(Context context, AMap aMap, BusPath path, LatLonPoint start, LatLonPoint target) {
        super(context, aMap, start, target);
        if (path == null || path.getSteps() == null) {
            return;
        }
        for (BusStep step : path.getSteps()) {
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    addSegment(walkStep.getPolyline(), WALK_COLOR);
                }
            }
            if (step.getBusLines() != null) {
                for (RouteBusLineItem line : step.getBusLines()) {
                    addSegment(line.getPolyline(), BUS_COLOR);
                }
            }
            if (step.getTaxi() != null && step.getTaxi().getOrigin() != null && step.getTaxi().getDestination() != null) {
                addSegment(Arrays.asList(step.getTaxi().getOrigin(), step.getTaxi().getDestination()), DRIVE_COLOR);
            }
        }
    }
}
