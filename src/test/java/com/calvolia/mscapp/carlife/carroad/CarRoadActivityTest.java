package com.calvolia.mscapp.carlife.carroad;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.ui.repair.RepairActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Around the car: where I am, the nearby places, a route to the chosen one, navigation and repair. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CarRoadActivityTest {

    private static final LatLng HERE = new LatLng(39.9087, 116.3975);

    @Before
    public void setUp() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(HERE.latitude);
        fix.setLongitude(HERE.longitude);
        Cost.location = fix;
        Cost.poiInfo = null;
        CarRoadActivity.sLatLng = null;
        ReverseGeoCodeResult place = new ReverseGeoCodeResult();
        place.setLocation(new LatLng(39.9090, 116.3970));
        place.getAddressDetail().city = "北京市";
        place.getAddressDetail().district = "东城区";
        place.getAddressDetail().street = "东长安街";
        place.getAddressDetail().streetNumber = "1号";
        GeoCoder.PLACES.add(place);
        PoiSearch.POIS.add(poi("中石化长安街加油站", 39.9150, 116.4100));
        PoiSearch.POIS.add(poi("中石油前门加油站", 39.9000, 116.3980));
        PoiSearch.POIS.add(poi("王府井停车场", 39.9120, 116.4110));
        PoiSearch.POIS.add(poi("远郊加油站", 40.3000, 116.9000));
    }

    @After
    public void tearDown() {
        GeoCoder.PLACES.clear();
        PoiSearch.POIS.clear();
        RoutePlanSearch.ROUTES.clear();
        Cost.location = null;
    }

    private static PoiInfo poi(String name, double lat, double lng) {
        PoiInfo p = new PoiInfo();
        p.name = name;
        p.address = "北京市" + name;
        p.location = new LatLng(lat, lng);
        return p;
    }

    private static void route(LatLng from, LatLng to, String step) {
        DrivingRouteLine line = new DrivingRouteLine();
        line.setStarting(RouteNode.location(from));
        line.setTerminal(RouteNode.location(to));
        line.setDistance((int) DistanceUtil.getDistance(from, to) * 13 / 10);
        DrivingRouteLine.DrivingStep s = new DrivingRouteLine.DrivingStep();
        s.setInstructions(step);
        line.setSteps(Arrays.asList(s));
        RoutePlanSearch.ROUTES.add(line);
    }

    @Test
    public void aNearbyGasStationIsRoutedNavigatedTo() throws Exception {
        final CarRoadActivity road = Robolectric.buildActivity(CarRoadActivity.class).setup().get();
        final TextView start = (TextView) road.findViewById(R.id.carroad_mylocation);
        waitUntil("my address", () -> "北京市东城区东长安街1号".equals(start.getText().toString()));

        road.findViewById(R.id.carroad_gas_ll).performClick();
        Intent nearby = shadowOf(road).getNextStartedActivityForResult().intent;
        assertEquals(ArronudNavigationActivity.class.getName(), nearby.getComponent().getClassName());
        ActivityController<ArronudNavigationActivity> c = Robolectric.buildActivity(ArronudNavigationActivity.class, nearby).setup();
        final ArronudNavigationActivity around = c.get();
        final ListView list = (ListView) around.findViewById(R.id.arround_navidation_lv);
        // within 8 km, nearest first; the list's header is row 0
        waitUntil("stations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount()
                && list.getChildCount() > 1);
        TextView firstName = (TextView) list.getChildAt(1).findViewById(R.id.arround_item_name_tv);
        assertEquals("中石油前门加油站", firstName.getText().toString());
        assertEquals((int) DistanceUtil.getDistance(HERE, new LatLng(39.9000, 116.3980)) + "米",
                ((TextView) list.getChildAt(1).findViewById(R.id.arround_item_subtance_tv)).getText().toString());

        PoiInfo far = (PoiInfo) list.getAdapter().getItem(2);
        route(CarRoadActivity.sLatLng, far.location, "沿东长安街向东行驶");
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(1005, shadowOf(around).getResultCode());
        assertEquals("中石化长安街加油站", Cost.poiInfo.name);

        shadowOf(road).receiveResult(nearby, 1005, new Intent());
        final TextView mileage = (TextView) road.findViewById(R.id.carroad_info_distance_tv);
        assertEquals("中石化长安街加油站", ((TextView) road.findViewById(R.id.carroad_endlocation)).getText().toString());
        waitUntil("route", () -> mileage.getText().toString().startsWith("距离"));
        int metres = (int) DistanceUtil.getDistance(CarRoadActivity.sLatLng, far.location) * 13 / 10;
        assertEquals("距离" + metres / 1000 + "km", mileage.getText().toString());

        road.findViewById(R.id.carroad_navigation_btn).performClick();
        Intent geo = shadowOf(road).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:39.915,116.41", geo.getData().toString());

        road.findViewById(R.id.carroad_repair_ll).performClick();
        assertEquals(RepairActivity.class.getName(), shadowOf(road).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchedDestinationShowsOnlyTheSearchBarAndAStartSearchMovesTheStart() throws Exception {
        final CarRoadActivity road = Robolectric.buildActivity(CarRoadActivity.class).setup().get();
        waitUntil("centre", () -> CarRoadActivity.sLatLng != null);
        LatLng centre = CarRoadActivity.sLatLng;
        route(centre, new LatLng(39.9120, 116.4110), "右转进入王府井大街");

        road.findViewById(R.id.carroad_endlocation).performClick();
        Intent search = shadowOf(road).getNextStartedActivityForResult().intent;
        assertEquals("endlocation", search.getStringExtra("key"));
        final SearchNavigationActivity end = Robolectric.buildActivity(SearchNavigationActivity.class, search).setup().get();
        ((TextView) end.findViewById(R.id.search_carroad_et)).setText("停车场");
        final ListView found = (ListView) end.findViewById(R.id.search_carroad_lv);
        waitUntil("places", () -> found.getAdapter() != null && found.getChildCount() > 1);
        assertEquals(1, found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount());
        found.performItemClick(found.getChildAt(1), 1, 1);
        assertEquals(1008, shadowOf(end).getResultCode());

        shadowOf(road).receiveResult(search, 1008, new Intent());
        assertEquals("王府井停车场", ((TextView) road.findViewById(R.id.carroad_endlocation)).getText().toString());
        waitUntil("route", () -> road.findViewById(R.id.carroad_bottemsubstance_ll).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.VISIBLE, road.findViewById(R.id.carroad_bottemsearch_ll).getVisibility());

        // a start picked by search moves the route's start; with no route from there the panel stays
        road.findViewById(R.id.carroad_mylocation).performClick();
        Intent from = shadowOf(road).getNextStartedActivityForResult().intent;
        SearchNavigationActivity start = Robolectric.buildActivity(SearchNavigationActivity.class, from).setup().get();
        assertEquals("输入起点", ((TextView) start.findViewById(R.id.search_carroad_et)).getHint().toString());
        Cost.poiInfo = poi("中石油前门加油站", 39.9000, 116.3980);
        shadowOf(road).receiveResult(from, 1036, new Intent());
        assertEquals("中石油前门加油站", ((TextView) road.findViewById(R.id.carroad_mylocation)).getText().toString());
        assertEquals(39.9000, CarRoadActivity.sLatLng.latitude, 1e-9);
    }

    @Test
    public void withoutAFixThereIsNoCentreNoNearbySearchAndNoNavigation() throws Exception {
        Cost.location = null;
        CarRoadActivity road = Robolectric.buildActivity(CarRoadActivity.class).setup().get();
        assertEquals(android.view.View.GONE, road.findViewById(R.id.map_marker).getVisibility());
        assertNull(CarRoadActivity.sLatLng);

        road.findViewById(R.id.carroad_navigation_btn).performClick();
        assertEquals("请选择目的地！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(road).getNextStartedActivity());

        road.findViewById(R.id.carroad_police_ll).performClick();
        Intent police = shadowOf(road).getNextStartedActivityForResult().intent;
        assertEquals("交通队", police.getStringExtra("key"));
        ArronudNavigationActivity around = Robolectric.buildActivity(ArronudNavigationActivity.class, police).setup().get();
        assertEquals("请重新定位", ShadowToast.getTextOfLatestToast());
        assertEquals("交通队", ((TextView) around.findViewById(R.id.arround_navidation_title_tv)).getText().toString());
    }
}
