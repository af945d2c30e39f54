/*
 * Searches for points of interest near a coordinate passed in by the caller, and lets the user
 * pick one as a route end point. onCreate binds the views and reads the keyword, coordinate and
 * city from the launching intent. It then starts an asynchronous search bounded to 18000 metres
 * around that point. The search callback keeps only the result for the current query, fills the
 * list and hides the loading overlay. Tapping a row returns the chosen place to the caller with
 * result code 1005 and finishes.
 */
package com.calvolia.mscapp.carlife.newpackage.map.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basewidget.XListView;
import com.calvolia.mscapp.carlife.newpackage.adapter.ArroundNavigationListAdapter2;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.navidation_arround_activity)
public class ArronudNavigationActivity2 extends Activity implements View.OnClickListener, XListView.IXListViewListener, PoiSearch.OnPoiSearchListener {

    private PoiSearch poiSearch;		                // poi搜索
    /**
     * Kept so onPoiSearched can compare a returned result against the latest request and drop any
     * other.
     */
    private PoiSearch.Query query;					        // 查询条件
    private ArroundNavigationListAdapter2 adapter;
    /**
     * Stays empty, not null, when the intent has no "key" extra, so key.equals in getIntents is
     * safe; keyWord stays null in that case.
     */
    private String key = "";					        // 查询的关键字

    @ViewInject(R.id.arround_navidation_back_iv)
    ImageView backiv;
    @ViewInject(R.id.arround_navidation_title_tv)
    TextView title_tv;
    @ViewInject(R.id.arround_navidation_addr_tv)
    TextView addr_tv;
    @ViewInject(R.id.arround_navidation_lv)
    XListView listView;
    @ViewInject(R.id.loading_layout)
    FrameLayout loading_layout;

    private String keyWord;			                    // PoiSearch.Query 的关键字
    List<PoiInfo> list;
    private PoiResult poiResult;			                // 搜索结果
    private LatLng latLng;
    private LatLonPoint lp;
    private String city;
    private PoiNearbySearchOption nearbySearchOption;
    private int distance;
    /**
     * Page of results behind the list; rows map to it with an offset of one.
     */
    private ArrayList<PoiItem> poiItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SDKInitializer.initialize(getApplicationContext());
        // Binding must come before getIntents and initView, which write to the injected views; the
        // search starts last, once the city, coordinate and keyword are set.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        getIntents();
        initView();
        doSearchQuery();
    }

    /**
     * 获取数据
     */
    private void getIntents() {
        Intent mIntent = getIntent();
        if (mIntent.getStringExtra("key") != null) {
            key = mIntent.getStringExtra("key");
            keyWord = key;
        }
        // A missing coordinate defaults to 0, so lp is always built, even when the caller sends no
        // location.
        Double latitude = mIntent.getDoubleExtra("Latitude", 0);
        Double longitude = mIntent.getDoubleExtra("Longitude", 0);
        lp = new LatLonPoint(latitude, longitude);
        city = mIntent.getStringExtra("CityName");
        // The keyword 交通队 is shown as 交警队; any other keyword is shown unchanged.
        title_tv.setText(key.equals("交通队")? "交警队": key);
    }

    /**
     * 初始化组件
     *
     */
    private void initView() {

        backiv.setOnClickListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 将选中的地点作为终点返回
                Intent intent = new Intent();
                // poiItems is only set in onPoiSearched, so taps are read against the last
                // accepted result; the list header shifts item positions by one.
                PoiItem cs = poiItems.get(position - 1);
                // The caller reads the place from these extras under result code 1005, with type
                // "end" marking it as the destination.
                intent.putExtra("name", cs.getTitle());
                intent.putExtra("latitude", cs.getLatLonPoint().getLatitude());
                intent.putExtra("longitude", cs.getLatLonPoint().getLongitude());
                intent.putExtra("type", "end");
                ArronudNavigationActivity2.this.setResult(1005,intent);
                finish();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arround_navidation_back_iv:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {


    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // For the keyword 交通队 the type filter becomes three fixed category names joined by |; for
        // any other keyword the keyword itself is both the search text and the type.
        query = new PoiSearch.Query(keyWord, "交通队".equals(keyWord)?"政府机构及社会团体|交通车辆管理|交通管理机构":keyWord, city);	// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        if(lp != null){
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围18000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 18000, true));
            // The result arrives later in onPoiSearched on this activity.
            poiSearch.searchPOIAsyn();// 异步搜索

        }
    }

    /**
     * 查询结果回调
     */

    @Override
    public void onPoiSearched(PoiResult result,int rcode) {
        // Only 1000 is handled as success; every other code is passed to ToastUtil.showerror.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Equality with the stored query drops results that belong to any earlier request.
                if (result.getQuery().equals(query)) {// 是否是同一条

                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市信息



                    // Replaces any earlier adapter, so the list shows only this page of at most 20
                    // items.
                    adapter = new ArroundNavigationListAdapter2(poiItems, keyWord,this);
                    listView.setAdapter(adapter);

                    // The loading overlay is hidden only on this path; an error code or a null
                    // result leaves it visible under the toast.
                    loading_layout.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.show(getApplicationContext(), R.string.no_result);
            }
        } else {
            ToastUtil.showerror(getApplicationContext(), rcode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

}
