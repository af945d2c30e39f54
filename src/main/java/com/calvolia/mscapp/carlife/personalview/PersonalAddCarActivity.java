package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.NewAddCarInsuranceAdapter;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.NewChoiceBrandBean;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckCarbean;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.personal.bean.AddCarMessageBean;
import com.calvolia.mscapp.carlife.personal.bean.CamsDiccontentBean;
import com.calvolia.mscapp.carlife.personal.bean.CarInsertMessageBean;
import com.calvolia.mscapp.carlife.personal.bean.CarMessageBean;
import com.calvolia.mscapp.carlife.personal.bean.CarModel;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personal.bean.SearchInsuranceBean;
import com.calvolia.mscapp.carlife.ui.activity.car.NewChoiceBrandActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Adds a car to the user's list, or edits one ("isEditCar" with the car's fields as extras):
 * plate, region, frame and engine numbers, the car model (the 4-step picker hands it back in
 * Contant.carModel, the old search as result 1003 "carinfo", the brand picker as
 * "NewChoiceBrandCarInfo", found by the frame number: result 1064, or 1065 from its web picker), the registration date and the two policies (company and end date).
 * Saving goes through PersonHttp; the car list is then read again and the saved car returned as
 * "data": RESULT_OK for the screens that open it to add or edit ("isAddCar"/"isEditCar"), result
 * 100 for the others, which refresh their list on that code.
 */
public class PersonalAddCarActivity extends Activity implements View.OnClickListener, HttpActionHandle {

    /** The driving licence picture of the car being added, sent with the car. */
    public static String drivingLicenseUrl;

    static final int REQUEST_CAR_MODEL = 1003;

    private EditText plateEt, frameEt, engineEt;
    private TextView regionTv, carModelTv, regDateTv;
    private final List<SearchInsuranceBean> insurances = new ArrayList<SearchInsuranceBean>();
    private NewAddCarInsuranceAdapter insuranceAdapter;
    private List<CamsDiccontentBean> companies;
    private int pendingCompanyPosition = -1;
    private final String[] companyCodes = new String[2];

