/*
 * Lists business outlets for a region. At start it reads a cached region tree from the local
 * database. It then asks the location client for the device position and posts a search with the
 * resulting province, city and coordinates. The region row opens a city picker, and the choice
 * comes back through showMessage, which posts the same search with the chosen names. Both paths
 * fill the map field and tag the request "网点列表". onOkHttpSuccess then parses the reply, toggles
 * the empty-state view and hands a sorted list to the adapter.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.adapter.OnlyOneTypeAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.OutletsBean;
import com.calvolia.mscapp.carlife.newpackage.bean.ShengShiQu;
import com.calvolia.mscapp.carlife.newpackage.bean.VHBean;
import com.calvolia.mscapp.carlife.newpackage.bean.base.ResultInnerListBean;
import com.calvolia.mscapp.carlife.newpackage.listener.CityClickLisenter;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.AMapLocationClientUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.TextUtil;
import com.calvolia.mscapp.carlife.newpackage.viewholder.BusinessOutletsViewHolder;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 营业网点
 */

@SuppressWarnings("ALL")
public class OutletsNewActivity extends BaseActivity implements CityClickLisenter, HttpActionHandle {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.tv_diqu)
    TextView tvDiqu;
    @Bind(R.id.ll_diqu)
    LinearLayout llDiqu;
    @Bind(R.id.ll_fujin)
    LinearLayout llFujin;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.ll_zwsj)
    LinearLayout llZwsj;
    /**
     * Region tree parsed from the cached JSON. It stays null when the row is missing or parsing
     * fails, and then the region row does nothing.
     */
    private ShengShiQu shengShiQu;
    private CityGreenDaoBean cityGreenDaoBeen;
    private Gson gson;
    /**
     * Screen height in pixels, read once in onCreate and passed to the city picker popup.
     */
    private int height;
    private String pageSize;
    private String pageNo;
    private String organization;
    private String tlevelorg;
    private String detailaddress;
    /**
     * Rows are drawn by BusinessOutletsViewHolder; setData replaces the whole list on each reply.
     */
    private OnlyOneTypeAdapter<VHBean<OutletsBean>> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlets_new);
        ButterKnife.bind(this);
        height = this.getWindowManager().getDefaultDisplay().getHeight();
        initView();
        initCity();
        // The adapter is set up before showNearby starts the location request whose reply
        // eventually reaches setData.
        initRV();
        showNearby();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates when the activity leaves the foreground. This class only requests
        // a location again from onCreate and from the nearby row.
        AMapLocationClientUtil.INSTANCE.stop();
    }

    private void initRV() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OnlyOneTypeAdapter<>(BusinessOutletsViewHolder.class);
        rv_list.setAdapter(adapter);
    }

    private void showLoaclChoice() {
        if (shengShiQu != null) {
            TimeCityUtils.showCityWithOutlets(shengShiQu, OutletsNewActivity.this, height, this);
        }
    }

    private void initView() {
        title.setText("营业网点");
    }

    /**
     * Parameters of the most recent search. Each search builds a fresh map instead of editing the
     * previous one.
     */
    Map<String, String> map = null;
    private void initCity() {
        try {
            gson = new Gson();
            CityGreenDaoBeanDao mCityGreenDaoBeanDao = BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();
            // Looks up the single row with id 1, whose name column holds the whole region tree as
            // JSON. unique() yields null when no such row exists.
            cityGreenDaoBeen = mCityGreenDaoBeanDao.queryBuilder().where(CityGreenDaoBeanDao.Properties.Id.eq(1)).unique();
            if (cityGreenDaoBeen != null) {
                shengShiQu = gson.fromJson(cityGreenDaoBeen.getName(), ShengShiQu.class);
            } else {
                // The missing-row case shows a toast; a parse failure in the catch below leaves
                // shengShiQu null with no toast.
                ToastUtil.show(this, "加载城市列表失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.ll_diqu, R.id.ll_fujin})
    public void onViewClick(View v) {
        // The ids here match the three views the binder gives click listeners.
        switch (v.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;

            case R.id.ll_diqu:
                showLoaclChoice();
                break;

            case R.id.ll_fujin:
                showNearby();
                break;
        }
    }

    @Override
    public void clik(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                TimeCityUtils.dissmissPop();
                break;
        }
    }

    @Override
    public void showMessage(String message, String organization, String detailaddress, String disNo) {
        try {
            if (!TextUtils.isEmpty(message)) {
                tvDiqu.setText(message);
                map = new HashMap<>();
                map.put("organization", organization);
                map.put("tlevelorg", detailaddress);
                map.put("longitude", String.valueOf(Cost.startY));
                map.put("latitude", String.valueOf(Cost.startX));
                mOkHttpUtils.okHttpPost("http://outlets-api.example:18686/rest/bussiness/serachByBussiness", "网点列表", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNearby() {
        AMapLocationClientUtil.INSTANCE.getInfo(OutletsNewActivity.this, getAMapLocationListener());
    }

    private AMapLocationListener getAMapLocationListener() {
        return new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                try {
                    // An error code of 0 means the fix succeeded. The province goes under
                    // organization and the city under tlevelorg, the same keys that showMessage
                    // fills.
                    if (aMapLocation.getErrorCode() == 0) {
                        map = new HashMap<>();
                        map.put("organization", aMapLocation.getProvince());
                        map.put("tlevelorg", aMapLocation.getCity());
                        map.put("longitude", String.valueOf(aMapLocation.getLongitude()));
                        map.put("latitude", String.valueOf(aMapLocation.getLatitude()));
                        // The region label changes only when a province is known, but the search
                        // is posted either way.
                        if (!TextUtils.isEmpty(aMapLocation.getProvince())){
                            tvDiqu.setText(TextUtil.textIsEmpty(aMapLocation.getProvince(),false) + TextUtil.textIsEmpty(aMapLocation.getCity(),true));
                        }
                        mOkHttpUtils.okHttpPost("http://outlets-api.example:18686/rest/bussiness/serachByBussiness", "网点列表", map);
                    } else {
                        ToastUtil.showShortToast(OutletsNewActivity.this, "定位失败!");
                        // Passes the failure code on so the location utility can report it.
                        AMapLocationClientUtil.INSTANCE.showError(aMapLocation.getErrorCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onOkHttpError(String methodity, Exception error) {
    }

    @Override
    public void onOkHttpSuccess(String methodity, String result) {
        // Only replies tagged "网点列表" are handled; other tags fall through.
        switch (methodity) {
            case "网点列表":
                try {
                    Type type = new TypeToken<ResultInnerListBean<OutletsBean>>() {
                    }.getType();
                    ResultInnerListBean<OutletsBean> bean = mOkHttpGson.fromJson(result, type);
                    // The empty-state view is shown unless the reply parsed and holds at least one
                    // outlet.
                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                        llZwsj.setVisibility(View.GONE);
                    } else {
                        llZwsj.setVisibility(View.VISIBLE);
                    }
                    setData(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setData(ResultInnerListBean<OutletsBean> bean) {
        // Sorts the parsed outlets in place by their natural order before they are wrapped into
        // rows.
        Collections.sort(bean.getData());
        List<VHBean<OutletsBean>> list = new ArrayList<>();
        for (OutletsBean outletsBean : bean.getData()) {
            // Each outlet is paired with the OutletsNavigationActivity class inside its row bean.
            list.add(new VHBean<>(OutletsNavigationActivity.class, outletsBean));
        }
        adapter.setList(list);
    }
}
