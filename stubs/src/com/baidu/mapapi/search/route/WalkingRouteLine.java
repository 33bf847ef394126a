// Stand-in for the Baidu map SDK's WalkingRouteLine: a walk's length (metres) and time (seconds).
package com.baidu.mapapi.search.route;

public class WalkingRouteLine {
    private final int distance;
    private final int duration;

    WalkingRouteLine(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
