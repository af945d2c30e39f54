/*
 * Lets the user pick a city for weather in two steps: a province list, then the cities of the
 * chosen province. The pick goes back to the caller with result code 1004 and the extras cityname,
 * cityid and province. Province rows come from Cost.weatherCity when it has entries, otherwise
 * from httpBiz.getCityWeather, which answers on handler with CODESUCCESS. Picking a province, or
 * tapping the location row, calls getproCityWeather, and its CITYSUCCESS reply fills proCityList
 * and shows the city panel. The screen shares state with other code through static Cost fields:
 * locationCity, curCity, historyCityWeather and historyProvinceWeather.
 */
package com.calvolia.mscapp.carlife.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.CityListAdapter;
import com.calvolia.mscapp.carlife.adapter.WeatherCityListAdapter;
import com.calvolia.mscapp.carlife.basebean.CityModel;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 按城市查询天气
 */
@ContentView(R.layout.city_list_activity)
public class WeatherCityListActivity extends Activity implements
        View.OnClickListener {

    @ViewInject(R.id.city_list_back_iv)
    ImageView back_iv;

    @ViewInject(R.id.city_list_lv)
    ListView provinceListView;

    @ViewInject(R.id.city_namelist_lv)
    ListView cityListView;

    @ViewInject(R.id.city_list_province_ll)
    LinearLayout province_ll;

    @ViewInject(R.id.city_layout_cancle_ll)
    LinearLayout layout_cancle_ll;

    @ViewInject(R.id.check_city_cname_tv)
    TextView location_tv;

    @ViewInject(R.id.check_city_cname_rl)
    RelativeLayout location_rl;

    @ViewInject(R.id.city_list_province_tv)
    TextView province_tv;

    @ViewInject(R.id.check_city_historyname_tv)
    TextView historyname_tv;
    @ViewInject(R.id.check_city_historyname_ll)
    LinearLayout historyname_ll;

    private List<CityModel> cityList;    //从服务器获取的城市列表

    private List<CityModel> proCityList; //城市列表

    private List<CityModel> provinceList;  //省份列表

    private CityListAdapter adapter;

    private WeatherCityListAdapter proAdapter;

    private HttpBiz httpBiz;

    private String locationprovin, proid, provin;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Injection runs first, so the @ViewInject fields are set before initView registers
        // listeners on them.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);

        // The located city seeds the history row only when no earlier pick is stored, so a
        // previous choice is never overwritten.
        if (Cost.locationCity != null && !Cost.locationCity.equals("") && (Cost.historyCityWeather == null || Cost.historyCityWeather.equals(""))){
            Cost.historyCityWeather = Cost.locationCity;
        }
        // initView has to run before either branch, because it creates httpBiz (used by initData)
        // and the lists; the cached branch then replaces cityList.
        initView();
        if (Cost.weatherCity == null || Cost.weatherCity.isEmpty()){
            initData();
        }else {
            // With cached data no request is made, so nothing else would hide the loading layout.
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
            cityList = Cost.weatherCity;
            getProvinceAdapter();
        }
        ActivityUtil.pushActivtity(this);
    }

    @SuppressWarnings("unused")
    private void getIntents() {

        Intent intent = getIntent();

    }

    private void initView() {
        cityList = new ArrayList<CityModel>();
        proCityList = new ArrayList<CityModel>();
        provinceList = new ArrayList<CityModel>();
        httpBiz = new HttpBiz(this);
        back_iv.setOnClickListener(this);
        layout_cancle_ll.setOnClickListener(this);
        location_rl.setOnClickListener(this);

        // arg2 indexes proCityList, the list that backs this adapter; province_tv still shows the
        // chosen province, which is stored as history together with the city.
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                Intent intent = new Intent();
                intent.putExtra("cityname",
                        proCityList.get(arg2).getCity());
                intent.putExtra("cityid",
                        proCityList.get(arg2).getCityid());
                intent.putExtra("province", provin);
                Cost.historyProvinceWeather = province_tv.getText().toString();
                Cost.historyCityWeather = proCityList.get(arg2).getCity();
                // The caller has to check for code 1004 to read cityname, cityid and province from
                // the intent.
                setResult(1004, intent);
                finish();
            }
        });

        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                // Each province row carries its own cityid, which is sent as the key for that
                // province's city list.
                provin = provinceList.get(arg2).getProvince();
                province_tv.setText(provin);
                httpBiz.getproCityWeather(provinceList.get(arg2).getCityid(), handler);
            }
        });

    }

    private void initData() {
        DialogUtils.showLoadingAnim(this);
        httpBiz.getCityWeather(handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_list_back_iv:
                finish();
                break;

            case R.id.city_layout_cancle_ll:
                // Only hides the city panel and shows the province list again; proCityList keeps
                // its contents until the next CITYSUCCESS.
                province_ll.setVisibility(View.GONE);
                break;

            case R.id.check_city_cname_rl:
                // locationprovin and proid are set only when getProCityModels matched the located
                // city to a province, so before that a tap does nothing.
                if (locationprovin != null && proid != null) {
                    provin = locationprovin;
                    province_tv.setText(locationprovin);
                    httpBiz.getproCityWeather(proid, handler);
                }
                break;
        }
    }

    private void getProvinceAdapter() {
        getProCityModels();
        proAdapter = new WeatherCityListAdapter(provinceList, this);
        provinceListView.setAdapter(proAdapter);
    }

    /**
     * Fills the history and location rows, finds the province of the located city, and turns
     * cityList into the province list.
     */
    private void getProCityModels() {
        List<CityModel> proCityModels = new ArrayList<CityModel>();
        if (Cost.historyCityWeather != null && !Cost.historyCityWeather.equals("")) {
            historyname_ll.setVisibility(View.VISIBLE);
            historyname_tv.setText(Cost.historyCityWeather);
        } else {
            historyname_ll.setVisibility(View.GONE);
        }
        if (Cost.curCity != null && !Cost.curCity.equals("")) {
            location_tv.setText(Cost.curCity);
            for (int i = 0; i < cityList.size(); i++) {
                // The match is a substring test, and the first hit wins: a locationCity of
                // "Jiangsu Nanjing" matches the row whose province is "Jiangsu". The loop runs
                // only when curCity is set, even though it tests locationCity.
                if (Cost.locationCity != null && Cost.locationCity.contains(cityList.get(i).getProvince())
                        ) {
                    locationprovin = cityList.get(i).getProvince();
                    proid = cityList.get(i).getCityid();
                    break;
                }
            }
        }

        // Copying into a new list keeps provinceList a separate list object from cityList, which
        // may be the shared Cost.weatherCity.
        proCityModels.addAll(cityList);
        provinceList = proCityModels;
    }

    private void getCityAdapter() {
        adapter = new CityListAdapter(proCityList, this);
        cityListView.setAdapter(adapter);
    }

    /**
     * Every request in this activity answers on this one handler, so the what code alone decides
     * whether the payload is the province list or a province's cities.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.CODESUCCESS:
                    DialogUtils.cancleLoadingAnim(WeatherCityListActivity.this);
                    // msg.obj has to be a List<CityModel>; the cast is unchecked, so another type
                    // would only fail later, when elements are read.
                    cityList = (List<CityModel>) msg.obj;
                    getProvinceAdapter();
                    break;

                case Macro.CODEFAILED:
                    // Failure and exception are handled the same way: a no-data state in place of
                    // the list, and cityList left as it was.
                    DialogUtils.LoadingNoData(WeatherCityListActivity.this, "");

                    break;


                case Macro.CODEEXCEPTION:
                    DialogUtils.LoadingNoData(WeatherCityListActivity.this, "");

                    break;
                case Macro.CITYSUCCESS:
                    proCityList = (List<CityModel>) msg.obj;
                    getCityAdapter();
                    // The city panel becomes visible only after its data has arrived, never while
                    // the request is still in flight.
                    province_ll.setVisibility(View.VISIBLE);
                    break;
            }
        }

        ;
    };
}
