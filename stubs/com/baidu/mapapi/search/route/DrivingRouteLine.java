// Stand-in for the Baidu search SDK's driving route (vendor SDK, not rebuilt).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteStep {
        private String instructions;
        private int direction;
        private RouteNode entrance;
        private RouteNode exit;

        public String getInstructions() { return instructions; }
        public void setInstructions(String instructions) { this.instructions = instructions; }
        public int getDirection() { return direction; }
        public void setDirection(int direction) { this.direction = direction; }
        public RouteNode getEntrance() { return entrance; }
        public void setEntrance(RouteNode entrance) { this.entrance = entrance; }
        public RouteNode getExit() { return exit; }
        public void setExit(RouteNode exit) { this.exit = exit; }
    }
}
