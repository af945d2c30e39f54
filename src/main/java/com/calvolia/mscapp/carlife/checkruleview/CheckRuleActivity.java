/*
 * Runs a traffic-violation query for one vehicle: the user picks a city, types a plate and, where
 * the city needs them, frame and engine numbers. On start it fills the form from a car list cached
 * in preferences and asks a city-info service how many frame and engine characters that city
 * needs; fadongjiAndChejiaVisibility and estimateCarFrameNumberAndCarEngineNumberLength turn those
 * lengths into hints, length filters, trimmed text and row visibility. Replies from the HTTP
 * helpers arrive as Messages on Handler subclasses that hold the activity weakly and dispatch on
 * msg.what. The query button either opens IllegalInformationActivity with records already attached
 * to the car or sends a fresh check. Camera or gallery scans of a vehicle licence fill the frame
 * and engine fields once runtime permissions are granted.
 */
package com.calvolia.mscapp.carlife.checkruleview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calvolia.mscapp.carlife.OCRactivity.OCRCamareFactory;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.activity.CityListActivity;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.CityModel;
import com.calvolia.mscapp.carlife.basebean.CxyCityInfoServletBean;
import com.calvolia.mscapp.carlife.basebean.ErrorMessageBean;
import com.calvolia.mscapp.carlife.basebean.OcrScanBean;
import com.calvolia.mscapp.carlife.basebean.ProvincesCityBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckCarbean;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckProBean;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleData;
import com.calvolia.mscapp.carlife.checkruleutil.CheckRuleHttp;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.MyCommonUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.SelectPicPopupWindow;
import com.google.gson.Gson;
import com.intsig.ccrengine.CCREngine;
import com.intsig.idcardscan.sdk.ResultData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.core.BitmapDecoder;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 违章查询主页
 */

