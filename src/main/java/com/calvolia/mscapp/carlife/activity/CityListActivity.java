/*
 * Lets the user pick a province and then a city, and hands the choice plus a server-side city
 * lookup back to the calling activity through setResult. On create it reads a cached address JSON
 * from the greenDAO table (row id 1) and sends its cache version to serachCommonAddress. On
 * success it either keeps the cached provinces or replaces and stores the new ones, sorts them
 * with a Chinese collator and fills the province list. Tapping a province fills the city list, and
 * tapping a city calls CxyCityInfoServlet with mHandler, whose refresh message reaches
 * cxyCityInfo. The static fields in Cost carry the history, located and current city between
 * screens.
 */
package com.calvolia.mscapp.carlife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.CheckCityListAdapter;
import com.calvolia.mscapp.carlife.adapter.CheckProvinceListAdapter;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;
import com.calvolia.mscapp.carlife.basebean.CxyCityInfoServletBean;
import com.calvolia.mscapp.carlife.basebean.ProvincesCityBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The layout and every ViewInject field below are bound by ViewUtils.inject in onCreate, so none
 * of these views may be used before that call.
 */
@ContentView(R.layout.city_list_activity)
public class CityListActivity extends Activity implements View.OnClickListener,HttpActionHandle {
    @ViewInject(R.id.city_list_lv)
    ListView provinceListView;
    @ViewInject(R.id.city_namelist_lv)
    ListView cityListView;
    @ViewInject(R.id.city_list_back_iv)
    ImageView back_iv;
    @ViewInject(R.id.city_list_province_ll)
    LinearLayout province_ll;
    @ViewInject(R.id.city_layout_cancle_ll)
    LinearLayout layout_cancle_ll;
    @ViewInject(R.id.city_list_province_tv)
    TextView province_tv;
    @ViewInject(R.id.check_city_cname_tv)
    TextView location_tv;
    @ViewInject(R.id.check_city_cname_rl)
    RelativeLayout locationname_rl;
    @ViewInject(R.id.check_city_historyname_ll)
    LinearLayout historyname_ll;
    @ViewInject(R.id.check_city_historyname_tv)
    TextView historyname_tv;
    /**
     * Provinces shown in provinceListView; after sorting, list positions and locationId both index
     * into this list.
     */
    private List<ProvincesCityBean.DataBean.CommonAddressBean> cityList;
    /**
     * Cities of the selected province; positions in cityListView index into this list.
     */
    private List<ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean> proCityList;

    private ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean mCityModel;
    private CheckCityListAdapter adapter;
    private ProvincesCityBean.DataBean mNewAddressData;
    /**
     * Index in cityList of the province matching Cost.locationCity; -1 means no match, and then
     * tapping the located-city row does nothing.
     */
    private int locationId = -1;
    private String type;
    private String checkRuleCity;
    private ProvincesCityBean.DataBean.CommonAddressBean provinceBean;
    private String provinceCode;
    private String provinceIdCode;
    private Gson gson;
    private HomeHttp homeHttp;
    private CityGreenDaoBeanDao mCityGreenDaoBeanDao;
    /**
     * Cache version read from the stored JSON; when empty there is no cache row yet, so a new
     * response is inserted rather than updated.
     */
    private String moldVersionNo;
    private static final int CHECK_CITY_INFO_REFRESH = 1068;

    Handler mHandler=new CityListHandler(this);

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity reachable;
     * if it has been collected, the message is dropped.
     */
    private static class CityListHandler extends Handler{
        private WeakReference<CityListActivity> weakReference;

