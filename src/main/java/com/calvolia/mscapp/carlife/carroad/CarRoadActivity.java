/*
 * Shows a Baidu map for planning a driving route, with start and destination fields and shortcuts
 * to nearby places. On creation it centres on the shared Cost.location and reverse-geocodes that
 * point into the start field. Afterwards each finished map pan resets the start point, sLatLng, to
 * the new map centre. Picking a start, destination or nearby place opens another screen, whose
 * choice comes back through the shared Cost.poiInfo. getPoiResult then copies that choice into
 * sLatLng or eLatLng and requests a driving route. The route callback draws the first route line
 * and shows either the search bar or a step list with the distance. Any activity result switches
 * off the map-move listener first, so the pan caused by zooming to the route cannot overwrite the
 * chosen start.
 */
package com.calvolia.mscapp.carlife.carroad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.RouteCarRoadListAdapter;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.carroad.util.DrivingRouteOverlay;
import com.calvolia.mscapp.carlife.carroad.util.OverlayManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.calvolia.mscapp.carlife.newpackage.ui.repair.RepairActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@ContentView(R.layout.navidation_carroad_activity)
public class CarRoadActivity extends Activity implements View.OnClickListener, OnGetGeoCoderResultListener {

	@ViewInject(R.id.carroad_back_iv)// 返回键
	ImageView backiv;

	/**
	 * Not injected: initView looks it up by id, and onPause, onResume and onDestroy forward the
	 * map lifecycle to it.
	 */
	MapView mBaiduMap;// 创建百度地图对象

	@ViewInject(R.id.carroad_listview)
	ListView listView;

	// 终点位置输入框
	@ViewInject(R.id.carroad_endlocation)
	EditText endlocation;
	// 我的位置输入框
	@ViewInject(R.id.carroad_mylocation)
	EditText mylocation;

	@ViewInject(R.id.carroad_bottemsearch_ll)
	LinearLayout search_ll;
	@ViewInject(R.id.carroad_bottemsubstance_ll)
	LinearLayout substance_ll;
	
	@ViewInject(R.id.carroad_police_ll)
	LinearLayout police_ll;
	
	@ViewInject(R.id.carroad_park_ll)
	LinearLayout park_ll;
	
	@ViewInject(R.id.carroad_gas_ll)
	LinearLayout gas_ll;
	
	@ViewInject(R.id.carroad_info_distance_tv)
	TextView mileage;

	// 搜索模块，也可去掉地图模块独立使用
	private RoutePlanSearch mSearch;

	/**
	 * Map controller taken from mBaiduMap; every overlay, marker, status listener and the location
	 * layer go through it.
	 */
	private BaiduMap baiduMap;

	private RouteLine routeLine;

	/**
	 * Read by MyDrivingRouteOverlay; while it keeps its initial false, the route's start and end
	 * markers are null.
	 */
	boolean useDefaultIcon = false;
	OverlayManager routeOverlay = null;

	//逆向地址解析
	GeoCoder geoCoder = null;


	@ViewInject(R.id.map_marker)
	ImageView map_marker;

	@ViewInject(R.id.map_marker_iv)
	ImageView map_markeriv;
	
	@ViewInject(R.id.carroad_substance_iv)
	ImageView substance_iv;
	
	@ViewInject(R.id.carroad_substanceinfo_ll)
	LinearLayout substanceinfo_ll;

	@ViewInject(R.id.carroad_return_btn)
	ImageView return_btn;

	/**
	 * Holds the options of the marker most recently built by addMarker.
	 */
	OverlayOptions option;

	@ViewInject(R.id.carroad_repair_ll)
	LinearLayout repair_ll;

	@ViewInject(R.id.carroad_navigation_btn)
	LinearLayout navigation_btn;

	@ViewInject(R.id.carroad_infotype_iv)
	ImageView infotype_iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		ActivityUtil.pushActivtity(this);
		// The SDK is initialised before ViewUtils.inject inflates the layout holding the MapView,
		// because the Baidu map SDK must be initialised before a MapView is created.
		SDKInitializer.initialize(getApplicationContext());
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();

