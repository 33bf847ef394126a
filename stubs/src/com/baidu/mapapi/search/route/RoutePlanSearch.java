// Stand-in for the Baidu map SDK's RoutePlanSearch: a walk is the straight line x 1.2, at 1.2 m/s.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.LocalSearch;

import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which plans the walk on Baidu's service, the answer is one line with no
     * steps; for example, 1000 m straight gives 1200 m and 1000 s.
     */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        int distance = (int) Math.round(LocalSearch.metres(option.from.location, option.to.location) * 1.2);
        final WalkingRouteResult result = new WalkingRouteResult(
                Collections.singletonList(new WalkingRouteLine(distance, (int) Math.round(distance / 1.2))));
        LocalSearch.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
