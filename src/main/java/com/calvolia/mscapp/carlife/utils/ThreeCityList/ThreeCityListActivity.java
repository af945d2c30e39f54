/*
 * Lets the user pick a province, then a city, then a district from lists fetched one level at a
 * time, and returns the three names to the caller as an activity result. Each tap sets flag to the
 * next level and sends reportCityServlet with the names chosen so far. When the reply arrives,
 * handleActionSuccess reads flag to decide which list to fill and which panel to show. mProvince
 * and mCity carry the earlier picks forward, so the district request and the final result depend
 * on the earlier taps having run.
 */
package com.calvolia.mscapp.carlife.utils.ThreeCityList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ThreeCityListActivity extends Activity implements HttpActionHandle {
    @Bind(R.id.province_list_lv)
    ListView mProvinceListLv;
    //列表状态(1:省份列表;2:城市列表;3:区县列表)
    private String flag = "1";
    private ThreeProvinceListAdapter mThreeProvinceListAdapter ;
    private HomeHttp homeHttp;
    private Gson gson;
    private ThreeCityListBean mThreeCityListBean;
    /**
     * These three lists are the same objects handed to the adapters, so a tapped position indexes
     * directly into them.
     */
    private List<ThreeCityListBean.DataBean> mThreeProvinceData;
    private List<ThreeCityListBean.DataBean> mThreeCityData;
    private List<ThreeCityListBean.DataBean> mThreeDistrictData;
    private String mProvince;
    private String mCity;

    @Bind(R.id.city_layout_cancle_ll)
    LinearLayout mCityLayoutCancleLl;
    @Bind(R.id.city_list_province_tv)
    TextView mCityListProvinceTv;
    @Bind(R.id.city_namelist_lv)
    ListView mCityNamelistLv;
    @Bind(R.id.city_list_province_ll)
    LinearLayout mCityListProvinceLl;
    @Bind(R.id.district_layout_cancle_ll)
    LinearLayout mDistrictLayoutCancleLl;
    @Bind(R.id.district_list_city_tv)
    TextView mDistrictListCityTv;
    @Bind(R.id.district_list_city_lv)
    ListView mDistrictListCityLv;
    @Bind(R.id.district_list_city_ll)
    LinearLayout mDistrictListCityLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_city_list);

        // Binding must run before initView, because initView sets listeners on the bound list
        // views.
        ButterKnife.bind(this);
        homeHttp = new HomeHttp(this);

        initView();
        initData();
    }

    private void initView() {
        mProvinceListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // For example, tapping row 2 stores that province's name, sets flag to "2" and
                // requests its cities; the header text is set at once while the list waits for the
                // reply.
                mProvince =  mThreeProvinceData.get(arg2).getName();
                getCityList();
                mCityListProvinceTv.setText(mProvince);
            }
        });
        mCityNamelistLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                mCity = mThreeCityData.get(arg2).getName();
                getDistrictList();
                mDistrictListCityTv.setText(mCity);
            }
        });

        mDistrictListCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // At the last level the district is not stored. It is sent back with mProvince and
                // mCity under the keys province, city and district, with RESULT_OK, and then the
                // activity closes.
                String district = mThreeDistrictData.get(arg2).getName();
                Intent data = new Intent();
                data.putExtra("province",mProvince);
                data.putExtra("city",mCity);
                data.putExtra("district",district);
                setResult(RESULT_OK,data);
                finish();
            }
        });




    }
    private void getCityList() {
        flag = "2";
        // The last two arguments are the province and city filters; the city filter is empty
        // because only the province is known at this level.
        homeHttp.reportCityServlet(this ,"reportCityServlet",true,flag,mProvince,"");
    }
    private void getDistrictList() {
        flag = "3";
        homeHttp.reportCityServlet(this ,"reportCityServlet",true,flag,mProvince,mCity);

    }

    private void initData() {
        mThreeProvinceData = new ArrayList<ThreeCityListBean.DataBean>();
        // flag is still "1" here, so the first reply fills the province list; both filters are
        // empty.
        homeHttp.reportCityServlet(this ,"reportCityServlet",true,flag,"","");
    }

    @OnClick({R.id.city_layout_cancle_ll, R.id.district_layout_cancle_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_layout_cancle_ll:
                // Hiding a panel leaves flag and the stored names as they are; the next tap sets
                // them again before it sends a request.
                mCityListProvinceLl.setVisibility(View.GONE);
                break;
            case R.id.district_layout_cancle_ll:
                mDistrictListCityLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void handleActionStart(String actionName, Object object) {

    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
            String s = (String) object;
            if (gson == null) {
                gson = new Gson();
            }
            try {
                // Only replies for reportCityServlet are handled; any other action name is ignored
                // without feedback.
                if (actionName.equals("reportCityServlet")) {
                    ThreeCityListBean mThreeCityListBean = gson.fromJson(s, ThreeCityListBean.class);
                    // A reply counts only if message is "success" and data holds at least one
                    // item; an empty or failed reply shows the same toast as a parse error.
                    if (mThreeCityListBean.getMessage().equals("success") && mThreeCityListBean.getData() != null && mThreeCityListBean.getData().size() > 0)
                    {
                        List<ThreeCityListBean.DataBean> mProvinceSort = ProvinceListSort(mThreeCityListBean.getData());
                        switch (flag) {
                            //省份列表
                            case "1":
                                mThreeProvinceData = mProvinceSort;
                                ThreeCityListAdapter mThreeProvinceListAdapter = new ThreeCityListAdapter(mThreeProvinceData,this);
                                mProvinceListLv.setAdapter(mThreeProvinceListAdapter);
                                break;
                            //城市列表
                            case "2":
                                mThreeCityData = mProvinceSort;
                                ThreeCityListAdapter mThreeCityListAdapter = new ThreeCityListAdapter(mThreeCityData,this);
                                mCityNamelistLv.setAdapter(mThreeCityListAdapter);
                                // The city panel becomes visible only after its list has data, so
                                // a failed request leaves the province list showing.
                                mCityListProvinceLl.setVisibility(View.VISIBLE);
                                break;
                            //区县列表
                            default:
                                // flag is only ever set to "1", "2" or "3", so this branch handles
                                // "3" from getDistrictList.
                                mThreeDistrictData = mProvinceSort;
                                ThreeCityListAdapter mThreeDistrictListAdapter = new ThreeCityListAdapter(mThreeDistrictData,this);
                                mDistrictListCityLv.setAdapter(mThreeDistrictListAdapter);
                                mDistrictListCityLl.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        ToastUtils.showMessage(ThreeCityListActivity.this,"获取城市列表异常");
                    }
                }
            } catch (Exception e) {
                // A null message or malformed JSON throws inside the try and ends in the same
                // toast.
                e.printStackTrace();
                ToastUtils.showMessage(ThreeCityListActivity.this,"获取城市列表异常");
            }

    }

    private List<ThreeCityListBean.DataBean> ProvinceListSort(List<ThreeCityListBean.DataBean> mThreeProvinceData) {
        return mThreeProvinceData;
    }

    @Override
    public void handleActionError(String actionName, Object object) {

    }

    @Override
    public void handleActionFinish(String actionName, Object object) {

    }
}
