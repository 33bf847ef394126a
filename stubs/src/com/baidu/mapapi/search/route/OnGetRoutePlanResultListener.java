// Stand-in for the Baidu map SDK's OnGetRoutePlanResultListener (only the walking answer is used).
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult);
}
