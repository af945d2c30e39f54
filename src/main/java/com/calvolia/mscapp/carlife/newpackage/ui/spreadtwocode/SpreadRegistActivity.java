/*
 * Runs a promoter sign-up screen: the user types a Chinese name and an ID-card number and picks an
 * organisation region on three linked wheels, then the activity chains network calls to register.
 * onCreate binds the views and requests the region tree for the location held in Cost, and
 * onOkHttpSuccess sends each reply on by its action tag. The region reply fills the wheels and
 * picks the entry whose start flag is "1" as the default. "Next" validates the fields and posts an
 * ID check; if that passes, a code-generation request follows, and ret 1 opens InsuranceActivity.
 * The wheel callbacks keep the current name and code fields in step with the visible selection,
 * and confirm copies them into currentFinalcityCode and currentFinalcityName.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.bean.InsuranceDataBean;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.Validator;
import com.calvolia.mscapp.carlife.newpackage.view.SpreadProtocolDialog;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.OnWheelChangedListener;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.adapters.ArrayWheelAdapter;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SpreadRegistActivity extends BaseActivity implements OnWheelChangedListener {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_idCard)
    EditText etIdCard;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.ll_attach_location)
    LinearLayout llAttachLocation;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.local_tv)
    TextView localTv;
    @Bind(R.id.btn_confirm)
    TextView btnConfirm;
    @Bind(R.id.id_province)
    WheelView mViewProvince;
    @Bind(R.id.id_city)
    WheelView mViewCity;
    @Bind(R.id.id_district)
    WheelView mViewDistrict;
    @Bind(R.id.scoreshop_local_dialog)
    LinearLayout choseLocalDialog;
    @Bind(R.id.rb_check)
    CheckBox rbCheck;
    @Bind(R.id.scoreshop_local_dialog_fl)
    FrameLayout choseLocalDialog_fl;

    /**
     * Province list from the region reply; it stays null until a reply with ret 0 arrives.
     * Province wheel index k is dataBeanList.get(k).
     */
    private List<InsuranceDataBean.DataBean> dataBeanList;
    /**
     * Cities of the selected province; city wheel index i maps to mNewCities.get(i).
     */
    private List<InsuranceDataBean.DataBean.CityListBean> mNewCities;
    /**
     * Districts of the selected city; district wheel index j maps to mConties.get(j).
     */
    private List<InsuranceDataBean.DataBean.DistrictListBean> mConties;
    private String mCurrentProviceName;
    private String mCurrentCityName;
    private String mCurrentDistrictName;

    /**
     * Organisation ids of the wheel selection; the province code comes from getPro_id instead.
     */
    private String mCurrentCityCode;
    private String mCurrentDistrictCode;
    private String mCurrentProviceCode;
    /**
     * Organisation id sent as finalcityCode when the code is generated; it is set by the default
     * pick in setCurrentLocationName or by the confirm button.
     */
    private String currentFinalcityCode;
    /**
     * Built anew on each resume and played when the region picker opens.
     */
    private Animation animationback;
    /**
     * ID number as checked on "Next", after '*' is turned into 'X'; reused for the ID check, code
     * generation and the intent extras.
     */
    private String idCard;
    /**
     * Name used to put the wheels back on the chosen region when the picker reopens; it equals
     * currentFinalcityName after the default pick or a confirm.
     */
    private String currentLocationName = "";
    private String currentFinalcityName = "";

    /**
     * 用户信息
     **/
    public static final int TYPE_NAME = 0;       //姓名
    public static final int TYPE_IDCARD = 1;       //身份证
    public static final int TYPE_LOCATION = 2;       //归属机构
    SpreadProtocolDialog dialog = null;
    /**
     * Set true when the district wheel moves and reset to false in updateAreas.
     */
    boolean isChange = false;//是否更换的地区数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_regist);
        // Binding has to come before initTitle, which writes to the bound title field.
        ButterKnife.bind(this);
        initTitle();
        // The request runs asynchronously; its reply comes back through onOkHttpSuccess under the
        // tag "InsuranceCarCityServlet".
        getInsuranceData();

    }

    /**
     * Posts the province, city and district names held in Cost. The tag passed here must match the
     * case label in onOkHttpSuccess, or the reply is ignored.
     */
    private void getInsuranceData() {
        try {
            String city = Cost.provinceStr;
            String city1 = Cost.city;
            String district = Cost.district;
            Map<String, String> map = new HashMap<>();
            map.put("provinceName", city);
            map.put("cityName", city1);
            map.put("districtName", district);

            mOkHttpUtils.okHttpPost("http://service.example/WebContent/InsuranceCarCityServlet?actionType=cityList",
                    "InsuranceCarCityServlet", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registers this activity as the change listener of all three wheels, so that
            // onChanged can rebuild the dependent wheels.
            setUpListener();
            setInitAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置头部数据
    private void initTitle() {
        try {
            title.setText("推广员注册");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all eight clickable ids; the generated binder routes each click here, and
     * any exception is printed rather than thrown.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_manual, R.id.ll_attach_location, R.id.btn_next, R.id.local_tv
            , R.id.scoreshop_local_dialog_fl, R.id.btn_confirm, R.id.tv_protocol})
    public void viewClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_title_back://回退
                    finish();
                    break;
                case R.id.tv_manual://用户手册
                    /**
                     * V1_我的_车险推广_推广员注册_用户手册
                     * */
                    ZhugeSDK.getInstance().track(SpreadRegistActivity.this, "V1_我的_车险推广_推广员注册_用户手册");
                    Intent i = new Intent(this, NewWebViewActivity.class);
                    i.putExtra("headType", 0);
                    i.putExtra("title", "用户手册");
                    i.putExtra("url", "http://service.example//WebContent/cams/html5/insuranceCarExtension/manual.html");
                    startActivity(i);
                    break;
                case R.id.ll_attach_location://归属机构
                    // Shows the overlay, slides the panel up, hides the keyboard, then moves the
                    // wheels to the region currently chosen.
                    choseLocalDialog_fl.setVisibility(View.VISIBLE);
                    choseLocalDialog.startAnimation(animationback);
                    closeKeyboard();
                    setCurLocationIndex();
                    break;
                case R.id.btn_next://下一步

                    // Checks run in the order name, ID, location. The first one that fails shows
                    // its message and returns, so no request is sent.
                    String name = etName.getText().toString();
                    String nameCode = checkTextIsLegal(name, 0);
                    if (!TextUtils.isEmpty(nameCode)) {
                        ToastUtils.showMessage(SpreadRegistActivity.this, nameCode);
                        return;
                    }
                    idCard = etIdCard.getText().toString();
                    // A '*' in the typed number becomes 'X' before validation, so "…123*" is
                    // checked and sent as "…123X".
                    if (idCard.contains("*")) {
                        idCard = idCard.replace("*", "X");
                    }
                    String idCardCode = checkTextIsLegal(idCard, 1);
                    if (!TextUtils.isEmpty(idCardCode)) {
                        ToastUtils.showMessage(SpreadRegistActivity.this, idCardCode);
                        return;
                    }
                    // The location check reads the displayed label, which only the default pick or
                    // a confirm fills in.
                    String locationCode = checkTextIsLegal(tvLocation.getText().toString(), 2);
                    if (!TextUtils.isEmpty(locationCode)) {
                        ToastUtils.showMessage(SpreadRegistActivity.this, locationCode);
                        return;
                    }
                    // The ID check is asynchronous; code generation starts only from its reply.
                    validateIdcardHasLegal();
                    break;
                case R.id.local_tv://关闭地区选择框
                    choseLocalDialog_fl.setVisibility(View.GONE);
                    break;
                case R.id.btn_confirm://确认选择地区
                    try {
                        // A district takes priority. A city without districts has an empty
                        // district name, because updateAreas clears it, so the city is used
                        // instead. If both are empty the previous choice stays. The finally block
                        // hides the overlay even when an exception is thrown.
                        if (!TextUtils.isEmpty(mCurrentDistrictName)) {
                            tvLocation.setText(mCurrentDistrictName);
                            currentFinalcityCode = mCurrentDistrictCode;
                            currentFinalcityName = mCurrentDistrictName;
                        } else if (!TextUtils.isEmpty(mCurrentCityName)) {
                            tvLocation.setText(mCurrentCityName);
                            currentFinalcityCode = mCurrentCityCode;
                            currentFinalcityName = mCurrentCityName;
                        }
                        // Keeps the restore name in step with the confirmed region for the next
                        // time the picker opens.
                        currentLocationName = currentFinalcityName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        choseLocalDialog_fl.setVisibility(View.GONE);
                    }
                    break;
                case R.id.scoreshop_local_dialog_fl://关闭地区选择框
                    choseLocalDialog_fl.setVisibility(View.GONE);
                    break;
                case R.id.tv_protocol:
                    showShareDialog();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every province, city and district for an organisation name equal to
     * currentLocationName. A city match sets the province and city wheels, and a district match
     * sets all three. Later matches override earlier ones, and the wheels are set in province,
     * city, district order. An empty name leaves the wheels as they are.
     */
    private void setCurLocationIndex() {
        try {
            if (!TextUtils.isEmpty(currentLocationName)) {
                for (int k = 0; k < dataBeanList.size(); k++) {
                    final InsuranceDataBean.DataBean dataBean = dataBeanList.get(k);
                    List<InsuranceDataBean.DataBean.CityListBean> cityListBean = dataBean.getCityList();
                    for (int i = 0; i < cityListBean.size(); i++) {
                        InsuranceDataBean.DataBean.CityListBean cityBean = cityListBean.get(i);
                        String cityOrgName = cityBean.getOrg_name();
                        if (currentLocationName.equals(cityOrgName)) {
                            mViewProvince.setCurrentItem(k);
                            mViewCity.setCurrentItem(i);
                        }
                        List<InsuranceDataBean.DataBean.DistrictListBean> districtListBean = cityBean.getDistrict();
                        for (int j = 0; j < districtListBean.size(); j++) {
                            InsuranceDataBean.DataBean.DistrictListBean districtBean = districtListBean.get(j);
                            String districtOrgName = districtBean.getOrg_name();
                            if (currentLocationName.equals(districtOrgName)) {
                                mViewProvince.setCurrentItem(k);
                                mViewCity.setCurrentItem(i);
                                mViewDistrict.setCurrentItem(j);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求是否已经注册过
     */
    private void validateIdcardHasLegal() {
        // The name is URL-encoded as UTF-8 and then DES-encrypted, while the ID is encrypted
        // directly. The owner code comes from the inherited getDesCarOwnerCode.
        try {
            /**
             * V1_我的_车险推广_推广员注册_下一步
             * */
            ZhugeSDK.getInstance().track(SpreadRegistActivity.this, "V1_我的_车险推广_推广员注册_下一步");
            Map<String, String> maps = new HashMap<>();
            String name = URLEncoder.encode(etName.getText().toString(), "UTF-8");
            maps.put("name", DES.encrypt(name));
            maps.put("certiCode", DES.encrypt(idCard));
            maps.put("carownerCode", getDesCarOwnerCode());
            mOkHttpUtils.okHttpPost("http://service.example/WebContent/IDCheckedServlet", "IDCheckedServlet", maps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查用户信息是否合法
    private String checkTextIsLegal(String s, int type) {
        // Returns an empty string when the value passes and a user-facing message otherwise;
        // callers test the result with isEmpty. An exception inside a check is printed and the
        // empty tip is returned, which callers read as a pass.
        String tip = "";
        switch (type) {
            case TYPE_NAME:
                try {
                    if (TextUtils.isEmpty(s)) {
                        tip = "姓名不能为空";
                        return tip;
                    }
                    if (!Validator.isChinese(s)) {
                        tip = "姓名不合法，请输入中文姓名";
                        return tip;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_IDCARD:
                try {
                    if (TextUtils.isEmpty(s)) {
                        tip = "身份证号不能为空";
                        return tip;
                    }
                    if (!Validator.isIDCard(s)) {
                        tip = "身份证号不合法，请输入有效身份证号";
                        return tip;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The location only has to be non-empty; its content is not checked here.
            case TYPE_LOCATION:
                try {
                    if (TextUtils.isEmpty(s)) {
                        tip = "归属区域不能为空";
                        return tip;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // An unknown type returns the empty tip.
            default:
                break;
        }
        return tip;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated unbind, after the base class has
        // finished its teardown.
        ButterKnife.unbind(this);
    }

    private void setInitAnimation() {
        try {
            // Moves the panel from one parent height below its place (Y delta 1f) up to its rest
            // position (0f), with X unchanged; it slows down over 400 ms.
            animationback = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    1f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animationback.setInterpolator(new DecelerateInterpolator());
            animationback.setDuration(400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpListener() {
        try {
            // 添加change事件
            mViewProvince.addChangingListener(this);
            // 添加change事件
            mViewCity.addChangingListener(this);
            // 添加change事件
            mViewDistrict.addChangingListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            if (wheel == mViewProvince) {
                updateCities();
            } else if (wheel == mViewCity) {
                updateAreas();
            } else if (wheel == mViewDistrict) {
                isChange = true;
                mCurrentDistrictName = mConties.get(newValue).getOrg_name();
                mCurrentDistrictCode = mConties.get(newValue).getOrg_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the province wheel from dataBeanList and shows seven rows on each wheel, then fills
     * the city and district wheels for the current province. An empty list leaves every wheel
     * untouched.
     */
    private void setUpData() {
        try {

            int size = dataBeanList.size();
            String mProvinceNames[] = new String[size];
            if (mProvinceNames.length > 0) {
                for (int i = 0; i < size; i++) {
                    mProvinceNames[i] = dataBeanList.get(i).getProvince();
                }
                mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(SpreadRegistActivity.this, mProvinceNames));
                // 设置可见条目数量
                mViewProvince.setVisibleItems(7);
                mViewCity.setVisibleItems(7);
                mViewDistrict.setVisibleItems(7);
                updateCities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the province index, stores that province's name, code and cities, resets the city
     * wheel to 0 and rebuilds the districts. It then reads the city name and code at the city
     * wheel's current index. If the city list is empty, the wheels are not rebuilt.
     */
    private void updateCities() {
        try {

            int pCurrent = mViewProvince.getCurrentItem();
            mCurrentProviceName = dataBeanList.get(pCurrent).getProvince();
            mCurrentProviceCode = dataBeanList.get(pCurrent).getPro_id();
            mNewCities = dataBeanList.get(pCurrent).getCityList();
            int size = mNewCities.size();
            String mCitiesNames[] = new String[size];
            if (mCitiesNames.length > 0) {
                for (int i = 0; i < size; i++) {
                    mCitiesNames[i] = mNewCities.get(i).getCity();
                }
                mViewCity.setViewAdapter(new ArrayWheelAdapter<>(this, mCitiesNames));
                mViewCity.setCurrentItem(0);
                updateAreas();

                int cCurrent = mViewCity.getCurrentItem();
                mCurrentCityName = mNewCities.get(cCurrent).getOrg_name();
                mCurrentCityCode = mNewCities.get(cCurrent).getOrg_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The district name is cleared first, so a city with no districts leaves it empty and confirm
     * falls back to the city.
     */
    private void updateAreas() {
        try {
            mCurrentDistrictName = "";
            int pCurrent = mViewCity.getCurrentItem();// 当前选中的城市
            InsuranceDataBean.DataBean.CityListBean citiesBean = mNewCities.get(pCurrent);
            mCurrentCityName = citiesBean.getOrg_name();
            mCurrentCityCode = citiesBean.getOrg_id();
            mConties = citiesBean.getDistrict();
            int size = mConties.size();
            String mAreasNames[] = new String[size];
            if (mAreasNames.length > 0) {
                for (int i = 0; i < size; i++) {
                    // A district with an empty city name leaves its slot in the array null.
                    if (!TextUtils.isEmpty(mConties.get(i).getCity())) {
                        mAreasNames[i] = mConties.get(i).getCity();
                    }

                }
                mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(this,
                        mAreasNames));
                mViewDistrict.setCurrentItem(0);
                mCurrentDistrictName = mConties.get(0).getOrg_name();
                // isChange is cleared just before the check, so the check always passes and the
                // first district's id becomes the current code.
                isChange = false;
                if (!isChange)//没有更换 再用默认的文件数据
                    mCurrentDistrictCode = mConties.get(0).getOrg_id();
            } else {
                // A city without districts gets a single blank row, so the district wheel no
                // longer shows the previous city's districts; mCurrentDistrictCode keeps its old
                // value.
                String mAreasNamesone[] = new String[1];
                if (mAreasNamesone.length > 0) {
                    for (int i = 0; i < mAreasNamesone.length; i++) {
                        mAreasNamesone[i] = " ";
                    }
                    mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(this,
                            mAreasNamesone));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求生成二维码
     *
     * @param desCarOwnerCode 用户标识
     * @param name            姓名
     * @param idCard          身份证号
     * @param finalcityCode   最终所在位置
     */
    private void generateTwoCode(String desCarOwnerCode, String name, String idCard, String finalcityCode) {
        // Sends a GET whose query carries the name, the ID and the displayed organisation name,
        // each URL-encoded as UTF-8. The owner code and finalcityCode are appended without
        // encoding.
        try {
            String url = "http://service.example/WebContent/CarstraightinTgCountServlet?actionType=carstraight&carOwnerCode=" + desCarOwnerCode + "&username=" + URLEncoder.encode(name, "UTF-8") + "&idCardNo=" + URLEncoder.encode(idCard, "UTF-8") + "&finalcityCode=" + finalcityCode + "&orgName=" + URLEncoder.encode(tvLocation.getText().toString(), "UTF-8");
            mOkHttpUtils.get(url, "CarstraightinTgCountServlet");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onOkHttpSuccess(String actionName, String json) {
        super.onOkHttpSuccess(actionName, json);
        try {
            // Each case matches the tag given when the request was sent; a tag with no case is
            // ignored, and any exception is printed.
            switch (actionName) {
                case "CarstraightinTgCountServlet"://生成二维码
                    JSONObject object = new JSONObject(json);
                    String ret = object.getString("ret");
                    /** ret  0：生成二维码系统异常
                     -1：carOwnerCode为空
                     -2：orgId为空
                     -3：该机构不存在
                     2：用户已经生成过二维码
                     1：生成二维码成功     */
                    if (!TextUtils.isEmpty(ret) && Integer.valueOf(ret) == 1) {
                        String url = object.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            Contant.IS_PROMOTER = false;
                            Intent intent = new Intent(this, InsuranceActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("name", etName.getText().toString());
                            intent.putExtra("idCard", idCard);
                            intent.putExtra("currentFinalcityName", currentFinalcityName);
                            intent.putExtra("isJumpSpreadInfoActivity", true);
                            startActivity(intent);
                            finish();
                        }
                    } else if (!TextUtils.isEmpty(ret) && Integer.valueOf(ret) == 2) {//该用户已经生成过二维码
                        // ret 2 also clears IS_PROMOTER, but the user stays on this screen.
                        Contant.IS_PROMOTER = false;
                        ToastUtil.show(this, "该用户已经生成过二维码!");
                    } else if (!TextUtils.isEmpty(ret) && Integer.valueOf(ret) == 0) {
                        ToastUtil.show(this, "生成二维码系统异常");
                    } else if (!TextUtils.isEmpty(ret) && Integer.valueOf(ret) == -1) {
                        ToastUtil.show(this, "carOwnerCode为空");
                    } else if (!TextUtils.isEmpty(ret) && Integer.valueOf(ret) == -2) {
                        ToastUtil.show(this, "orgId为空");
                    } else if (!TextUtils.isEmpty(ret) && Integer.valueOf(ret) == -3) {
                        ToastUtil.show(this, "该机构不存在");
                    }
                    break;
                case "InsuranceCarCityServlet"://地区

                    // Gson maps the reply onto InsuranceDataBean; fillInsuranceData uses it only
                    // when its ret is 0.
                    Gson gson = new Gson();
                    InsuranceDataBean insuranceDataBean = gson.fromJson(json, InsuranceDataBean.class);
                    fillInsuranceData(insuranceDataBean);
                    break;
                case "IDCheckedServlet"://确认是否注册过
                    JSONObject idObject = new JSONObject(json);
                    String idRet = idObject.getString("ret");
                    //ret 0：校验成功 其它：校验失败，提示message
                    if (Integer.valueOf(idRet) == 0) {//未注册
                        //用户标识
                        String desCarOwnerCode = getDesCarOwnerCode();
                        if (TextUtils.isEmpty(desCarOwnerCode)) {
                            return;
                        }
                        // Sends the region id from the default pick or the last confirm, whichever
                        // came last.
                        generateTwoCode(desCarOwnerCode, etName.getText().toString(), idCard, currentFinalcityCode);
                    } else {
                        String errorMessage = idObject.getString("message");
                        ToastUtils.showMessage(this, errorMessage);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 填充地区数据
     * @param insuranceDataBean
     */
    private void fillInsuranceData(InsuranceDataBean insuranceDataBean) {
        // Only ret 0 replaces dataBeanList. The wheels are filled before the default region is
        // chosen, and the wheels are not moved to that default until the picker opens.
        try {
            int ret = insuranceDataBean.getRet();
            if (ret == 0) {
                dataBeanList = insuranceDataBean.getData();
                setUpData();
                setCurrentLocationName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 默认显示的地区
     */
    private void setCurrentLocationName() {
        // Takes the last city or district whose start flag is "1". A district is checked after its
        // city, so a flagged district wins over its flagged city. With no flag set, the label
        // shows the previous currentLocationName, which starts as "".
        try {
            for (InsuranceDataBean.DataBean dataBean : dataBeanList) {
                List<InsuranceDataBean.DataBean.CityListBean> cityListBean = dataBean.getCityList();
                for (InsuranceDataBean.DataBean.CityListBean cityBean : cityListBean) {
                    List<InsuranceDataBean.DataBean.DistrictListBean> districtListBean = cityBean.getDistrict();
                    if (cityBean.getStart().equals("1")) {
                        currentLocationName = cityBean.getOrg_name();
                        currentFinalcityCode = cityBean.getOrg_id();
                    }
                    for (InsuranceDataBean.DataBean.DistrictListBean districtBean : districtListBean) {
                        if (districtBean.getStart().equals("1")) {
                            currentLocationName = districtBean.getOrg_name();
                            currentFinalcityCode = districtBean.getOrg_id();
                        }
                    }
                }
            }
            currentFinalcityName = currentLocationName;
            tvLocation.setText(currentLocationName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new dialog is created on each call and kept in the field, so the close handler dismisses
     * the one currently shown.
     */
    private void showShareDialog() {
        try {
            View.OnClickListener itemsOnClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_close://关闭dialog
                            dialog.dismiss();
                            break;
                    }
                }
            };
            dialog = new SpreadProtocolDialog(this, R.style.choose_dialog, itemsOnClick);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
