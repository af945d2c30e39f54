/*
 * Searches Baidu POIs matching the "key" extra around CarRoadActivity.sLatLng and lists them in a
 * pull-to-refresh XListView. A tapped POI is returned through Cost.poiInfo with result code
 * REQUESTCODE_NEARBY. onCreate injects the views, creates PoiSearch and GeoCoder, reads the
 * intent, then starts the page-0 search. onGetPoiResult rebuilds the adapter from each page that
 * arrives. Refresh and load-more post delayed searches on the handler, whose callbacks onDestroy
 * removes before destroying both search objects.
 */
package com.calvolia.mscapp.carlife.carroad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.ArroundNavigationListAdapter;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.basewidget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.navidation_arround_activity)
public class ArronudNavigationActivity extends Activity implements
		View.OnClickListener, OnGetPoiSearchResultListener,XListView.IXListViewListener {
	@ViewInject(R.id.arround_navidation_lv)
	XListView listView;
	List<PoiInfo> list;
	private ArroundNavigationListAdapter adapter;
	private int distance;
	private LatLng latLng;
	private PoiSearch poiSearch;
	/**
	 * Search keyword and title text; stays "" when the intent carries no "key" extra.
	 */
	private String key = "";
	/**
	 * Zero-based page index sent with each search; onRefresh resets it to 0 and onLoadMore
	 * increments it.
	 */
	private int page = 0;
	private GeoCoder geoCoder;
	private PoiNearbySearchOption nearbySearchOption;
	/**
	 * Page count from the last successful result; it bounds onLoadMore.
	 */
	private int totalPage;
	private Handler handler;

	@ViewInject(R.id.arround_navidation_back_iv)
	ImageView backiv;
	@ViewInject(R.id.arround_navidation_title_tv)
	TextView title_tv;
	@ViewInject(R.id.arround_navidation_addr_tv)
	TextView addr_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Initializes the Baidu SDK before the search objects are created. inject sets the
		// @ContentView layout and fills the @ViewInject fields, so it must run before getIntents
		// and initView touch them.
		SDKInitializer.initialize(getApplicationContext());
		ViewUtils.inject(this);

		super.onCreate(savedInstanceState);
		poiSearch = PoiSearch.newInstance();
		geoCoder = GeoCoder.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		handler = new Handler();
		getIntents();
		initView();
	}

	private void getIntents() {

		Intent mIntent = getIntent();
		if (mIntent.getStringExtra("key") != null)
			key = mIntent.getStringExtra("key");
		title_tv.setText(key);
	}

	private void initView() {
		backiv.setOnClickListener(this);
		nearbySearchOption = new PoiNearbySearchOption();
		// Without a stored location only a toast asks the user to relocate; no loading animation
		// or search starts.
		if (CarRoadActivity.sLatLng != null) {
			latLng = CarRoadActivity.sLatLng;
			nearbySearchOption.location(latLng);

			nearbySearchOption.keyword(key);
			// 8000-metre radius, 40 POIs per page, nearest first.
			nearbySearchOption.radius(8000);
			nearbySearchOption.pageCapacity(40);
			nearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
			// The loading animation is cancelled in onGetPoiResult.
			DialogUtils.showLoadingAnim(ArronudNavigationActivity.this);
			nearbySearch(page);
		} else {
			Cost.toast(ArronudNavigationActivity.this, "请重新定位");
		}

		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intents = new Intent();

				// the list header shifts item positions by one
				distance = (int) DistanceUtil.getDistance(latLng,
						list.get(position - 1).location);
				// The selected POI travels back through the static Cost.poiInfo; the result Intent
				// itself carries no extras.
				Cost.poiInfo = list.get(position - 1);
				 ArronudNavigationActivity.this.setResult(CarRoadActivity.REQUESTCODE_NEARBY, intents);
				 ArronudNavigationActivity.this.finish();

			}
		});
		// When a geocode result arrives, the search option is rebuilt around the geocoded point
		// with the same keyword, radius, page size and order, then the current page is searched.
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(
					ReverseGeoCodeResult reverseGeoCodeResult) {
				if (reverseGeoCodeResult != null) {
					if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

					}
				}
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
				if (geoCodeResult == null
						|| geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
					Cost.toast(ArronudNavigationActivity.this, "没有检索到结果");
				}
				nearbySearchOption = new PoiNearbySearchOption();
				latLng = new LatLng(geoCodeResult.getLocation().latitude,
						geoCodeResult.getLocation().longitude);

				nearbySearchOption.location(latLng);

				nearbySearchOption.keyword(key);
				nearbySearchOption.radius(8000);
				nearbySearchOption.pageCapacity(40);
				nearbySearchOption
						.sortType(PoiSortType.distance_from_near_to_far);
				nearbySearch(page);
			}
		});
	}

	/**
	 * pageNum is set on the shared option, so later calls reuse the last location and keyword;
	 * results arrive asynchronously in onGetPoiResult.
	 */
	private void nearbySearch(int page) {

		nearbySearchOption.pageNum(page);
		poiSearch.searchNearby(nearbySearchOption);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.arround_navidation_back_iv:// 返回上个页面
			finish();
			break;
		}
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {

		// Null or RESULT_NOT_FOUND shows the no-data state; other error codes only cancel the
		// loading animation.
		if (poiResult == null
				|| poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			DialogUtils.LoadingNoData(ArronudNavigationActivity.this,
					"没有检索到结果");
			return;
		}
		if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
			DialogUtils.cancleLoadingAnim(ArronudNavigationActivity.this);
			// Each successful page replaces list and the adapter rather than appending, so item
			// clicks index into the latest page only.
			totalPage = poiResult.getTotalPageNum();
			list = poiResult.getAllPoi();

			if (list != null) {
				adapter = new ArroundNavigationListAdapter(list, key,
						ArronudNavigationActivity.this);
				listView.setAdapter(adapter);
			}
			Toast.makeText(ArronudNavigationActivity.this,
					"总共查到" + poiResult.getTotalPoiNum() + "个兴趣点, 分为"
							+ poiResult.getTotalPageNum() + "页",
					Toast.LENGTH_SHORT).show();

			return;
		}
		DialogUtils.cancleLoadingAnim(ArronudNavigationActivity.this);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Drops pending refresh or load-more runnables so none calls nearbySearch after poiSearch
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		poiSearch.destroy();
		geoCoder.destroy();
	}
	@Override
	public void onRefresh() {
		// The search is sent after 2 seconds, and onLoad hides the indicator immediately, not when
		// the result arrives.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				nearbySearch(page = 0);
				onLoad();
			}
		}, 2000);
	}
	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Example with totalPage 3: from page 0, load-more goes to page 1, then page 2; at
				// page 2, 2+1<3 fails and the "no more data" toast shows.
				if(page + 1<totalPage){

					page++;
					nearbySearch(page);
				}else{
					Cost.toast(ArronudNavigationActivity.this, "已无更多数据");
				}
				
				onLoad();
			}
		}, 2000);
	}
	/**
	 * Ends both the pull-refresh and load-more indicators whichever one triggered, and labels the
	 * refresh time.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
}
