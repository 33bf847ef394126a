// Stand-in helper (no Baidu SDK class): the POI data file, distances and delivery of the search stand-ins.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public final class LocalSearch {
    private static List<PoiInfo> pois;

    public static synchronized List<PoiInfo> pois() {
        if (pois == null) {
            try (Reader in = new InputStreamReader(LocalSearch.class
                    .getResourceAsStream("/com/baidu/mapapi/search/poi/pois.json"), "UTF-8")) {
                pois = new Gson().fromJson(in, new TypeToken<List<PoiInfo>>() {
                }.getType());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return pois;
    }

    /** Straight-line (haversine) distance in metres. */
    public static double metres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Answers later on the main looper, as the SDK does. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
