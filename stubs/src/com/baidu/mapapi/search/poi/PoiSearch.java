// Stand-in for the Baidu map SDK's PoiSearch: searches pois.json by city and keyword (name or address).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.LocalSearch;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK's online search, a hit here needs an exact city match and the keyword as a
     * plain substring of the name or address.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> hits = new ArrayList<>();
        for (PoiInfo poi : LocalSearch.pois()) {
            if (poi.city.equals(option.city)
                    && (poi.name.contains(option.keyword) || poi.address.contains(option.keyword)))
                hits.add(poi);
        }
        int from = Math.min(option.pageNum * option.pageCapacity, hits.size());
        final PoiResult result = new PoiResult(new ArrayList<>(
                hits.subList(from, Math.min(from + option.pageCapacity, hits.size()))));
        LocalSearch.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
