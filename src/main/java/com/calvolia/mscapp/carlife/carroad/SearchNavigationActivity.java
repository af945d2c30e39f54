/*
 * Lets the user type a keyword and lists Baidu POI results near CarRoadActivity.sLatLng, within
 * 8000 m, 20 per page, nearest first. Typing, pull-to-refresh and load-more all go through
 * nearbySearch. The SDK answers in onGetPoiResult, which swaps in a fresh adapter over that page
 * and records totalPage for later paging. The fields page, totalPage and list are shared by those
 * callbacks and the row click. Tapping a row stores the chosen PoiInfo in Cost.poiInfo and
 * finishes with a result code picked from the "key" extra: "endlocation" means an end point,
 * anything else a start point.
 */
package com.calvolia.mscapp.carlife.carroad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.SearchNavigationListAdapter;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.basewidget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

// 根据关键字 搜索起点终点信息

@ContentView(value = R.layout.carroad_search_activity)
public class SearchNavigationActivity extends Activity implements View.OnClickListener, OnGetPoiSearchResultListener,
        XListView.IXListViewListener {

    /**
     * These views are filled by ViewUtils.inject in onCreate and are null until then.
     */
    @ViewInject(value = R.id.search_carroad_back_iv)
    ImageView backiv;
    @ViewInject(value = R.id.search_carroad_iv)
    ImageView search_iv;
    @ViewInject(value = R.id.search_carroad_et)
    EditText search_et;
    @ViewInject(value = R.id.search_carroad_lv)
    XListView listView;

    private PoiSearch poiSearch; // 百度搜索模块
    /**
     * Zero-based page for the current keyword. It is reset to 0 on each edit and on refresh, and
     * goes up by one for each accepted load-more.
     */
    private int page = 0; // 搜索列表条目页码
    /**
     * Page count from the last successful response. It stays 0 until a first result arrives, so
     * load-more before that only shows the no-more-data toast (0 + 1 < 0 is false).
     */
    private int totalPage;
    /**
     * Holds only the page most recently returned, not every page loaded so far, and the row click
     * indexes into it.
     */
    List<PoiInfo> list; // 检索结果列表
    /**
     * The launching intent, kept so the row click reads the same "key" extra that chose the hint.
     */
    private Intent intent;
    private SearchNavigationListAdapter adapter;
    private PoiNearbySearchOption nearbySearchOption;

    /**
     * Runs the delayed refresh and load-more work on the main thread. onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK is initialised before the search object below is created.
        SDKInitializer.initialize(getApplicationContext());
        // Injection must happen before the hint setup and initView, which use the injected views.
        // The class's ContentView annotation supplies the layout.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        poiSearch = PoiSearch.newInstance();
        // Registers this activity so search responses arrive in onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);
        intent = getIntent();
        if (intent != null) {
            // Only the exact value "endlocation" shows the end hint. A missing extra or any other
            // value shows the start hint.
            if (intent.getStringExtra("key") != null && intent.getStringExtra("key").equals("endlocation")) {
                search_et.setHint("输入终点");
            } else {
                search_et.setHint("输入起点");
            }

        }
        initView();

    }

    private void initView() {
        backiv.setOnClickListener(this);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Every edit fires a new nearby search. It only runs once CarRoadActivity has a
                // centre point, and it starts again from the first page.
                if (search_et.getText().toString() != null && CarRoadActivity.sLatLng != null) {
                    page = 0;
                    nearbySearch(search_et.getText().toString(), page);

                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intents = new Intent();

                // The position is lowered by one before indexing list, so the first data row is
                // expected at position 1.
                Cost.poiInfo = list.get(position - 1);

                // This is the same test as in onCreate, so the result code matches the hint the
                // user saw. The returned Intent has no extras, and the chosen place travels only
                // through Cost.poiInfo.
                if (intent.getStringExtra("key") != null && intent.getStringExtra("key").equals("endlocation")) {
                    setResult(CarRoadActivity.REQUESTCODE_SEARCH, intents);
                    Log.e("地理位置返回 : ", "REQUESTCODE_SEARCH");
                } else {
                    setResult(1036, intents);
                    Log.e("地理位置返回 : ", "REQUESTCODE_SEARCH1");

                }

                finish();
            }
        });
    }

    /**
     * 发起检索请求
     */
    private void nearbySearch(String key, int page) {
        // 以经纬度中心范围为选择标准
        // 构造请求参数
        nearbySearchOption = new PoiNearbySearchOption();
        // Each call builds a new option object, so nothing carries over from an earlier keyword or
        // page.
        nearbySearchOption.location(CarRoadActivity.sLatLng);
        nearbySearchOption.keyword(key);
        nearbySearchOption.radius(8000); // 检索半径，单位是米
        nearbySearchOption.pageCapacity(20); // 每页20条
        nearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
        // pageNum uses the same zero-based count as the page field.
        nearbySearchOption.pageNum(page);
        // The loading animation stays up until onGetPoiResult cancels it or shows the
        // no-data dialog.
        DialogUtils.showLoadingAnim(this);
        // 发起请求
        poiSearch.searchNearby(nearbySearchOption);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.search_carroad_back_iv:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Detail results are not used.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0) {
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null response or RESULT_NOT_FOUND shows the no-data dialog and leaves list, adapter
        // and totalPage as they were.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            DialogUtils.LoadingNoData(this, "没有找到检索结果");
            return;
        }
        // Any other error code only closes the loading animation and keeps the previous page on
        // screen.
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            DialogUtils.cancleLoadingAnim(this);
            list = poiResult.getAllPoi(); // 搜索结果的列表Pio保存到列表中
            // If the POI list is null, the old adapter stays on screen while totalPage is still
            // updated.
            if (list != null) {
                adapter = new SearchNavigationListAdapter(list, this);
                listView.setAdapter(adapter);
            }
            totalPage = poiResult.getTotalPageNum();
            Toast.makeText(this,
                    "总共查到" + poiResult.getTotalPoiNum() + "个兴趣点" + ", 分为" + poiResult.getTotalPageNum() + "页", Toast.LENGTH_SHORT)
                    .show();
        } else {
            DialogUtils.cancleLoadingAnim(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh or load-more runnable so that no search starts after the
        // activity is gone. poiSearch is released afterwards.
        handler.removeCallbacksAndMessages(null);
        poiSearch.destroy();
    }

    @Override
    public void onRefresh() {
        // Reloads from page 0 after a 2 s delay and resets the page field. onLoad() stops
        // the indicator right after sending, not when results arrive.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The assignment inside the argument resets page, so the next load-more continues
                // from page 1.
                nearbySearch(search_et.getText().toString(), page = 0);
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // More pages are requested only while the next page is below totalPage from the
                // last response. Otherwise the user is told there is no more data.
                if (page + 1 < totalPage) {
                    // With totalPage 3, pages 1 and 2 are fetched in turn. At page 2 the test 3 <
                    // 3 fails and the toast appears. Each new page replaces the list instead of
                    // being appended to it.
                    page = page + 1;
                    nearbySearch(search_et.getText().toString(), page);
                } else {
                    Cost.toast(SearchNavigationActivity.this, "已无更多数据");
                }
                onLoad();
            }
        }, 2000);
    }

    /**
     * Stops both the refresh and load-more indicators, whichever is running, and sets the
     * refresh-time label.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }
}