    private boolean isEditCar;
    private String vehicleCode = "";
    private String brandImg = "";
    private String provinceCode = "", provinceName = "", cityCode = "", cityName = "";
    private final HashMap<String, String> extraFields = new HashMap<String, String>();
    private PersonHttp personHttp;
    private HomeHttp homeHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_add_car);
        personHttp = new PersonHttp(this);
        homeHttp = new HomeHttp(this);
        plateEt = (EditText) findViewById(R.id.add_car_plate_et);
        frameEt = (EditText) findViewById(R.id.add_car_frame_et);
        engineEt = (EditText) findViewById(R.id.add_car_engine_et);
        regionTv = (TextView) findViewById(R.id.add_car_region_tv);
        carModelTv = (TextView) findViewById(R.id.add_car_model_tv);
        regDateTv = (TextView) findViewById(R.id.add_car_regdate_tv);
        findViewById(R.id.add_car_back_iv).setOnClickListener(this);
        carModelTv.setOnClickListener(this);
        findViewById(R.id.add_car_model_search_tv).setOnClickListener(this);
        findViewById(R.id.add_car_model_vin_tv).setOnClickListener(this);
        regDateTv.setOnClickListener(this);
        findViewById(R.id.add_car_save_bt).setOnClickListener(this);

        insurances.add(newInsurance("0507"));
        insurances.add(newInsurance("0510"));
        RecyclerView insuranceRv = (RecyclerView) findViewById(R.id.add_car_insurance_rv);
        insuranceRv.setLayoutManager(new LinearLayoutManager(this));
        insuranceAdapter = new NewAddCarInsuranceAdapter(this, this, insurances);
        insuranceRv.setAdapter(insuranceAdapter);
        Contant.carModel = null;
        readExtras(getIntent());
        ((TextView) findViewById(R.id.add_car_title_tv)).setText(isEditCar ? "编辑车辆" : "添加车辆");
    }

    private static SearchInsuranceBean newInsurance(String riskCode) {
        SearchInsuranceBean bean = new SearchInsuranceBean();
        bean.setRiskCode(riskCode);
        bean.setEndDate("");
        bean.setPolicyNo("");
        return bean;
    }

    private void readExtras(Intent intent) {
        isEditCar = intent.getBooleanExtra("isEditCar", false);
        String plate = intent.getStringExtra(isEditCar ? "licenseNo" : "plate");
        CheckCarbean checkCarbean = (CheckCarbean) intent.getSerializableExtra("checkCarbean");
        if (checkCarbean != null) {
            plate = checkCarbean.getChepaitv();
            frameEt.setText(checkCarbean.getChejiaet());
            engineEt.setText(checkCarbean.getEngineet());
        }
        if (plate != null) {
            plateEt.setText(plate);
        }
        if (isEditCar) {
            frameEt.setText(intent.getStringExtra("vehicleFrameNo"));
            engineEt.setText(intent.getStringExtra("engineNo"));
            carModelTv.setText(intent.getStringExtra("vehicleType"));
            vehicleCode = nonNull(intent.getStringExtra("vehicleCode"));
            brandImg = nonNull(intent.getStringExtra("brandImg"));
            regDateTv.setText(intent.getStringExtra("regdate"));
            provinceName = nonNull(intent.getStringExtra("provinceName"));
            cityName = nonNull(intent.getStringExtra("cityName"));
            cityCode = nonNull(intent.getStringExtra("cityCode"));
        }
        if (intent.getStringExtra("provinceCode") != null) {
            provinceCode = intent.getStringExtra("provinceCode");
        }
        regionTv.setText(provinceName + " " + cityName);
        readBrand(intent);
    }

    /** The model chosen among those of the frame number (NewChoiceBrandActivity). */
    private void readBrand(Intent intent) {
        String brandCarInfo = intent.getStringExtra("NewChoiceBrandCarInfo");
        if (brandCarInfo != null) {
            carModelTv.setText(brandCarInfo);
        }
        for (String key : new String[]{"purchasePrice", "familyName", "brandName", "purchasePriceTax"}) {
            extraFields.put(key, nonNull(intent.getStringExtra(key)));
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 4-step picker ends by setting Contant.carModel and closing its screens.
        if (Contant.carModel != null) {
            setCarModel((CarModel) Contant.carModel);
            Contant.carModel = null;
        }
    }

    private void setCarModel(CarModel carModel) {
        carModelTv.setText(carModel.getCarName());
        vehicleCode = nonNull(carModel.getKey());
        brandImg = nonNull(carModel.getImgUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAR_MODEL && resultCode == REQUEST_CAR_MODEL && data != null) {
            setCarModel((CarModel) data.getSerializableExtra("carinfo"));
        } else if (requestCode == Macro.NEW_CHOICE_BRAND && resultCode == Macro.NEW_CHOICE_BRAND && data != null) {
            readBrand(data);
        } else if (requestCode == Macro.NEW_CHOICE_BRAND && resultCode == Macro.NEW_CHOICE_WEB_BRAND && data != null) {
            carModelTv.setText(data.getStringExtra("carinfo"));
        }
    }

    /** The models of the frame number, first page: shown by NewChoiceBrandActivity, which pages on. */
    @Override
    public void handleActionSuccess(String actionName, Object object) {
        NewChoiceBrandBean bean = new Gson().fromJson((String) object, NewChoiceBrandBean.class);
        if (bean.getRet() == 0 && bean.getData() != null && bean.getData().size() > 0) {
            Intent intent = new Intent(this, NewChoiceBrandActivity.class);
            intent.putExtra("NewChoiceBrand", new ArrayList<NewChoiceBrandBean.DataBean>(bean.getData()));
            intent.putExtra("frameNo", frameEt.getText().toString().trim().toUpperCase());
            startActivityForResult(intent, Macro.NEW_CHOICE_BRAND);
        } else {
            Toast.makeText(this, TextUtils.isEmpty(bean.getMessage()) ? "暂无数据" : bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleActionStart(String actionName, Object object) {
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_car_back_iv:
                finish();
                break;
            case R.id.add_car_model_tv:
                startActivity(new Intent(this, PersonalCarModelNewOneActivity.class));
                break;
            case R.id.add_car_model_vin_tv:
                homeHttp.getNewChoiceBrand(this, "getNewChoiceBrand", "", "", "", "", "",
                        frameEt.getText().toString().trim().toUpperCase(), "1");
                break;
            case R.id.add_car_model_search_tv:
                startActivityForResult(new Intent(this, PersonalCarModelActivity.class), REQUEST_CAR_MODEL);
                break;
            case R.id.add_car_regdate_tv:
                pickDate(new DateCallback() {
                    @Override
                    public void onDate(String date) {
                        regDateTv.setText(date);
                    }
                });
                break;
            case R.id.add_car_save_bt:
                save();
                break;
        }
    }

    /** Called by the insurance list: picks the insurer of the policy at this position. */
    public void OnInsuranceCompanyClick(int position) {
        if (companies == null) {
            pendingCompanyPosition = position;
            homeHttp.getCamsdicContentAll(handler);
            return;
        }
        showCompanies(position);
    }

    private void showCompanies(final int position) {
        String[] names = new String[companies.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = companies.get(i).getDiccname();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                insurances.get(position).setDiccname(companies.get(which).getDiccname());
                companyCodes[position] = companies.get(which).getDicid();
                insuranceAdapter.notifyDataSetChanged();
            }
        }).show();
    }

    /** Called by the insurance list: picks the end date of the policy at this position. */
    public void OnTimeClick(final int position) {
        pickDate(new DateCallback() {
            @Override
            public void onDate(String date) {
                insurances.get(position).setEndDate(date + " 24:00:00");
                insuranceAdapter.notifyDataSetChanged();
            }
        });
    }

    interface DateCallback {
        void onDate(String date);
    }

    private void pickDate(final DateCallback callback) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                callback.onDate(String.format("%04d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The form's check before saving: null when it may be saved, else the message to show. */
    static String check(String plate, String frameNo, String engineNo) {
        if (TextUtils.isEmpty(plate) || plate.length() < 7) {
            return "请输入正确的车牌号";
        }
        if (TextUtils.isEmpty(frameNo)) {
            return "请输入车架号";
        }
        if (TextUtils.isEmpty(engineNo)) {
            return "请输入发动机号";
        }
        return null;
    }

    private void save() {
        String plate = plateEt.getText().toString().trim().toUpperCase();
        String frameNo = frameEt.getText().toString().trim().toUpperCase();
        String engineNo = engineEt.getText().toString().trim().toUpperCase();
        String error = check(plate, frameNo, engineNo);
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        CarMessageBean car = new CarMessageBean();
        car.setCarownerCode(Contant.userCode);
        car.setCarownerName(Contant.userName);
        car.setLicenseNo(plate);
        car.setVehicleFrameNo(frameNo);
        car.setEngineNo(engineNo);
        car.setVehicleType(carModelTv.getText().toString());
        car.setVehicleCode(vehicleCode);
        car.setBrandImg(brandImg);
        car.setProvinceCode(provinceCode);
        car.setProvinceName(provinceName);
        car.setCityCode(cityCode);
        car.setCityName(cityName);
        car.setNoLicenseFlag("0");
        car.setValidStatus("1");
        List<CarInsertMessageBean> policies = new ArrayList<CarInsertMessageBean>();
        for (int i = 0; i < insurances.size(); i++) {
            SearchInsuranceBean ins = insurances.get(i);
            if (TextUtils.isEmpty(ins.getDiccname()) && TextUtils.isEmpty(ins.getEndDate())) {
                continue;
            }
            CarInsertMessageBean policy = new CarInsertMessageBean();
            policy.setRiskCode(ins.getRiskCode());
            policy.setRiskName("0507".equals(ins.getRiskCode()) ? "交强险" : "商业险");
            policy.setCompanyName(ins.getDiccname());
            policy.setCompanyCode(companyCodes[i]);
            policy.setEndDate(ins.getEndDate());
            policy.setPolicyNo(ins.getPolicyNo());
            policy.setLicenseNo(plate);
            policy.setValidStatus("1");
            policies.add(policy);
        }
        AddCarMessageBean bean = new AddCarMessageBean();
        bean.setCarMessageBean(car);
        bean.setCarInsertMessageBeans(policies);
        HashMap<String, String> maps = new HashMap<String, String>(extraFields);
        maps.put("regdate", regDateTv.getText().toString());
        if (isEditCar) {
            personHttp.changeCarInfo(maps, handler, bean, "", "", drivingLicenseUrl);
        } else {
            personHttp.getInsertCarInfo(maps, handler, bean, "", "", true, drivingLicenseUrl);
        }
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    companies = (List<CamsDiccontentBean>) msg.obj;
                    if (companies != null && !companies.isEmpty() && pendingCompanyPosition >= 0) {
                        showCompanies(pendingCompanyPosition);
                    }
                    break;
                case Macro.CARINSERTSUCCESS:
                    Toast.makeText(PersonalAddCarActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    personHttp.getCarInfoList(handler, "", "");
                    break;
                case Macro.CARINFOSUCCESS:
                    String plate = plateEt.getText().toString().trim().toUpperCase();
                    Intent data = new Intent();
                    for (InstanceDataBean car : (List<InstanceDataBean>) msg.obj) {
                        if (plate.equals(car.getLicenseNo())) {
                            data.putExtra("data", car);
                        }
                    }
                    Intent from = getIntent();
                    boolean addOrEdit = from.hasExtra("isAddCar") || from.hasExtra("isEditCar");
                    setResult(addOrEdit ? RESULT_OK : 100, data);
                    finish();
                    break;
                case Macro.CARINFOFAILED:
                    setResult(100);
                    finish();
                    break;
                case Macro.RELOGIN:
                    DialogUtils.showReLoginDialog(PersonalAddCarActivity.this);
                    break;
                case Macro.CODEFAILED:
                    if (msg.obj == null) {
                        Toast.makeText(PersonalAddCarActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
