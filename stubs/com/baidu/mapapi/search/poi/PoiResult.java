// Stand-in for the Baidu search SDK's POI page (vendor SDK, not rebuilt).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> pois;
    int totalPoiNum;
    int totalPageNum;
    int currentPageNum;

    public List<PoiInfo> getAllPoi() { return pois; }
    public int getTotalPoiNum() { return totalPoiNum; }
    public int getTotalPageNum() { return totalPageNum; }
    public int getCurrentPageNum() { return currentPageNum; }
}
