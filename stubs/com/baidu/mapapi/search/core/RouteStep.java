// Stand-in for the Baidu search SDK's route step (vendor SDK, not rebuilt).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {
    private int distance;
    private int duration;
    private List<LatLng> wayPoints = new ArrayList<>();

    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public List<LatLng> getWayPoints() { return wayPoints; }
    public void setWayPoints(List<LatLng> wayPoints) { this.wayPoints = wayPoints; }
}
