// Stand-in for the Baidu search SDK's POI search (vendor SDK, not rebuilt). There is no server: a
// nearby search looks through the POIS a host/test gives (none by default), keeps those within the
// radius whose name or address holds the keyword, orders and pages them, and answers on the main
// thread (RESULT_NOT_FOUND when none match).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public static final List<PoiInfo> POIS = new ArrayList<>();

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            return false;
        }
        List<PoiInfo> matches = new ArrayList<>();
        for (PoiInfo poi : POIS) {
            double d = DistanceUtil.getDistance(option.location, poi.location);
            boolean named = (poi.name != null && poi.name.contains(option.keyword))
                    || (poi.address != null && poi.address.contains(option.keyword));
            if (d >= 0 && d <= option.radius && named) {
                matches.add(poi);
            }
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(matches, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(DistanceUtil.getDistance(option.location, a.location),
                            DistanceUtil.getDistance(option.location, b.location));
                }
            });
        }
        final PoiResult result = new PoiResult();
        if (matches.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            int capacity = Math.max(1, option.pageCapacity);
            int from = Math.min(matches.size(), option.pageNum * capacity);
            result.pois = new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + capacity)));
            result.totalPoiNum = matches.size();
            result.totalPageNum = (matches.size() + capacity - 1) / capacity;
            result.currentPageNum = option.pageNum;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
