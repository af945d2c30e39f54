// Stand-in for the Baidu search SDK's POI detail answer (vendor SDK, not rebuilt).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
