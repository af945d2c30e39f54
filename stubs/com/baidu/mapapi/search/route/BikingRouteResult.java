// Stand-in for the Baidu search SDK's BikingRouteResult (vendor SDK, not rebuilt); the app asks for none.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