@ContentView(R.layout.check_breakrule_activity)
public class CheckRuleActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @ViewInject(R.id.check_breakrule_back_iv)
    private ImageView back_iv;
    @ViewInject(R.id.check_breakrule_title_fl)
    private LinearLayout title_fl;
    @ViewInject(R.id.check_rule_city_et)
    private EditText city_et;
    @ViewInject(R.id.check_rule_tv)
    private TextView check_rule_tv;
    @ViewInject(R.id.checkrule_login_ll)
    private LinearLayout login_ll;
    @ViewInject(R.id.checkrule_nologin_ll)
    private LinearLayout nologin_ll;
    @ViewInject(R.id.check_rule_chepai_tv)
    private TextView chepai_tv;
    @ViewInject(R.id.check_rule_chepai_et)
    private EditText chepai_et;
    @ViewInject(R.id.check_rule_chejia_et)
    private EditText chejia_et;
    @ViewInject(R.id.check_rule_engine_et)
    private EditText engine_et;
    @ViewInject(R.id.check_rule_chejia_ll)
    private LinearLayout chejia_ll;
    @ViewInject(R.id.check_rule_engine_ll)
    private LinearLayout mengine_ll;
    @ViewInject(R.id.checkrule_engine_ll)
    private LinearLayout chejia_And_engine_ll;
    @ViewInject(R.id.ll_ocr_scanning)
    private LinearLayout ll_ocr_scanning;
    private List<ProvincesCityBean.DataBean.CommonAddressBean> cityList;
    private Gson gson;
    private CheckRuleHttp http;
    private HttpBiz httpBiz;
    private String cityName;
    private PersonHttp personHttp;
    private String chepaiStr;
    /**
     * Result of the last explicit query, set in codeSuccess; it is passed on to
     * IllegalInformationActivity when the server reports data.
     */
    private CheckRuleData hCheckRuleData;
    /**
     * Violation data attached to the car record returned for the current plate. When it holds
     * records, the query button opens the detail screen without a new request. Every edit of the
     * plate field resets it to null, so data for one plate is never shown for another.
     */
    private CheckRuleData checkRuleData;
    Intent intent;
    /**
     * True when the form was filled from a saved car. Together with isSunCar it decides whether
     * initData registers the car before the query is sent; any plate edit or city pick resets it.
     */
    boolean isAddCar = false;
    /**
     * True while the form shows the first saved car. While it is set, the query button skips the
     * frame and engine length checks; a city pick or a failed query clears it.
     */
    boolean isOneInt = false;
    /**
     * Only appears in log lines of the scan result branches.
     */
    private String flag = "";

    @ViewInject(R.id.checkrule_login_chepai_tv)
    private TextView login_chepai_tv;
    @ViewInject(R.id.checkrule_login_info_tv)
    private TextView info_tv;
    @ViewInject(R.id.checkrule_login_weizhang_tv)
    private TextView weizhang_tv;
    @ViewInject(R.id.checkrule_login_qita_tv)
    private LinearLayout qita_ll;
    @ViewInject(R.id.checkrule_login_break_ll)
    private LinearLayout break_ll;

    /**
     * Frame-number characters the selected city requires. Per the hints in
     * fadongjiAndChejiaVisibility, 99 means the full 17-character number, 0 means none, and any
     * other value is how many trailing characters to enter.
     */
    private int CarCodeLen;
    /**
     * Engine-number characters the selected city requires, read the same way as CarCodeLen: 99
     * means the full number (checked as at least 5 characters), 0 means none, otherwise a count of
     * trailing characters.
     */
    private int CarEngineLen;
    private HomeHttp homeHttp = null;
    List<CityModel> cityModels;
    ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean cityModel;
    private SelectPicPopupWindow menuWindow;
    private String cityCode;
    List<InstanceDataBean> carInfoList;
    InstanceDataBean carBean;
    /**
     * Upper-cased second character of the saved plate, the first character after the province
     * prefix. The query button compares the typed plate against it to catch a plate that no longer
     * fits the chosen city; an empty value turns the check off.
     */
    private String LicensePlateNumberOne = "";
    /**
     * When false, a city returned from the picker leaves the typed plate in place. It is set false
     * after a plate/city mismatch, so the user can pick another city without retyping the plate.
     */
    boolean whether_to_clear_the_license_plate_number = true;
    /**
     * Engine and frame numbers of the saved car, kept until the city lengths arrive so they can be
     * trimmed to the required tail.
     */
    private String mCarEngineNumber;
    private String mCarFrameNumber;

    /**
     * Takes frame and engine lengths from a list of CheckProBean and, if a full plate is already
     * typed, asks the server for that car.
     */
    private Handler cityhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.CODESUCCESS:
                    List<CheckProBean> cityList = (List<CheckProBean>) msg.obj;

                    // Each pass reads the first city of the first province, so the lengths always
                    // come from that one entry.
                    for (int i = 0; i < cityList.size(); i++) {
                        CarCodeLen = cityList.get(0).getCities().get(0).getCarCodeLen();
                        CarEngineLen = cityList.get(0).getCities().get(0).getCarEngineLen();
                        System.out.println("号码 :" + CarCodeLen + "-----" + CarEngineLen);
                    }
                    // Builds the full plate from the prefix label and the typed part, both
                    // upper-cased; for example prefix "X" with typed "a12345" gives "XA12345",
                    // whose 7 characters allow the lookup below.
                    chepaiStr = chepai_tv.getText().toString().toUpperCase() + chepai_et.getText().toString().toUpperCase();

                    // The lookup runs only for a non-empty typed part that makes the whole plate
                    // exactly 7 characters and passes StringUtil.matcherCarNum.
                    if (chepai_et.getText().toString() != null && !chepai_et.getText().toString().equals("") && chepaiStr.length() == 7) {
                        if (StringUtil.matcherCarNum(chepaiStr)) {
                            personHttp.getCarInfoList(handler, chepaiStr, "");
                        } else {
                            MyCommonUtils.getInstance().showToast("请输入正确车牌号*****");
                        }
                    }

                    break;

            }
        }
    };
    /**
     * True when the cached car list holds two or more cars; searchInsuranceSuc then skips the
     * add-car dialog.
     */
    private boolean isMaxTwoCar = false;

    /**
     * proBean and cityModel start as empty beans so getCarlist can write codes into them.
     * setCarInfo runs after the views are injected and the HTTP helpers exist, because it writes
     * to the views and calls homeHttp. initView runs afterwards, so the plate TextWatcher does not
     * fire while setCarInfo fills the form here. The last call sends a page event through CCHUtil.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);
        cityList = new ArrayList<ProvincesCityBean.DataBean.CommonAddressBean>();
        if (proBean == null) {
            proBean = new ProvincesCityBean.DataBean.CommonAddressBean();
        }
        if (cityModel == null) {
            cityModel = new ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean();
        }
        personHttp = new PersonHttp(this);
        http = new CheckRuleHttp(this);
        httpBiz = new HttpBiz(this);
        homeHttp = new HomeHttp(this, this);
        ocrCamareFactory = new OCRCamareFactory(this);
        setCarInfo();
        initView();
        CCHUtil.instance.cch(mOkHttpUtils, "PA005001", "", "违章查询§NULL");


    }

    /**
     * Re-arms refreshFlag, so the next car-info success after the user returns reloads the cached
     * car list once.
     */
    @Override
    public void onStop() {
        super.onStop();
        refreshFlag = true;
    }

    /**
     * One-shot guard: carInfoSuccess reloads the cached list only while it is set and then clears
     * it, and getCarlist asks the server for a car list only while it is set. This stops the two
     * methods from calling each other in a loop.
     */
    private boolean refreshFlag = true;

    private void setCarInfo() {
        getCarlist();
    }

    /**
     * Reads the JSON cached under "carlist", expected as {"ret":0,"data":[...]}. An empty or
     * malformed string throws a JSONException, which the catch at the end swallows, so the form
     * stays empty.
     */
    private void getCarlist() {
        String carlist = PreferenceUtil.getInstance(this).getString("carlist", "");
        try {

            JSONObject jsonObject = new JSONObject(carlist);
            if (jsonObject.getInt("ret") == (0)) {
                // A data value of JSON null, read back as the text "null", means no saved cars; in
                // that case, and only while refreshFlag is set, the server is asked for the car
                // list with no plate filter.
                if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                    JSONArray arrayData = jsonObject.getJSONArray("data");
                    if (arrayData.length() >= 2) {
                        isMaxTwoCar = true;
                    } else {
                        isMaxTwoCar = false;
                    }
                    for (int i = 0; i < arrayData.length(); i++) {
                        // Each pass parses the entry at index 0, and the method returns during the
                        // first pass, so only the first saved car fills the form.
                        JSONObject object = arrayData.getJSONObject(0);
                        InstanceDataBean bean = JSON.parseObject(object.toString(), InstanceDataBean.class);
                        if (bean != null && i == 0) {
                            isOneInt = true;
                            isAddCar = true;
                            cityCode = bean.getCityCode();
                            // Province and city names fall back to the Yg-prefixed fields when the
                            // plain fields are empty.
                            provinceName = TextUtils.isEmpty(bean.getProvinceName()) ? bean.getYgProvinceName() : bean.getProvinceName();
                            cityName = TextUtils.isEmpty(bean.getCityName()) ? bean.getYgCityName() : bean.getCityName();
                            provinceCode = bean.getProvinceCode();
                            proBean.setProvinceCode(provinceCode);
                            proBean.setProvinceName(provinceName);
                            cityModel.setCityName(cityName);
                            cityModel.setCityCode(cityCode);
                            // The city label drops everything from the first "市", so a name like
                            // "Foo市" shows as "Foo".
                            if (bean.getCityName().contains("市")) {
                                String cityName = this.cityName.substring(0, this.cityName.indexOf("市"));
                                city_et.setText(cityName);
                            } else {
                                city_et.setText(bean.getCityName());
                            }
                            // The saved plate is split into its first character for the prefix
                            // label and the rest for the editable field; for "XA12345" that is "X"
                            // and "A12345". When this runs later from carInfoSuccess, the
                            // TextWatcher is attached, so this setText clears the frame, engine
                            // and checkRuleData and sets isAddCar back to false.
                            chepai_tv.setText(bean.getLicenseNo().substring(0, 1));
                            chepai_et.setText(bean.getLicenseNo().substring(1, bean.getLicenseNo().length()));
                            LicensePlateNumberOne = bean.getLicenseNo().substring(1, 2).toUpperCase();
                            LogUtil.e("违章车辆信息", bean.getCityName().replace(bean.getProvinceName(), "") + "----" + bean.getLicenseNo().substring(0, 1) + "----" + bean.getLicenseNo().replace(bean.getLicenseNo().substring(0, 1), ""));
                            // Kept for cxyCityInfoServlet, which trims them once the city's
                            // required lengths are known.
                            mCarFrameNumber = bean.getVehicleFrameNo();
                            mCarEngineNumber = bean.getEngineNo();
                            System.out.println("车架号 :" + chejia_et.getText().toString() + "-----------发动机号 :" + engine_et.getText().toString() + "城市 id " + bean.getCityCode());
                            // Looks up the city by plate prefix; the reply comes back on mHandler
                            // as Macro.CxyCityInfoServlet.
                            homeHttp.CxyCityInfoServlet(mHandler, true, "", "", "", bean.getLicenseNo(), "searchCityByCarnumberprefix");
                            // The saved car already supplies frame and engine numbers, so the
                            // input rows and the scan button are hidden.
                            chejia_ll.setVisibility(View.GONE);
                            ll_ocr_scanning.setVisibility(View.GONE);
                            mengine_ll.setVisibility(View.GONE);
                            return;


                        }

                    }
                } else if (refreshFlag) {
                    personHttp.getCarInfoList(handler, "", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error text from the city service or the city picker. While it is non-empty, the query button
     * only shows it and sends nothing.
     */
    private String mMessage_error;
    Handler mHandler = new CxyCityHandler(this);

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity alive; it routes only the city-info reply.
     */
    private static class CxyCityHandler extends Handler {
        private WeakReference<CheckRuleActivity> weakReference;

        private CxyCityHandler(CheckRuleActivity checkRuleActivity) {
            weakReference = new WeakReference<CheckRuleActivity>(checkRuleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.CxyCityInfoServlet:
                    weakReference.get().cxyCityInfoServlet(msg);
                    break;
            }
        }
    }


    /**
     * Parses the reply into CxyCityInfoServletBean, takes both lengths from the first city of the
     * first data entry, and trims the saved numbers to them. If parsing or indexing throws, it
     * reads the reply as an ErrorMessageBean instead and keeps its data as mMessage_error when ret
     * is non-zero, which then blocks the query button.
     */
    private void cxyCityInfoServlet(Message msg) {
        String cxyCityInfoServletStr = (String) msg.obj;
        try {
            Logger.d("查违章城市CxyCityInfoServlet接口 : " + cxyCityInfoServletStr);
            Logger.json(cxyCityInfoServletStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Gson instance is created on first use and reused after that.
        if (gson == null) {
            gson = new Gson();
        }
        try {
            CxyCityInfoServletBean cxyCityInfoServletBean = gson.fromJson(cxyCityInfoServletStr, CxyCityInfoServletBean.class);
            CarCodeLen = cxyCityInfoServletBean.getData().get(0).getCities().get(0).getCarcodelen();
            CarEngineLen = cxyCityInfoServletBean.getData().get(0).getCities().get(0).getCarenginelen();

            estimateCarFrameNumberAndCarEngineNumberLength(CarCodeLen, CarEngineLen, mCarFrameNumber, mCarEngineNumber);
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    ErrorMessageBean errorMessageBean = mOkHttpGson.fromJson(cxyCityInfoServletStr, ErrorMessageBean.class);
                    Logger.e("getUserInfo 中errorMessageBean : " + errorMessageBean.toString());
                    if (errorMessageBean.getRet() != 0) {
                        mMessage_error = errorMessageBean.getData();

                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sets the length filters and fills both fields, keeping only the trailing characters the city
     * needs. For example, with carCodeLen 6 a 17-character frame number becomes substring(11, 17),
     * its last 6 characters; a number no longer than the limit is set whole. Lengths of 99 or 0
     * give a frame filter of 17 and an engine filter of 99, and the saved number is set in full.
     */
    public void estimateCarFrameNumberAndCarEngineNumberLength(int carCodeLen, int carEngineLen, String carFrameNumber, String carEngineNumber) {
        if (carCodeLen == 99 || carCodeLen == 0) {
            chejia_et.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(17)
            });
            chejia_et.setText(carFrameNumber);

        } else {
            chejia_et.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(carCodeLen)
            });
            // setText runs after setFilters, so an over-long saved value is cut here explicitly.
            // Otherwise the LengthFilter would keep the leading characters instead of the tail.
            if (carFrameNumber.length() > carCodeLen) {
                chejia_et.setText(carFrameNumber.substring(carFrameNumber.length() - carCodeLen, carFrameNumber.length()));
            } else {
                chejia_et.setText(carFrameNumber);
            }

        }

        if (carEngineLen == 99 || carEngineLen == 0) {
            engine_et.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(99)
            });
            engine_et.setText(carEngineNumber);
        } else {
            engine_et.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(carEngineLen)
            });
            if (carEngineNumber.length() > carEngineLen) {
                engine_et.setText(carEngineNumber.substring(carEngineNumber.length() - carEngineLen, carEngineNumber.length()));
            } else {
                engine_et.setText(carEngineNumber);
            }

        }
    }

    /**
     * Registers this activity as click listener for the back, city, query, record and scan views.
     * It also adds the plate TextWatcher, which resets saved-car state on each edit and starts a
     * car lookup once the plate is complete.
     */
    private void initView() {
        back_iv.setOnClickListener(this);
        check_rule_tv.setOnClickListener(this);
        city_et.setOnClickListener(this);
        break_ll.setOnClickListener(this);

        qita_ll.setOnClickListener(this);
        ll_ocr_scanning.setOnClickListener(this);

        chepai_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the plate invalidates what was loaded for the old one: frame and
                // engine text, the attached violation data and the saved-car marker.
                isAddCar = false;
                chejia_et.setText("");
                engine_et.setText("");
                checkRuleData = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (chepai_et.getText().toString() != null) {
                    chepaiStr = chepai_tv.getText().toString().toUpperCase() + chepai_et.getText().toString().toUpperCase();
                    // Only a 7-character plate that matches StringUtil.matcherCarNum triggers
                    // personHttp.getCarInfoList. The reply goes to the CodeHandler, whose
                    // CARINFOSUCCESS and CARINFOFAILED cases call carInfoSuccess and
                    // carInfoFailed.
                    if (chepaiStr.length() == 7) {
                        if (StringUtil.matcherCarNum(chepaiStr)) {
                            personHttp.getCarInfoList(handler, chepaiStr, "");
                        } else {
                            MyCommonUtils.getInstance().showToast("请输入正确车牌号码");
                        }
                    }
                }
            }
        });
    }

    private String provinceName;
    /**
     * Province id from the city picker; it is passed on to the add-car screen, which gets
     * provinceCode instead when this is empty.
     */
    private String provinceIdCode;
    String provinceCode;

    /**
     * City list returned by the picker, passed unchanged to PersonalAddCarActivity.
     */
    private ArrayList<ProvincesCityBean.DataBean.CommonAddressBean> putCityList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_breakrule_back_iv:
                finish();
                break;
            case R.id.check_rule_city_et:
                // Opens the city picker with the current city text under request code 1001;
                // onActivityResult handles the reply.
                intent = new Intent(this, CityListActivity.class);
                intent.putExtra("type", "CheckRule");
                intent.putExtra("CheckRuleCity", city_et.getText().toString().trim());
                startActivityForResult(intent, 1001);
                break;
            // The query path checks, in order: a city is chosen, the plate is non-empty and valid,
            // its first typed character matches the saved car's, no city error is pending, and the
            // lengths are met unless stored data or the saved car makes that unnecessary. Each
            // failure shows a toast and stops.
            case R.id.check_rule_tv:
                ZhugeSDK.getInstance().track(this, "V1_首页_违章查缴_立即查询");
                if (city_et.getText().toString().isEmpty()) {
                    MyCommonUtils.getInstance().showToast("请选择城市！");
                } else if (chepai_et.getText().toString() != null && !chepai_et.getText().toString().equals("")) {
                    chepaiStr = chepai_tv.getText().toString().toUpperCase() + chepai_et.getText().toString().toUpperCase();
                    if (!StringUtil.matcherCarNum(chepaiStr)) {
                        MyCommonUtils.getInstance().showToast("请输入正确车牌号");
                        return;
                    }
                    if (!TextUtils.isEmpty(LicensePlateNumberOne)) {
                        // Compares the first typed character, such as "A" in "A12345", with
                        // LicensePlateNumberOne; a different character means the plate was changed
                        // away from the car that set the city.
                        if (LicensePlateNumberOne.toUpperCase().equals(chepai_et.getText().toString().substring(0, 1).toUpperCase())) {
                        } else {
                            // Stops the next city pick from clearing the plate the user has
                            // already typed.
                            whether_to_clear_the_license_plate_number = false;
                            ToastUtils.showMessage(this, "车牌号与选择的城市不匹配,请重新选择城市");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(mMessage_error)) {
                        ToastUtils.showMessage(this, mMessage_error);
                        return;
                    }
                    // Length checks apply only to manually entered cars. For example, with
                    // CarCodeLen 6 a typed frame "1848" is rejected with a request for the last 6
                    // characters, while CarCodeLen 0 skips the frame check entirely.
                    if (checkRuleData == null && !isOneInt) {
                        if (CarCodeLen == 99) {
                            if (chejia_et.getText().toString().length() != 17) {
                                MyCommonUtils.getInstance().showToast("请输入17位有效车架号！");
                                return;
                            }
                        } else if (CarCodeLen != 0) {
                            if (chejia_et.getText().toString().length() < CarCodeLen) {
                                MyCommonUtils.getInstance().showToast("请输入车架号后" + CarCodeLen + "位");
                                return;
                            }
                        }

                        if (CarEngineLen == 99) {
                            // For a full engine number only a minimum of 5 characters is enforced,
                            // not an exact length.
                            if (engine_et.getText().toString().length() < 5) {
                                MyCommonUtils.getInstance().showToast("请输入完整发动机号！");
                                return;
                            }
                        } else if (CarEngineLen != 0) {
                            if (engine_et.getText().toString().length() < CarEngineLen) {
                                MyCommonUtils.getInstance().showToast("请输入发动机号后" + CarEngineLen + "位");
                                return;
                            }
                        }

                        // Re-applies hints, filters and row visibility for the current lengths
                        // after the checks pass.
                        fadongjiAndChejiaVisibility();

                    }
                    MobclickAgent.onEvent(this, "CheckIllegal_ImmediatelyQuery");
                    // Records already attached to the car are shown directly, without a network
                    // request.
                    if (checkRuleData != null && checkRuleData.getRecords() != null && !checkRuleData.getRecords().isEmpty()) {
                        stepToInfo(checkRuleData);
                    } else {
                        // The loading dialog is closed by the CodeHandler callbacks (codeSuccess,
                        // codeFailed, checkRuleFailed and others).
                        DialogUtils.createLoadingDialog(this, "正在加载");
                        // A car that is neither insured nor from the saved list is registered
                        // through initData before the query. The query reply then arrives on the
                        // CodeHandler.
                        if (!isSunCar && !isAddCar) {
                            initData();
                        }
                        http.checkRule(chejia_et.getText().toString().toUpperCase(), cityCode, engine_et.getText().toString().toUpperCase(), chepaiStr, provinceCode, handler);
                        Logger.e("获取输入框数据查违章的参数 : " + "---" + chejia_et.getText().toString().toUpperCase() + "---" + cityCode + "---" + engine_et.getText().toString().toUpperCase() + "---" + chepaiStr + "---" + provinceCode);
                    }

                } else {
                    MyCommonUtils.getInstance().showToast("请输入车牌号");
                }
                break;
            case R.id.ll_ocr_scanning:
                checkNeedPerms();
                break;
        }
    }

    private OCRCamareFactory ocrCamareFactory;
    private CxyCityInfoServletBean mCxyCityInfoServletBean;
    ProvincesCityBean.DataBean.CommonAddressBean proBean;

    /**
     * Request 1001 is the city picker. Result 1001 carries full city info and resets all
     * car-derived state; result 1070 carries only city, province and a message, and hides the
     * frame, engine and scan rows. Requests 101 to 104 and 106 are scanner results, and 1076 is a
     * gallery pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 1001) {

                // whether_to_clear_the_license_plate_number is not reset here, so after one
                // mismatch the plate stays on later picks as well.
                if (whether_to_clear_the_license_plate_number) {
                    chepai_et.setText("");
                }
                engine_et.setText("");
                chejia_et.setText("");
                isOneInt = false;
                isAddCar = false;
                LicensePlateNumberOne = "";
                // The picker must supply the city, province and city-info extras, because proBean
                // and mCxyCityInfoServletBean are read without null checks below; a missing extra
                // throws.
                cityModel = (ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean) data.getSerializableExtra("city");
                proBean = (ProvincesCityBean.DataBean.CommonAddressBean) data.getSerializableExtra("province");
                mCxyCityInfoServletBean = (CxyCityInfoServletBean) data.getSerializableExtra("cxyCityInfoServletBean");

                // Concatenating with "" turns a missing extra into the text "null" rather than a
                // null reference.
                provinceCode = "" + data.getStringExtra("provinceCode");
                provinceName = proBean.getProvinceName();
                cityName = cityModel.getCityName();
                provinceIdCode = data.getStringExtra("provinceIdCode");
                mMessage_error = data.getStringExtra("message");
                putCityList = (ArrayList<ProvincesCityBean.DataBean.CommonAddressBean>) data.getSerializableExtra("putCityList");
                // The lengths, city label and cityCode all come from the first city of the first
                // data entry, and the prefix label takes the first character of that entry's
                // province prefix.
                CarCodeLen = mCxyCityInfoServletBean.getData().get(0).getCities().get(0).getCarcodelen();
                CarEngineLen = mCxyCityInfoServletBean.getData().get(0).getCities().get(0).getCarenginelen();
                fadongjiAndChejiaVisibility();
                city_et.setText(mCxyCityInfoServletBean.getData().get(0).getCities().get(0).getCityname());
                chepai_tv.setText(mCxyCityInfoServletBean.getData().get(0).getProvincePrefix().substring(0, 1));
                cityCode = mCxyCityInfoServletBean.getData().get(0).getCities().get(0).getCityid() + "";
            } else if (resultCode == 1070) {
                chepai_et.setText("");
                engine_et.setText("");
                chejia_et.setText("");
                isOneInt = false;
                isAddCar = false;
                LicensePlateNumberOne = "";
                cityModel = (ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean) data.getSerializableExtra("city");
                proBean = (ProvincesCityBean.DataBean.CommonAddressBean) data.getSerializableExtra("province");

                chejia_ll.setVisibility(View.GONE);
                mengine_ll.setVisibility(View.GONE);
                ll_ocr_scanning.setVisibility(View.GONE);
                city_et.setText(cityModel.getCityName());
                cityCode = cityModel.getCityCode();
                chepai_tv.setText(proBean.getProvincePrefix().substring(0, 1));
                mMessage_error = data.getStringExtra("message");
                ToastUtils.showMessage(this, mMessage_error);
            }

        }
        // Branches 101, 102 and 104 only log the recognised fields or, on cancel, show an error
        // toast. Branch 103 also fills the engine and frame fields. Each branch catches its own
        // exceptions, so a malformed result leaves the form unchanged.
        if (resultCode == RESULT_OK && requestCode == 101) {
            try {
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                String avatarPath = data.getStringExtra("EXTRA_KEY_RESULT_AVATAR");
                ResultData result = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                if (result.isFront()) {
                    Log.i("tag", "imagePath " + imagePath + "\navatarPath " + avatarPath + "\nresult " + result.getId());
                    if (result.getId() == null || result.getId().equals("")) {
                        Toast.makeText(this, "未识别出身份证号", Toast.LENGTH_SHORT).show();
                    } else {
                        String text = "姓名:" + isNullString(result.getName()) + ";性别:" + isNullString(result.getSex())
                                + ";民族:" + isNullString(result.getNational()) + ";出生日期:" + isNullString(result.getBirthday())
                                + ";地址:" + isNullString(result.getAddress()) + ";公民身份号码:" + isNullString(result.getId()) + ";签发机关:" + isNullString(result.getIssueauthority())
                                + ";有效期限:" + isNullString(result.getValidity());
                        Log.i("tag", "allResult " + text + "\nflag=" + flag);
                    }
                } else {
                    String text = "姓名:" + isNullString(result.getName()) + ";性别:" + isNullString(result.getSex())
                            + ";民族:" + isNullString(result.getNational()) + ";出生日期:" + isNullString(result.getBirthday())
                            + ";地址:" + isNullString(result.getAddress()) + ";公民身份号码:" + isNullString(result.getId()) + ";签发机关:" + isNullString(result.getIssueauthority())
                            + ";有效期限:" + isNullString(result.getValidity());
                    Log.i("tag", "allResult " + text + "\nflag=" + flag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 101) {
            if (data != null) {
                try {
                    int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                    Log.i("tag", "ocr errorCode=" + errorCode);
                    Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 102) {
            try {
                CCREngine.ResultData result = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Bitmap numberBitmap = (Bitmap) data.getParcelableExtra("EXTRA_KEY_GET_NUMBER_IMG");
                Log.i("tag", "result " + result.getCardNumber());

                String text = "卡号:" + isNullString(result.getCardNumber()) + ";信用卡持卡人:" + isNullString(result.getCardHolderName())
                        + ";信用卡有效期:" + isNullString(result.getCardValidThru()) + ";发卡机构:" + isNullString(result.getCardInsName())
                        + ";银行卡类型:" + result.getBankCardType() + ";信用卡类型:" + result.getCreditCardType();

                Log.i("tag", "allResult " + text + "\nflag=" + flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 102) {
            if (data != null) {
                int errorCode = 0;
                try {
                    Log.i("tag", "ocr errorCode=" + errorCode);
                    Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (resultCode == RESULT_OK && requestCode == 103) {
            try {
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                com.intsig.vlcardscansdk.ResultData result = (com.intsig.vlcardscansdk.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Log.i("tag", "imagePath " + imagePath + "result " + result.getPlateNo());

                String text = "号牌号码:" + isNullString(result.getPlateNo()) + ";车辆类型:" + isNullString(result.getType()) + ";所有人:"
                        + isNullString(result.getOwner()) + ";住址:" + isNullString(result.getAddress()) + ";使用性质:" +
                        isNullString(result.getUseCharacter()) + ";品牌型号:" + isNullString(result.getModel()) + ";车辆识别代号:" +
                        isNullString(result.getVin()) + ";发动机号码:" + isNullString(result.getEngineNo()) + ";注册日期:" +
                        isNullString(result.getRegisterDate()) + ";发证日期:" + isNullString(result.getIssueDate());
                Log.i("tag", "allResult " + text + "\nflag=" + flag);
                // Both start offsets come from CarCodeLen. For example, a 17-character VIN with
                // CarCodeLen 6 starts at 11, and a 9-character engine number starts at 3, giving
                // its last 6 characters. A value shorter than CarCodeLen gives a negative offset,
                // substring throws, and the catch leaves both fields as they were.
                if (CarCodeLen != 0) {
                    stare = result.getEngineNo().length() - CarCodeLen;
                    stare1 = result.getVin().length() - CarCodeLen;
                } else {
                    stare = 0;
                    stare1 = 0;
                }

                engine_et.setText(isNullString(result.getEngineNo().substring(stare, result.getEngineNo().length())));
                chejia_et.setText(isNullString(result.getVin()).substring(stare1, result.getVin().length()));


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 103) {
            if (data != null) {
                try {
                    int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                    Log.i("tag", "ocr errorCode=" + errorCode);
                    Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 104) {
            try {
                String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
                com.intsig.dlcardscansdk.ResultData result = (com.intsig.dlcardscansdk.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Log.i("tag", "imagePath " + imagePath + "result " + result.getId());
                String text = "姓名:" + result.getName() + ";性别:" + result.getSex() + ";民族:" + result.getNational()
                        + ";出生日期:" + result.getBirthday() + ";地址:" + result.getAddress() + ";驾驶证号:" +
                        result.getId() + ";初次申领日期:" + result.getIssuedate() + ";准驾车型:" + result.getDrivetype()
                        + ";有效起始日期:" + result.getValidfrom() + ";截止日期:" + result.getValidfor()
                        + ";有效期限:" + result.getValidity();
                Log.i("tag", "allResult " + text + "\nflag=" + flag);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 104) {
            if (data != null) {
                try {
                    int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
                    Log.i("tag", "ocr errorCode=" + errorCode);
                    Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (resultCode == RESULT_OK && requestCode == 106) {
            try {
                String ocrResult = data.getStringExtra("ocrMessage");
                Log.i("tag", "ocrResult=" + ocrResult + " flag=" + flag);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Turns the picked content URI into a file path through the MediaStore DATA column, then
        // hands the path to showImage for upload.
        if (requestCode == 1076 && resultCode == RESULT_OK && null != data) {
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumn[0]);
                String imagePath = c.getString(columnIndex);
                showImage(imagePath);
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a centred message dialog whose single button cancels it.
     */
    private void showDialog(Activity context, String test) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.dialog_circle_layout, null);
        TextView texttv = (TextView) popView
                .findViewById(R.id.dialog_info_text);
        TextView insuretv = (TextView) popView
                .findViewById(R.id.dialog_insure_tv);
        final android.app.Dialog dialog = DialogShow.showDialog(context,
                popView, Gravity.CENTER);
        texttv.setText(test);
        insuretv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Start offsets into the scanned engine and frame strings, shared by the request-103 branch
     * and the gallery-scan reply in onOkHttpSuccess.
     */
    private int stare;
    private int stare1;

    /**
     * Province and city are attached only when both are non-null. The frame and engine texts are
     * always attached. An analytics event joins the region, plate and engine number with "§",
     * writing "NULL" for an empty engine. The data and its two payment URLs then go to
     * IllegalInformationActivity.
     */
    private void stepToInfo(CheckRuleData hcheckruleinfo) {
        CheckCarbean checkCarbean = new CheckCarbean();
        if (proBean != null && cityModel != null) {
            checkCarbean.setProBean(proBean);
            checkCarbean.setCityBean(cityModel);
        }
        checkCarbean.setChejiaet(chejia_et.getText().toString());
        if (engine_et.getText().toString() == null) {
            checkCarbean.setEngineet("");
        } else {
            checkCarbean.setEngineet(engine_et.getText().toString());
        }
        CCHUtil.instance.cch(mOkHttpUtils, "PA005002", "", provinceName + cityName + "§" + chepaiStr + "§" + (TextUtils.isEmpty(engine_et.getText().toString()) ? "NULL" : engine_et.getText().toString().toUpperCase()) + "§NULL");
        this.intent = new Intent(this, IllegalInformationActivity.class);
        intent.putExtra("checkRuleData", hcheckruleinfo);
        intent.putExtra("chepaiStr", chepaiStr);
        intent.putExtra("checkCarbean", checkCarbean);
        intent.putExtra("violationPayUrl", hcheckruleinfo.getViolationPayUrl());
        intent.putExtra("violationPayOrderListUrl", hcheckruleinfo.getViolationPayOrderListUrl());
        startActivity(intent);
    }

    /**
     * The loading dialog is closed first, so it also closes when the payload is not a
     * CheckRuleData. An error code of "0" with data opens the details, and "0" without data shows
     * a no-violations toast. Any other code maps to a fixed message, with unknown codes falling
     * back to a generic one.
     */
    private void codeSuccess(Message msg) {
        DialogUtils.closeLoadingDialog(CheckRuleActivity.this);

        try {
            hCheckRuleData = (CheckRuleData) msg.obj;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (hCheckRuleData.getErrorCode().equals("0")) {
                if (hCheckRuleData.isHasData()) {
                    stepToInfo(hCheckRuleData);
                } else {
                    Toast.makeText(this, "恭喜您，您的爱车没有违章", Toast.LENGTH_SHORT).show();
                    CCHUtil.instance.cch(mOkHttpUtils, "PA005002", "", provinceName + cityName + "§" + chepaiStr + "§" + (TextUtils.isEmpty(engine_et.getText().toString()) ? "NULL" : engine_et.getText().toString()) + "§NULL");
                }
            } else {
                // Clearing isOneInt makes the next press of the query button validate the frame
                // and engine lengths, and the rows are shown so the user can correct them.
                isOneInt = false;
                fadongjiAndChejiaVisibility();
                String errMessage = "";
                String errOneI = hCheckRuleData.getErrMessage();
                String errTwo = hCheckRuleData.getErrMessage();
                switch (hCheckRuleData.getErrorCode()) {
                    case "-3":
                        errMessage = "该城市暂不支持违章查询";
                        break;
                    case "-6":
                        errMessage = "您输入信息有误";
                        break;
                    case "-61":
                        errMessage = "请输入正确的车牌号码";
                        break;
                    case "-62":
                        errMessage = "请输入正确的车架号";
                        break;
                    case "-63":
                        errMessage = "请输入正确的发动机号";
                        break;
                    case "-67":
                        errMessage = "该省份（城市）不支持异地车牌";
                        break;
                    default:
                        errMessage = "请核对您输入的信息！";
                        break;
                }
                Logger.i("tag", "chexingyi 返回的错误提示 : " + errTwo + "  -----------" + "  自定义提示消息 : " + errMessage);
                MyCommonUtils.getInstance().showToast(errMessage);
                CCHUtil.instance.cch(mOkHttpUtils, "PA005002", "失败", provinceName + cityName + "§" + chepaiStr + "§" + (TextUtils.isEmpty(engine_et.getText().toString()) ? "NULL" : engine_et.getText().toString()) + "§" + errMessage);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the cached car list at most once per start, guarded by refreshFlag. The first car in
     * the reply decides the state: isSunCar comes from getInInsurance equal to "true", and stored
     * violation data goes to checkRuleData. Without stored data, the frame tail and the engine
     * number are filled in and the block is shown. The three input rows are hidden at the end in
     * every case.
     */
    private void carInfoSuccess(Message msg) {
        DialogUtils.closeLoadingDialog(CheckRuleActivity.this);
        if (refreshFlag) {
            refreshFlag = false;
            getCarlist();
        }
        try {
            carInfoList = (List<InstanceDataBean>) msg.obj;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (carInfoList != null && !carInfoList.isEmpty() && carInfoList.size() > 0) {
                carBean = carInfoList.get(0);
                isSunCar = carBean.getInInsurance().equals("true") ? true : false;
                if (carBean.getViolation() != null) {
                    checkRuleData = carBean.getViolation();
                } else {
                    checkRuleData = null;
                    String frameNo = carBean.getVehicleFrameNo();
                    if (!TextUtils.isEmpty(frameNo)) {
                        // Keeps the last CarCodeLen characters of the frame number; with
                        // CarCodeLen 0 the start is frameNo.length(), so the field is set to an
                        // empty string.
                        chejia_et.setText(frameNo.substring(frameNo.length() - CarCodeLen, frameNo.length()));
                    }
                    engine_et.setText(carBean.getEngineNo());
                    chejia_And_engine_ll.setVisibility(View.VISIBLE);
                }

            } else {
                checkRuleData = null;
                // INVISIBLE rather than GONE, so the block keeps its space in the layout.
                chejia_And_engine_ll.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        chejia_ll.setVisibility(View.GONE);
        ll_ocr_scanning.setVisibility(View.GONE);
        mengine_ll.setVisibility(View.GONE);
    }

    /**
     * When no car is known for the plate, it looks the car up by plate number through
     * selectCarFromNum. refreshFlag is cleared so a later success does not reload the cached list.
     */
    private void carInfoFailed() {
        isSunCar = false;
        refreshFlag = false;
        personHttp.selectCarFromNum(handler, chepaiStr);
    }

    private void codeFailed() {
        DialogUtils.closeLoadingDialog(CheckRuleActivity.this);
        Toast.makeText(CheckRuleActivity.this, "请求异常,请重新输入", Toast.LENGTH_SHORT).show();

    }

    /**
     * Closes the dialog and records the failure, with the message from msg.obj, in the analytics
     * event; no toast is shown.
     */
    private void checkRuleFailed(Message msg) {
        DialogUtils.closeLoadingDialog(CheckRuleActivity.this);
        String mag = (String) msg.obj;
        CCHUtil.instance.cch(mOkHttpUtils, "PA005002", "失败", provinceName + cityName + "§" + chepaiStr + "§" + (TextUtils.isEmpty(engine_et.getText().toString()) ? "NULL" : engine_et.getText().toString()) + "§" + mag);
    }

    private void checkLisenceFailed() {
        DialogUtils.closeLoadingDialog(CheckRuleActivity.this);
        Toast.makeText(CheckRuleActivity.this, "目前没有违章记录，请继续保持！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the frame and engine block so the user can enter the numbers by hand.
     */
    private void relogin() {
        DialogUtils.closeLoadingDialog(CheckRuleActivity.this);
        chejia_And_engine_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Offers the add-car dialog only when fewer than two cars are saved, and marks the car as
     * insured so that the next query skips initData.
     */
    private void searchInsuranceSuc() {
        DialogUtils.closeLoadingDialog(CheckRuleActivity.this);
        if (!isMaxTwoCar){
            showDialog();
        }

        isSunCar = true;
    }

    private void searchInsuranceFai() {
        DialogUtils.closeLoadingDialog(CheckRuleActivity.this);
        isSunCar = false;
    }

    /**
     * For each field, 99 asks for the full number and shows the row, 0 marks it optional and hides
     * the row, and any other value asks for that many trailing characters. The frame filter is 17
     * for both 99 and 0, and the engine filter is 99. The scan button stays visible unless both
     * lengths are 0.
     */
    private void fadongjiAndChejiaVisibility() {
        chejia_And_engine_ll.setVisibility(View.VISIBLE);
        Logger.d("车架号长度 : " + chejia_et.getText().toString().length() + "------需要CarCodeLen后 : " + CarCodeLen + "位");
        Logger.d("发动机号长度 : " + engine_et.getText().toString().length() + "------需要CarEngineLen后 : " + CarEngineLen + "位");
        if (CarCodeLen == 99) {
            chejia_et.setHint("请输入完整车架号");
            chejia_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
            chejia_ll.setVisibility(View.VISIBLE);
        } else if (CarCodeLen == 0) {
            chejia_et.setHint("可不输入车架号");
            chejia_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
            chejia_ll.setVisibility(View.GONE);
        } else {
            chejia_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CarCodeLen)});
            chejia_et.setHint("请输入车架号后" + CarCodeLen + "位");
            chejia_ll.setVisibility(View.VISIBLE);
        }
        if (CarEngineLen == 99) {
            engine_et.setHint("请输入完整发动机号");
            engine_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(99)});
            mengine_ll.setVisibility(View.VISIBLE);
        } else if (CarEngineLen == 0) {
            engine_et.setHint("可不输入发动机号");
            engine_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(99)});
            mengine_ll.setVisibility(View.GONE);
        } else {
            engine_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CarEngineLen)});
            engine_et.setHint("请输入发动机号后" + CarEngineLen + "位");
            mengine_ll.setVisibility(View.VISIBLE);
        }
        if (CarCodeLen == 0 && CarEngineLen == 0) {
            ll_ocr_scanning.setVisibility(View.GONE);
        } else {
            ll_ocr_scanning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches every HTTP reply for this screen by msg.what to the matching private method; it
     * holds the activity weakly for the same reason as CxyCityHandler.
     */
    private static class CodeHandler extends Handler {
        private WeakReference<CheckRuleActivity> weakReference;

        private CodeHandler(CheckRuleActivity checkRuleActivity) {
            weakReference = new WeakReference<CheckRuleActivity>(checkRuleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.CODESUCCESS:

                    weakReference.get().codeSuccess(msg);
                    break;
                case Macro.CODEFAILED:
                    weakReference.get().codeFailed();
                    break;
                case Macro.CARINFOSUCCESS:
                    weakReference.get().carInfoSuccess(msg);
                    break;
                case Macro.CARINFOFAILED:
                    weakReference.get().carInfoFailed();
                    break;
                case Macro.CHECKRULEFAILED:
                    weakReference.get().checkRuleFailed(msg);
                    break;
                case Macro.CHECKLISENCEFAILED:
                    weakReference.get().checkLisenceFailed();
                    break;
                case Macro.RELOGIN:
                    weakReference.get().relogin();
                    break;
                case Macro.SEARCHINSURANCESUC:
                    weakReference.get().searchInsuranceSuc();
                    break;
                case Macro.SEARCHINSURANCEFAI:
                    weakReference.get().searchInsuranceFai();
                    break;
            }
        }
    }


    /**
     * The dialog is 90% of the screen width; on a 1080-pixel-wide display, lp.width becomes 972.
     * Cancel clears isSunCar and shows the frame and engine block. Confirm opens
     * PersonalAddCarActivity with the chosen city, province, plate and province codes.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_point);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int w = metric.widthPixels;
        lp.width = (int) (w * 0.9);
        dialogWindow.setAttributes(lp);
        TextView dialogCancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView dialogSureButton = (TextView) dialog.findViewById(R.id.btn_sure);
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSunCar = false;
                dialog.dismiss();
                chejia_And_engine_ll.setVisibility(View.VISIBLE);

            }
        });
        dialogSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                intent = new Intent(CheckRuleActivity.this, PersonalAddCarActivity.class);
                try {
                    intent.putExtra("city", cityModel);
                    intent.putExtra("pro", proBean);
                    intent.putExtra("plate", chepaiStr);
                    intent.putExtra("provinceCode", provinceCode);
                    // Uses provinceIdCode from the picker when present, otherwise provinceCode.
                    intent.putExtra("provinceIdCode", TextUtils.isEmpty(provinceIdCode) ? provinceCode : provinceIdCode);
                    intent.putExtra("putCityList", putCityList);
                    intent.putExtra("check", true);
                    intent.putExtra("type", "isCheck");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }

    /**
     * True when the server reports the car as insured, or after a successful insurance search;
     * while true, the query does not call initData first.
     */
    boolean isSunCar = false;
    private Handler handler = new CodeHandler(this);


    /**
     * Sends the plate, city, engine, frame, user and province fields to
     * personHttp.newGetInsertCarInfo. The province fields are empty strings when proBean is null.
     */
    private void initData() {
        personHttp.newGetInsertCarInfo("no", chepaiStr, Contant.userName, Contant.userCode, "false", cityCode,
                city_et.getText().toString(),engine_et.getText().toString(),isSunCar?"true":"false","no",proBean!=null?proBean.getProvinceCode()+"":"",
                proBean!=null?proBean.getProvinceName():"", "","yes","",chejia_et.getText().toString(),"","");
    }

    /**
     * The flag argument is not read; every call starts the licence scan type and returns true.
     */
    private boolean startOCR(String flag) {
        ocrCamareFactory.ocrType("行驶证");
        return true;
    }

    /**
     * Maps both null and the literal text "null" to an empty string; any other value passes
     * through unchanged.
     */
    private String isNullString(String s) {

        if (s != null && !s.equals("null")) {
            return s;
        } else {
            return "";
        }

    }

    private final int RC_CAMERA_AND_SAVE = 1668;

    /**
     * With all three permissions granted, it shows the camera/gallery picker. Otherwise it
     * requests them, and EasyPermissions calls this annotated method again once they are granted,
     * which is why onPermissionsGranted is empty.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_SAVE)
    private void checkNeedPerms() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            selectImgs(this);
        } else {
            EasyPermissions.requestPermissions(this, "车生活需要拍照/存储权限,才能正常使用此功能", RC_CAMERA_AND_SAVE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanently denied permissions lead to a settings dialog; ordinary denials show a toast
        // only.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "如果没有拍照/存储权限，将无法正常使用此功能，请到设置中开启权限")
                    .setTitle("权限要求").setPositiveButton("设置")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
        } else {
            Toast.makeText(this, "未能获取拍照/存储权限，无法正常使用此功能", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * If no view has focus, getCurrentFocus() returns null, the keyboard call throws, and the
     * catch leaves the popup unshown.
     */
    private void selectImgs(Activity context) {

        try {
            //隐藏软键盘
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
            //实例化SelectPicPopupWindow
            menuWindow = new SelectPicPopupWindow(context, itemsOnClick);
            //显示窗口
            menuWindow.showAtLocation((View) context.findViewById(R.id.check_breakrule_title_fl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_popupwindows_camera:
                    try {
                        startOCR(flag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.item_popupwindows_Photo:
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1076);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Downsamples the image, compresses it to Base64 JPEG, URL-encodes it, and posts it under the
     * action name "ocr相册扫描", which onOkHttpSuccess and onOkHttpError switch on. If decoding
     * throws, the empty string is posted.
     */
    private void showImage(String imaePath) {
        String bitmap2StrByBase64 = "";
        long startTime = System.currentTimeMillis();
        try {
            Bitmap bit = getSmallBitmap(imaePath);
            bitmap2StrByBase64 = Bitmap2StrByBase64(bit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        Logger.e("转换后用时 " + (endTime - startTime) + "毫秒字符串大小 :" + bitmap2StrByBase64.length());
        mOkHttpMap.clear();
        mOkHttpMap.put("imgBaseData", URLEncoder.encode(bitmap2StrByBase64));
        mOkHttpUtils.okHttpPost("https://ocr.example/WebContent/NoCarProductServlet?actionType=ocrVehicleLicense", "ocr相册扫描", mOkHttpMap);
    }

    /**
     * 得到小图
     *
     * @param filePath
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath) {
        // The first decode reads only the dimensions. The second decodes with a sample size
        // computed for a 480×800 target, so large photos are not loaded at full size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = BitmapDecoder.calculateInSampleSize(options, 480, 800);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * Bitmap转换成Base64
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        // Encodes at JPEG quality 50. Base64.DEFAULT inserts line breaks into the output, which
        // the later URL encoding escapes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        String str = Base64.encodeToString(bytes, Base64.DEFAULT);

        try {
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * The recognised plate is only logged. The engine and VIN tails are cut with the same
     * CarCodeLen offsets as the request-103 branch, and a missing field or a negative offset lands
     * in the catch and shows the scan-error toast.
     */
    @Override
    public void onOkHttpSuccess(String actionName, String result) {
        super.onOkHttpSuccess(actionName, result);
        switch (actionName) {
            case "ocr相册扫描": {
                Logger.e("ocr相册扫描 " + result);
                try {
                    OcrScanBean ocrScanBean = mOkHttpGson.fromJson(result, OcrScanBean.class);
                    String carNumber = ocrScanBean.getVehicle_license_main_plate_num();
                    String engine = ocrScanBean.getVehicle_license_main_engine_no();
                    String chejia = ocrScanBean.getVehicle_license_main_vin();
                    Logger.e("车牌号 : " + carNumber + " 发送机号 : " + engine + " 车架号 : " + chejia);
                    if (CarCodeLen != 0) {
                        stare = engine.length() - CarCodeLen;
                        stare1 = chejia.length() - CarCodeLen;
                    } else {
                        stare = 0;
                        stare1 = 0;
                    }
                    engine_et.setText(isNullString(engine.substring(stare, engine.length())));
                    chejia_et.setText(isNullString(chejia).substring(stare1, chejia.length()));

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * A failed upload for the gallery scan shows a toast; other action names are left to the base
     * class.
     */
    @Override
    public void onOkHttpError(String actionName, Exception error) {
        super.onOkHttpError(actionName, error);
        switch (actionName) {
            case "ocr相册扫描": {
                Toast.makeText(this, "扫描链接异常", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
