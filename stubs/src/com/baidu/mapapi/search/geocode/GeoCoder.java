// Stand-in for the Baidu map SDK's GeoCoder: a point's address is that of the nearest POI within 2 km.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.LocalSearch;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which asks Baidu's online service, the address here comes only from the
     * bundled pois.json, so a point far from every listed place gets RESULT_NOT_FOUND.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        double nearest = 2000;
        for (PoiInfo poi : LocalSearch.pois()) {
            double metres = LocalSearch.metres(option.location, poi.location);
            if (metres <= nearest) {
                nearest = metres;
                result.address = poi.address;
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        LocalSearch.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