        CityListHandler(CityListActivity activity){
            weakReference =new WeakReference<CityListActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==CHECK_CITY_INFO_REFRESH){
                CityListActivity activity = weakReference.get();
                if (activity != null) {
                    activity.cxyCityInfo(msg);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that the views exist before initView uses them.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);
        // Seeds the history city from the located city, but only when no history city has been
        // recorded yet.
        if (Cost.locationCity != null && !Cost.locationCity.equals("") && (Cost.historyCity == null || Cost.historyCity.equals(""))) {
            Cost.historyCity = Cost.locationCity;
        }
        homeHttp = new HomeHttp(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        checkRuleCity = intent.getStringExtra("CheckRuleCity");
        initView();
        initData();
    }

    private void initView(){
        cityList = new ArrayList<>();
        proCityList=new ArrayList<>();
        back_iv.setOnClickListener(this);
        layout_cancle_ll.setOnClickListener(this);
        locationname_rl.setOnClickListener(this);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the history province and city before the request, and keeps mCityModel
                // so cxyCityInfo can return it when the reply arrives.
                Cost.historyprovince = province_tv.getText().toString();
                Cost.historyCity = proCityList.get(position).getCityName();
                mCityModel=proCityList.get(position);

                // provinceBean is already set here, because the city list is only filled by a
                // province tap or the located-city row, and both assign it.
                homeHttp.CxyCityInfoServlet(mHandler,true,provinceBean.getProvinceName(),mCityModel.getCityName(),mCityModel.getCityCode(),"","searchByCityName");
            }
        });
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String provin = cityList.get(position).getProvinceName();
                provinceBean = cityList.get(position);
                // Stored as text of the position in the sorted list; for example, the third row
                // gives "2".
                provinceIdCode = position+"";
                province_tv.setText(provin);
                provinceCode = cityList.get(position).getProvinceCode()+"";
                proCityList = cityList.get(position).getCities();
                adapter = new CheckCityListAdapter(proCityList,CityListActivity.this);
                cityListView.setAdapter(adapter);
                province_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 解析地址数据
     * @param resultData 地址数据的 JSON
     */
    private void getNewAdressData(String resultData){
        try {
            if (gson==null){
                gson=new Gson();
            }
            ProvincesCityBean provincesCityBean = gson.fromJson(resultData, ProvincesCityBean.class);
             mNewAddressData= provincesCityBean.getData();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initData() {
        // Dismissed in handleActionSuccess once the province list has been rebuilt, or when
        // parsing yields no address data.
        DialogUtils.showLoadingAnim(this);
        try {
            mCityGreenDaoBeanDao=BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();
            // The whole address response is cached as the name of the single row with id 1.
            final CityGreenDaoBean cityGreenDaoBeen = mCityGreenDaoBeanDao.queryBuilder().where(CityGreenDaoBeanDao.Properties.Id.eq(1)).unique();
             if (cityGreenDaoBeen==null){
                 // With no cache the fixed version "v1.0.0" is sent, so a full address list is
                 // expected back.
                 homeHttp.serachCommonAddress(CityListActivity.this,"serachCommonAddress","v1.0.0","2",false);
             }else {
                 String name = cityGreenDaoBeen.getName();
                 getNewAdressData(name);
                 // Only the first cache-version entry is read; the same entry is compared against
                 // the new response.
                 moldVersionNo= mNewAddressData.getCacheVersionNo().get(0).getCacheVersionNo();
                 homeHttp.serachCommonAddress(CityListActivity.this,"serachCommonAddress",moldVersionNo,"2",false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.city_list_back_iv:
                finish();
                break;
            case R.id.city_layout_cancle_ll:
                province_ll.setVisibility(View.GONE);
                break;
            case R.id.check_city_cname_rl:
                // Opens the located province's cities like a province tap, but leaves
                // provinceIdCode unchanged.
                if (locationId != -1) {
                    String provin = cityList.get(locationId).getProvinceName();
                    provinceBean = cityList.get(locationId);
                    province_tv.setText(provin);
                    provinceCode = cityList.get(locationId).getProvinceCode()+"";
                    proCityList = cityList.get(locationId).getCities();
                    adapter = new CheckCityListAdapter(proCityList, CityListActivity.this);
                    cityListView.setAdapter(adapter);
                        province_ll.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    /**
     * Runs after cityList has been sorted, so locationId is computed against the displayed order.
     */
    private void getProvinceAdapter() {
        getProCityModels();
        CheckProvinceListAdapter proAdapter = new CheckProvinceListAdapter(cityList, CityListActivity.this);
        provinceListView.setAdapter(proAdapter);
    }

    private void getProCityModels() {
        if (Cost.historyCity != null && !Cost.historyCity.equals("")) {
            historyname_ll.setVisibility(View.VISIBLE);
            // Only a "CheckRule" caller with a non-empty CheckRuleCity extra sees that city
            // instead of the stored history city.
            if (TextUtils.isEmpty(type) || !type.equals("CheckRule")) {
                historyname_tv.setText(Cost.historyCity);
            } else {
                historyname_tv.setText(TextUtils.isEmpty(checkRuleCity) ? Cost.historyCity : checkRuleCity);
            }
        } else {
            historyname_ll.setVisibility(View.GONE);
        }
        // The scan starts only when a current city exists, but it matches against
        // Cost.locationCity and keeps the first province whose name is contained in it.
        if (Cost.curCity != null && !Cost.curCity.equals("")) {
            location_tv.setText(Cost.curCity);
            for (int i=0;i<cityList.size();i++){
                if (Cost.locationCity != null && Cost.locationCity.contains(cityList.get(i).getProvinceName())){
                    locationId = i;
                    break;
                }
            }
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        String resultData = (String) object;
        if (gson==null){
            gson=new Gson();
        }
        if (actionName.equals("serachCommonAddress")) {
            try{
                // Preloads the cached provinces, so that if the server reports an unchanged
                // version the list below still has data.
                if(mNewAddressData!=null){
                    cityList=mNewAddressData.getCommonAddress();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // Overwrites mNewAddressData with the response, replacing the cached data read in
                // initData.
                getNewAdressData(resultData);
                if (mNewAddressData==null){
                    DialogUtils.cancleLoadingAnim(this);
                    // The throw jumps to the catch below, which shows the server's data or message
                    // text as a toast.
                    throw new IllegalStateException("address data missing");
                }
                List<ProvincesCityBean.DataBean.CacheVersionNoBean> cacheVersionNo = mNewAddressData.getCacheVersionNo();
                String newVersionNo=cacheVersionNo.get(0).getCacheVersionNo();
                // With an empty version, the province list is not rebuilt and the loading
                // animation is not dismissed here.
                if (!TextUtils.isEmpty(newVersionNo)){
                    // New data replaces the list when there was no cache or the versions differ:
                    // the first response is inserted, and later ones update row 1.
                    if (TextUtils.isEmpty(moldVersionNo)||!moldVersionNo.equals(newVersionNo)){
                        cityList= mNewAddressData.getCommonAddress();
                        CityGreenDaoBean cityGreenDaoBean = new CityGreenDaoBean(1l, resultData);
                        if (TextUtils.isEmpty(moldVersionNo)){
                            mCityGreenDaoBeanDao.insert(cityGreenDaoBean);
                        }else {
                            mCityGreenDaoBeanDao.update(cityGreenDaoBean);
                        }
                    }
                    // Every province gets a pinyin value; names containing 重庆 get the fixed value
                    // "chongqing" instead of the StringUtil conversion.
                    for (int i=0;i< cityList.size();i++){
                        if (cityList.get(i).getProvinceName().contains("重庆")){
                            cityList.get(i).setPinyin("chongqing");
                        }else {
                            cityList.get(i).setPinyin(StringUtil.getPinyin(cityList.get(i).getProvinceName()));
                        }
                    }
                    // Orders provinces by name with a Chinese-locale Collator, mapping its result
                    // to -1, 0 or 1.
                    Collections.sort(cityList, new Comparator<ProvincesCityBean.DataBean.CommonAddressBean>() {
                        Collator cmp = Collator.getInstance(Locale.CHINA);

                        @Override
                        public int compare(ProvincesCityBean.DataBean.CommonAddressBean lhs, ProvincesCityBean.DataBean.CommonAddressBean rhs) {
                            if (cmp.compare(lhs.getProvinceName(), rhs.getProvinceName()) > 0) {
                                return 1;
                            } else if (cmp.compare(lhs.getProvinceName(), rhs.getProvinceName()) < 0) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    DialogUtils.cancleLoadingAnim(this);
                    getProvinceAdapter();
                }

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    if (jsonObject.getInt("ret") == 0) {
                        if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                            ToastUtils.showMessage(CityListActivity.this, jsonObject.getString("data"));
                        }
                    } else {
                        ToastUtils.showMessage(CityListActivity.this, jsonObject.getString("message"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * Error, start and finish callbacks do nothing; only a successful response moves this screen
     * on.
     */
    @Override
    public void handleActionError(String actionName, Object object) {

    }

    @Override
    public void handleActionStart(String actionName, Object object) {

    }

    @Override
    public void handleActionFinish(String actionName, Object object) {


    }

    // 处理城市信息查询结果，并把所选城市返回给调用方
    private void cxyCityInfo(Message msg){
        String resultData = (String) msg.obj;
        if (gson==null){
            gson=new Gson();
        }
        try {
            JSONObject jsonObject = new JSONObject(resultData);
            // On ret 0 the caller gets result code 1001 with the city, province codes, the sorted
            // province list and the parsed city info; otherwise it gets 1070 with the server's
            // data text as message.
            if (jsonObject.getInt("ret") == 0){
                CxyCityInfoServletBean cxyCityInfoServletBean = gson.fromJson(resultData, CxyCityInfoServletBean.class);
                Intent intent = new Intent();
                intent.putExtra("city", mCityModel);
                intent.putExtra("provinceCode", provinceCode);
                intent.putExtra("provinceIdCode", provinceIdCode);
                intent.putExtra("province", provinceBean);
                // The cast selects putExtra's Serializable overload for the province list.
                intent.putExtra("putCityList", (Serializable)cityList);
                intent.putExtra("cxyCityInfoServletBean", cxyCityInfoServletBean);
                // An empty message marks success; the 1070 branch carries the server's text in
                // this extra instead.
                intent.putExtra("message","");
                setResult(1001, intent);
                finish();

            }else {
                Intent intent = new Intent();
                intent.putExtra("city", mCityModel);
                intent.putExtra("province", provinceBean);
                intent.putExtra("message",jsonObject.optString("data"));
                setResult(1070, intent);
                finish();
            }
        }catch (Exception e){
            // A parse failure leaves the activity open and only shows a toast, with the same
            // ret-based choice of text as in handleActionSuccess.
            e.printStackTrace();
            try {
                JSONObject jsonObject = new JSONObject(resultData);
                if (jsonObject.getInt("ret") == 0) {
                    if (jsonObject.optString("data") != null && !jsonObject.optString("data").equals("null")) {
                        ToastUtils.showMessage(CityListActivity.this, jsonObject.optString("data"));
                    }
                } else {
                    ToastUtils.showMessage(CityListActivity.this, jsonObject.optString("message"));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
