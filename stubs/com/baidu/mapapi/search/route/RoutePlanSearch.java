// Stand-in for the Baidu search SDK's route planner (vendor SDK, not rebuilt). There is no server:
// a driving search answers with the ROUTES a host/test gives whose start and end lie within 500 m
// of the requested ones (none by default: RESULT_NOT_FOUND), on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    public static final List<DrivingRouteLine> ROUTES = new ArrayList<>();
    private static final double MAX_METRES = 500;

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        List<DrivingRouteLine> lines = new ArrayList<>();
        for (DrivingRouteLine line : ROUTES) {
            if (near(line.getStarting(), option.from.getLocation())
                    && near(line.getTerminal(), option.to.getLocation())) {
                lines.add(line);
            }
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        if (lines.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.routeLines = lines;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    private static boolean near(RouteNode node, LatLng point) {
        if (node == null) {
            return false;
        }
        double d = DistanceUtil.getDistance(node.getLocation(), point);
        return d >= 0 && d <= MAX_METRES;
    }

    public void destroy() {
        listener = null;
    }
}