		//初始化逆向地址解析
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		// Must run before insideLogo and setMapCenter, because both use mBaiduMap and baiduMap,
		// which are assigned here.
		initView();
		// 执行隐藏百度logo
		insideLogo();
		// Cost.location is shared device-location state. When it is null, no centre is set, no pan
		// listener is registered here and the recentre button is hidden.
		if (Cost.location != null) {
			//地图的中心点
			sLatLng = new LatLng(Cost.location.getLatitude(),
					Cost.location.getLongitude());
			//我当前地理位置
			locationLatLng = sLatLng;

			map_markeriv.setOnClickListener(this);
		
			// setMapCenter already requests a reverse geocode, so with the request two lines
			// below, two results can arrive; each one rewrites the start field.
			setMapCenter(sLatLng);

			// From now on every finished pan or zoom makes the new map centre the route start.
			mapMove();

			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(sLatLng));
			// A later reverse-geocode result clears the map and adds this marker again at
			// locationLatLng.
			addMarker(locationLatLng);

		} else {

			//如果没有定位信息隐藏地图中心点
			map_marker.setVisibility(View.GONE);
			map_markeriv.setVisibility(View.GONE);
		}

	}

	/**
	 * 添加中心点
	 * @param locationLatLng1
	 */
	private void addMarker(LatLng locationLatLng1) {
		//构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.baidu_marker_center);
		//构建MarkerOption，用于在地图上添加Marker
		option = new MarkerOptions()
				.position(locationLatLng1)
				.icon(bitmap);
		//在地图上添加Marker，并显示
		baiduMap.addOverlay(option);
	}


	/**
	 * Turns on the location layer from Cost.location, sets sLatLng and animates to zoom 13 with
	 * the map_origin icon. It dereferences Cost.location, which therefore must not be null.
	 */
	private void initLocation() {
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 构造定位数据
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(0)
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(360)
				.latitude(Cost.location.getLatitude())
				.longitude(Cost.location.getLongitude()).build();
		// 设置定位数据
		baiduMap.setMyLocationData(locData);

		sLatLng = new LatLng(Cost.location
				.getLatitude(), Cost.location.getLongitude());

		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(sLatLng, (float) 13.0);
		baiduMap.animateMapStatus(u);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_origin);
		MyLocationConfiguration config =
				new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
						false, bitmap);
		baiduMap.setMyLocationConfigeration(config);
	}

	// 初始化布局
	private void initView() {
		mBaiduMap = (MapView) findViewById(R.id.carroad_bmapView);

		baiduMap = mBaiduMap.getMap();

		// 注册事件监听

		backiv.setOnClickListener(this);
		// The recentre icon map_markeriv is not registered here; onCreate registers it only when a
		// location exists.
		park_ll.setOnClickListener(this);
		gas_ll.setOnClickListener(this);
		police_ll.setOnClickListener(this);
		repair_ll.setOnClickListener(this);

		mylocation.setOnClickListener(this);
		endlocation.setOnClickListener(this);
		return_btn.setOnClickListener(this);
		navigation_btn.setOnClickListener(this);
		substance_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.carroad_back_iv:// 点击返回键
				this.finish();
				break;
			case R.id.carroad_endlocation:// 终点位置
				Intent intentendlocation = new Intent(CarRoadActivity.this,
						SearchNavigationActivity.class);
				intentendlocation.putExtra("key", "endlocation");
				// The search screen must return the same code, 1008, as its result code, or
				// onActivityResult ignores the result.
				startActivityForResult(intentendlocation, REQUESTCODE_SEARCH);
				break;
			case R.id.carroad_mylocation:// 起始位置
				Intent intentmylocation = new Intent(CarRoadActivity.this,
						SearchNavigationActivity.class);
				intentmylocation.putExtra("key", "mylocation");
				// The start search uses the literal 1036 for both request and result code;
				// getPoiResult checks the same value.
				startActivityForResult(intentmylocation, 1036);
				break;

			case R.id.carroad_police_ll:
				MobclickAgent.onEvent(CarRoadActivity.this, "near_PoliceForce");
				Intent intentPolice = new Intent(CarRoadActivity.this,
						ArronudNavigationActivity.class);
				intentPolice.putExtra("key", "交通队");
				// type records the category chosen; onActivityResult uses it to pick the result
				// icon.
				type = "交通队";
				startActivityForResult(intentPolice, REQUESTCODE_NEARBY);
				break;
				
			case R.id.carroad_park_ll:
				MobclickAgent.onEvent(CarRoadActivity.this, "near_Parking");
				Intent intentpark = new Intent(CarRoadActivity.this,
						ArronudNavigationActivity.class);
				intentpark.putExtra("key", "停车场");
				type = "停车场";
				startActivityForResult(intentpark, REQUESTCODE_NEARBY);
				break;
				
				case R.id.carroad_gas_ll:
					MobclickAgent.onEvent(CarRoadActivity.this, "near_GasStation");
					Intent intentgas = new Intent(CarRoadActivity.this,
							ArronudNavigationActivity.class);
					intentgas.putExtra("key", "加油站");
					type = "加油站";
					startActivityForResult(intentgas, REQUESTCODE_NEARBY);
					break;

			case R.id.carroad_repair_ll:
				MobclickAgent.onEvent(CarRoadActivity.this, "near_maintenance");
				Intent intentrepair = new Intent(CarRoadActivity.this,
						RepairActivity.class);
				// Started without a request code, so no result from it is handled here.
				startActivity(intentrepair);
				break;

			case R.id.carroad_return_btn:

				// Only possible after a destination has been picked. It swaps the coordinates, so
				// a start A and destination B become start B and destination A, swaps the field
				// texts and requests the route again.
				if (eLatLng != null) {
					LatLng tempLatLng = sLatLng;
					sLatLng = eLatLng;
					eLatLng = tempLatLng;

					if(mylocation.getText().toString()!=null){
						// The label 我的位置 moves to the destination field; any other start text is
						// swapped through startText.
						if(mylocation.getText().toString().equals("我的位置")){
							mylocation.setText(endlocation.getText().toString());
							endlocation.setText("我的位置");
						}else {
							String startText = mylocation.getText().toString();
							mylocation.setText(endlocation.getText().toString());
							endlocation.setText(startText);
						}
					}else{
						mylocation.setText(endlocation.getText().toString());
						endlocation.setText("我的位置");
					}

					// The result reaches the listener registered by the last getPoiResult, so the
					// panel shown depends on the request code captured there.
					mSearch.drivingSearch(new DrivingRoutePlanOption().from(PlanNode
							.withLocation(sLatLng)).to(PlanNode.withLocation(eLatLng)));
				}
				break;
			case R.id.carroad_navigation_btn://导航
				MobclickAgent.onEvent(CarRoadActivity.this, "near_navigation");
				if (eLatLng != null) {
					try {

						Log.e("地图位置", eLatLng.latitude + "," + eLatLng.longitude);

						// Builds a geo: URI such as geo:39.9,116.4 for any map app. If no app
						// handles it, startActivity throws ActivityNotFoundException, which the
						// catch turns into a dialog.
						Uri mUri = Uri.parse("geo:" + eLatLng.latitude + "," + eLatLng.longitude);
						Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
						startActivity(mIntent);

					} catch (Exception e) {
						DialogUtils.showDialog(CarRoadActivity.this, "请安装导航软件！");
					}

				} else {
					Cost.toast(CarRoadActivity.this, "请选择目的地！");
				}


				break;

			case R.id.carroad_substance_iv:

				// Toggles the details panel and flips the arrow drawable to match.
				if (substanceinfo_ll.getVisibility() == View.VISIBLE) {
					substance_iv.setBackgroundResource(R.drawable.detials_map_arrow2);
					substanceinfo_ll.setVisibility(View.GONE);
				} else {
					substance_iv.setBackgroundResource(R.drawable.detials_map_arrow1);

					substanceinfo_ll.setVisibility(View.VISIBLE);

				}

				break;
			case R.id.map_marker_iv:
					// Recentres on the device location; the reverse geocode this triggers clears
					// the map, including any drawn route.
					setMapCenter(locationLatLng);

				break;


		}
	}


	private void mapMove() {
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {


			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// 地图移动结束后解析新的中心点并作为起点
				LatLng latCenter = baiduMap.getMapStatus().target;

				// The geocode result rewrites the start field, and sLatLng becomes the centre
				// without waiting for that result.
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latCenter));
				sLatLng = latCenter;

			}
		});
	}

	private void setMapCenter(LatLng centerlatLng) {
		// A null point is ignored. Otherwise the map is set to zoom 15, and if the pan listener is
		// registered, the status change also resets sLatLng.
		if(centerlatLng!=null){
			LogUtils.d("---latitude--"+centerlatLng.latitude);
			MapStatus mapStatus = new MapStatus.Builder().target(centerlatLng)
					.zoom(15).build();
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mapStatus);
			baiduMap.setMapStatus(mapStatusUpdate);

			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(centerlatLng));
		}

	}

	/**
	 * Static, so the start point outlives this activity and is shared with anything else reading
	 * it.
	 */
	public static LatLng sLatLng;
	/**
	 * Stays null until a destination or nearby result arrives; the swap and navigate buttons check
	 * it.
	 */
	private LatLng eLatLng;

	// 隐藏logo和百度地图字样
	private void insideLogo() {
		mBaiduMap.showZoomControls(false);
		mBaiduMap.showScaleControl(false);
		// Only the child at index 1 is checked, and it is hidden only if it is an ImageView or
		// ZoomControls.
		View child = mBaiduMap.getChildAt(1);
		if (child != null
				&& (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.GONE);
		}
	}

	static final int REQUESTCODE_SEARCH = 1008;
	static final int REQUESTCODE_NEARBY = 1005;

	//当前定位位置
	public static LatLng locationLatLng;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Removed on every result, including a cancelled one. A cancel leaves isListenMapMove
		// true, so onResume registers the listener again.
		baiduMap.setOnMapStatusChangeListener(null);
		if (requestCode == 1036) {
			// Requires the search screen to have stored its choice in Cost.poiInfo, which
			// getPoiResult dereferences.
			if (resultCode == 1036) {

				//起点位置
				LogUtils.e("起始输入位置  ------------------");
				getPoiResult(1036);
				// getPoiResult only starts an asynchronous search, so the route is drawn later,
				// after this text is set.
				mylocation.setText(Cost.poiInfo.name);

				//起点位置的中心点
				map_marker.setVisibility(View.GONE);
				map_markeriv.setVisibility(View.GONE);

				isListenMapMove = false;

			}
		}

		// 终点位置
		if (requestCode == REQUESTCODE_SEARCH) {
			if (resultCode == REQUESTCODE_SEARCH) {
				LogUtils.e("起始输入位置  REQUESTCODE_SEARCH ------------------");
				getPoiResult(REQUESTCODE_SEARCH);
				endlocation.setText(Cost.poiInfo.name);

				map_marker.setVisibility(View.GONE);
				map_markeriv.setVisibility(View.GONE);

				isListenMapMove = false;

			}
		}

		//点击搜索结果
		if (requestCode == REQUESTCODE_NEARBY) {
			if (resultCode == REQUESTCODE_NEARBY) {

				//点击结果图标
				switch (type) {
					case "停车场":
						infotype_iv.setImageResource(R.drawable.arround_item_park);
						break;
					case "加油站":
						infotype_iv.setImageResource(R.drawable.arround_item_gas);
						break;
					default:
						infotype_iv.setImageResource(R.drawable.arround_item_police);
						break;
				}

				map_marker.setVisibility(View.GONE);
				map_markeriv.setVisibility(View.GONE);

				isListenMapMove = false;

				getPoiResult(REQUESTCODE_NEARBY);

				endlocation.setText(Cost.poiInfo.name);
				
			}
		}

	}

	private void getPoiResult(int requestcode) {

		substance_iv.setBackgroundResource(R.drawable.detials_map_arrow1);

		// Cost.poiInfo must be non-null here; onDestroy sets it to null.
		PoiInfo poiInfo = Cost.poiInfo;

		//地图起点信息
		if (poiInfo.location != null) {
			// Only the start-search result (1036) changes sLatLng; a destination or nearby result
			// changes eLatLng.
			if (requestcode == 1036) {
				sLatLng = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
			}
		}

		//目的地解析
		if (poiInfo.location != null && (requestcode == REQUESTCODE_SEARCH || requestcode == REQUESTCODE_NEARBY)) {
			eLatLng = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
		}


		//设置查询结果监听者
		mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult arg0) {

			}

			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {

				// An empty or failed result leaves the map and panels unchanged.
				if (result == null || result.getRouteLines() == null
						|| result.getRouteLines().isEmpty()) {
					return;
				}

				// Clearing removes the centre marker and any earlier route before the first route
				// line is drawn.
				baiduMap.clear();
				baiduMap.setMyLocationEnabled(false);

				routeLine = result.getRouteLines().get(0);
				MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
				routeOverlay = overlay;
				baiduMap.setOnMarkerClickListener(overlay);

				overlay.setData(result.getRouteLines().get(0));
				overlay.removeFromMap();
				overlay.addToMap();
				overlay.zoomToSpan();
				// Only the destination search shows the search bar; the start search (1036) and a
				// nearby pick both show the step list.
				if (requestcode == REQUESTCODE_SEARCH) {
					substance_ll.setVisibility(View.GONE);
					search_ll.setVisibility(View.VISIBLE);
				} else {
					List<DrivingRouteLine> list = result.getRouteLines();

					RouteCarRoadListAdapter adapter = new RouteCarRoadListAdapter(list
							.get(0).getAllStep(), CarRoadActivity.this);

					// getDistance returns whole metres as an int, so the division truncates: 12345
					// metres shows as 12km.
					mileage.setText("距离" +list.get(0).getDistance()/1000+"km");
					Log.e("aaaaaaaaaaaaaa","测试111111111111111"+mileage);
					listView.setAdapter(adapter);

					substance_ll.setVisibility(View.VISIBLE);
					search_ll.setVisibility(View.GONE);

				}

			}


			@Override
			public void onGetBikingRouteResult(BikingRouteResult arg0) {

			}
		});
		mSearch.drivingSearch((new DrivingRoutePlanOption()).from(
				PlanNode.withLocation(sLatLng)).to(PlanNode.withLocation(eLatLng)));

	}

	// 定制RouteOverly
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			// With useDefaultIcon false, no start marker icon is supplied.
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.map_origin);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.map_end);
			}
			return null;
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On failure only a toast is shown; the map and the start field stay as they were.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// Clearing here also erases any drawn route, not just the old marker.
		baiduMap.clear();
		// Joins city, district, street and street number with no separators.
		mylocation.setText(result.getAddressDetail().city+result.getAddressDetail().district
				+result.getAddressDetail().street+result.getAddressDetail().streetNumber);



		//持有中心点
		if (locationLatLng != null) {
			// The marker is drawn at the device location, not at the geocoded map centre.
			addMarker(locationLatLng);
		}


	}

	//判断搜索之后是否监听地图移动
	private boolean isListenMapMove = true;
	private String type = "";

	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
		mBaiduMap.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理

		if (isListenMapMove) {
			// Registering the listener again makes later pans reset the start point.
			mapMove();
		}

		mBaiduMap.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared selection so a later screen does not read a stale place.
		Cost.poiInfo = null;
		//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mBaiduMap.onDestroy();
	}
}
