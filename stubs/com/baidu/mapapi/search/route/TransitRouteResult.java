// Stand-in for the Baidu search SDK's TransitRouteResult (vendor SDK, not rebuilt); the app asks for none.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
