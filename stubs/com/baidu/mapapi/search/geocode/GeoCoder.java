// Stand-in for the Baidu search SDK's geocoder (vendor SDK, not rebuilt). There is no server: a
// reverse geocode answers with the nearest of the PLACES a host/test gives (within 1 km), else
// RESULT_NOT_FOUND; the answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    public static final List<ReverseGeoCodeResult> PLACES = new ArrayList<>();
    private static final double MAX_METRES = 1000;

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult found = null;
        double best = MAX_METRES;
        for (ReverseGeoCodeResult place : PLACES) {
            double d = DistanceUtil.getDistance(option.location, place.getLocation());
            if (d >= 0 && d <= best) {
                best = d;
                found = place;
            }
        }
        if (found == null) {
            found = new ReverseGeoCodeResult();
            found.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final ReverseGeoCodeResult result = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
