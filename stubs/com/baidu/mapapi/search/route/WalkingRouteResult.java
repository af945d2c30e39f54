// Stand-in for the Baidu search SDK's WalkingRouteResult (vendor SDK, not rebuilt); the app asks for none.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
