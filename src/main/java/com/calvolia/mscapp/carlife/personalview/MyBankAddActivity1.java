/*
 * Lets a user add a bank card, or edit one passed in by intent, and submits it to the server.
 * onCreate picks add or edit mode from the "type" extra, fills the form in edit mode and starts
 * loading the province and city list, which is read from a cached greenDAO row when present and
 * refreshed from the server by version number. Taps open selection dialogs that share position
 * fields and write the chosen province, city and bank beans, which the bind tap validates and
 * sends. Server replies come back through handleActionSuccess by action name, while the bank list
 * comes back through the Handler given to PersonHttp.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;
import com.calvolia.mscapp.carlife.basebean.UpdateUserBankBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.TimeCountNew;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.bean.NewProvinceAndCityBean;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personal.bean.BankCarAdd;
import com.calvolia.mscapp.carlife.personal.bean.BankCarWithSendSms;
import com.calvolia.mscapp.carlife.personal.bean.BankCardList;
import com.calvolia.mscapp.carlife.personal.bean.BankCityBean;
import com.calvolia.mscapp.carlife.personal.bean.BankCityBeanNew;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.calvolia.mscapp.carlife.utils.NumberUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.SwitchImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyBankAddActivity1 extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.iv_province)
    LinearLayout ivProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.iv_city)
    LinearLayout ivCity;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.iv_bank)
    LinearLayout ivBank;
    @Bind(R.id.tv_kank_branch)
    EditText tvKankBranch;

    @Bind(R.id.tv_bank_number)
    EditText tvBankNumber;
    @Bind(R.id.tv_bank_name)
    EditText tvBankName;
    @Bind(R.id.tv_identity_card)
    EditText tvIdentityCard;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.iv_get_verification_code)
    Button ivGetVerificationCode;
    @Bind(R.id.tv_verification_code)
    EditText tvVerificationCode;
    @Bind(R.id.iv_band)
    Button ivBand;
    @Bind(R.id.activity_my_bank_add1)
    LinearLayout activityMyBankAdd1;
    private HomeHttp homeHttp;
    List<BankCityBean> provinceList;
    /**
     * proBean and cityBean are set only by the older dialogs' confirm branches; bankBean is the
     * bank that submit sends.
     */
    BankCityBean proBean;
    List<BankCityBean> cityList;
    BankCityBean cityBean;
    List<BankCityBeanNew> bankList;
    BankCityBeanNew bankBean;
    /**
     * Selection indices shared by every dialog: a radio tap writes the one that matches the
     * dialog's type, and the confirm button reads it.
     */
    private int proposition;
    private int cityposition;
    private int bankposition;
    PersonHttp personHttp;
    private TimeCountNew time;
    /**
     * Holds the switch state read at submit; isSetDeautle carries it to the server as "yes" or
     * "no".
     */
    private boolean status;
    private String isSetDeautle;
    private Intent intent = null;
    /**
     * Id of the card being edited; set only in edit mode and sent with updateUserBankById.
     */
    private String mBankId;
    @Bind(R.id.switch_Button)
    SwitchImageView switchButton;

    private String mIdCard;
    private String mPhoneNumber;
    private String mTvBankName;
    private String mNewProvinceName;
    /**
     * DAO for the city table, whose row with id 1 caches the raw address JSON; it is set in
     * initNewProvinceAndCitys and used when the address reply is stored.
     */
    private CityGreenDaoBeanDao mCityGreenDaoBeanDao;
    /**
     * Stays null until address data is parsed; while it is null, a province tap only shows a wait
     * toast.
     */
    private List<NewProvinceAndCityBean.DataBean.CommonAddressBean> mCommonAddress;//全国新版的省 市 数据
    /**
     * Card passed in for editing; its fields fill the form, and its id and default flag are
     * reused.
     */
    private BankCardList.DataBean mCompileBankCardBean;
    /**
     * Empty when no cached row was read, which makes the next address reply be inserted rather
     * than updated.
     */
    private String moldVersionNo;//新版的省市 版本号
    /**
     * Created on first use by getNewAdressData and reused for address parsing; the reply branches
     * build their own Gson from MyGsonBuilder.
     */
    private Gson gson;
    private NewProvinceAndCityBean.DataBean mNewAddressData;
    private String smsData;
    /**
     * Equals "compile_bankCard" in edit mode; it is checked again at submit and passed on to
     * MyBankActivity.
     */
    private String mType;
    /**
     * True only in edit mode until a province is confirmed; while it is true, a city tap is
     * refused.
     */
    private boolean mIsEdit;
    /**
     * The province and city that submit sends; in edit mode they are built from the card and carry
     * only a name and a code, with no city list.
     */
    private NewProvinceAndCityBean.DataBean.CommonAddressBean mNewProvinceBean;
    private NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean mNewCitiesBean;
    @Bind(R.id.ll_whether_default)
    LinearLayout mLlWhetherDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_add1);
        ButterKnife.bind(this);
        title.setText("添加银行卡");
        // Add mode is the default; the block below switches to edit mode only for the exact
        // "compile_bankCard" extra.
        mIsEdit = false;
        mType = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(mType) && mType.equals("compile_bankCard")) {//编辑银行卡
            title.setText("编辑银行卡");
            mIsEdit = true;
            // Edit mode requires this serializable extra, since the getters below are called on it
            // without a null check.
            mCompileBankCardBean = (BankCardList.DataBean) getIntent().getSerializableExtra("compileBankCardBean");
            //银行名称
            String bankName = mCompileBankCardBean.getBankName();
            mBankId = mCompileBankCardBean.getBankId();
            //银行账号
            String bankAccount = mCompileBankCardBean.getBankAccount();
            //开户名称
            String accountName = mCompileBankCardBean.getAccountName();
            String mobile = mCompileBankCardBean.getMobile();
            //获取市名
            String cityName = mCompileBankCardBean.getCityName();
            //获取省市 编号
            String provinceCode = mCompileBankCardBean.getProvinceCode();
            String cityCode = mCompileBankCardBean.getCityCode();
            String identityCard = mCompileBankCardBean.getIdentityCard();
            String provinceName = mCompileBankCardBean.getProvinceName();

            String bankDetail = mCompileBankCardBean.getBankDetail();
            tvProvince.setText(provinceName);
            // The address beans are built here by hand so that submit can read their codes without
            // the user opening the dialogs again.
            if (mNewProvinceBean == null) {
                mNewProvinceBean = new NewProvinceAndCityBean.DataBean.CommonAddressBean();
            }
            mNewProvinceBean.setProvinceName(provinceName);
            mNewProvinceBean.setProvinceCode(provinceCode);
            tvCity.setText(cityName);
            if (mNewCitiesBean == null) {
                mNewCitiesBean = new NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean();
            }
            mNewCitiesBean.setCityName(cityName);
            mNewCitiesBean.setCityCode(cityCode);
            tvBank.setText(bankName);

            // The card's bank code becomes the bean's short name; submit sends it along with the
            // Chinese name, logo and background.
            if (bankBean == null) {
                bankBean = new BankCityBeanNew();
            }
            bankBean.setBankCName(bankName);
            bankBean.setBankShortName(mCompileBankCardBean.getBankCode());
            //设置银行卡背景/banklogo
            bankBean.setBankLogo(mCompileBankCardBean.getBankLogo());
            bankBean.setBankBackGround(mCompileBankCardBean.getBankBackGround());

            tvKankBranch.setText(bankDetail);
            tvBankNumber.setText(bankAccount);
            tvBankName.setText(accountName);
            tvIdentityCard.setText(identityCard);

            tvNumber.setText(mobile);
            //编辑银行卡，不能更改是否默认(屏蔽)
            mLlWhetherDefault.setVisibility(View.INVISIBLE);
            // Any value other than "yes" turns the switch off; the flag must not be null here.
            if (mCompileBankCardBean.getIsDefault().equals("yes")) {
                switchButton.setSwitchStatus(true);
            } else {
                switchButton.setSwitchStatus(false);
            }
        }

        // These helpers are created after the edit block, which touches only views and beans, and
        // before initNewProvinceAndCitys, which needs homeHttp.
        homeHttp = new HomeHttp(this, this);
        // Registers this screen with ActivityUtil, whose popAllActivity is called after a
        // successful edit.
        ActivityUtil.pushActivtity(this);
        personHttp = new PersonHttp(this);
        initNewProvinceAndCitys();
        // Runs after the edit block, so the phone field always ends up showing Contant.userName,
        // replacing the card's mobile.
        tvNumber.setText(Contant.userName);
        // Dialog indices start at the first row, matching the item each dialog shows as checked.
        proposition = 0;
        cityposition = 0;
        bankposition = 0;
        // Countdown of 120000 ms that ticks every 1000 ms, tied to the code button; it is started
        // on each accepted send tap.
        time = new TimeCountNew(120000L, 1000L, ivGetVerificationCode);

        CCHUtil.instance.cch(mOkHttpUtils, "PA012018", "", "添加银行卡§NULL");

    }

    /**
     * Row id 1 of the city table holds the last raw server JSON. Without it, the request goes out
     * with version "v1.0.0"; with it, the cached JSON is parsed first and its version is sent, so
     * handleActionSuccess can tell whether the server returned newer data. Any exception here is
     * only printed, and one thrown before a request leaves it unsent.
     */
    private void initNewProvinceAndCitys() {
        try {
            mCityGreenDaoBeanDao = BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();
            // unique() returns null when no row with id 1 exists, which is taken to mean nothing
            // is cached yet.
            CityGreenDaoBean unique = mCityGreenDaoBeanDao.queryBuilder().where(CityGreenDaoBeanDao.Properties.Id.eq(1)).unique();
            if (unique == null) {
                homeHttp.serachCommonAddress(this, "NewProvinceAndCity", "v1.0.0", "2", true);
            } else {
                String name = unique.getName();
                getNewAdressData(name);
                // Only the first version entry is read; an empty list throws, and the catch below
                // handles it.
                moldVersionNo = mNewAddressData.getCacheVersionNo().get(0).getCacheVersionNo();
                homeHttp.serachCommonAddress(this, "NewProvinceAndCity", moldVersionNo, "2", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single dispatcher for the seven clickable views, branching on the view id.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.iv_province, R.id.iv_city, R.id.iv_bank, R.id.iv_get_verification_code, R.id.iv_band, R.id.switch_Button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            //开户省
            case R.id.iv_province:
                // mCommonAddress is set only when the address reply is handled, so a tap before
                // that only shows a wait toast.
                if (mCommonAddress == null) {
                    ToastUtils.showMessage(this, "正在获取省市列表,请稍后...");
                } else {
                    getNewProvinceDialog(mCommonAddress, 1);
                }
                break;
            //开户市
            case R.id.iv_city:
                // In edit mode a city tap is refused until the province dialog is confirmed, which
                // clears mIsEdit and supplies a province bean with a city list.
                if (mIsEdit) {
                    Cost.toast(this, "请先选择省份");
                    return;
                }
                // A province counts as chosen once its label no longer reads the placeholder.
                if (tvProvince.getText().toString().equals("请选择")) {
                    Cost.toast(this, "请先选择省份");
                } else {
                    getNewCityDialog(mCommonAddress, 2);
                }
                break;
            //开户行
            case R.id.iv_bank:
                // The bank list comes back later through handler, which opens the bank dialog on
                // success.
                personHttp.getBank(handler);
                break;
            //获取验证码
            case R.id.iv_get_verification_code:
                // The phone comes from the field that onCreate fills with Contant.userName.
                String phone = tvNumber.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    DialogUtils.showDialog(this, "手机号码不能为空");
                } else if (!NumberUtils.isMobileNum(phone)) {
                    DialogUtils.showDialog(this, "请输入正确的手机号码");
                } else {
                    if (!tvNumber.getText().toString().equals("")) {
                        // The countdown starts and the phone field is disabled before the request
                        // goes out, whatever its outcome.
                        time.start();
                        tvNumber.setEnabled(false);
                        showMyDialog();
                        homeHttp.sendSmsWithBankCard(phone, HomeHttp.sendSmsWithBankCard);
                    }
                }
                break;
            //绑定
            case R.id.iv_band:
                String bankNum;
                // Field values are copied into members because the add-reply branch builds its CCH
                // record from mIdCard, mPhoneNumber and mTvBankName after the request returns.
                mIdCard = tvIdentityCard.getText().toString();
                bankNum = tvBankNumber.getText().toString();
                // Length is checked before anything else, so a 20-digit account is refused even
                // when other fields are empty; an empty account passes here and is caught further
                // down.
                if (bankNum.length() > 19) {
                    DialogUtils.showDialog(this, "请填写正确的银行账户");
                    return;
                }
                mPhoneNumber = tvNumber.getText().toString();
                String phoneVerificationCode = tvVerificationCode.getText().toString();
                mTvBankName = tvBankName.getText().toString();
                if (TextUtils.isEmpty(mIdCard)) {
                    DialogUtils.showDialog(this, "请填写身份证号");
                    return;
                }
                // Reached only with a non-empty id, since the emptiness check returns first.
                if (!NumberUtils.isLetterAndAlphabet(mIdCard)) {
                    DialogUtils.showDialog(this, "请输入正确身份证号");
                    return;
                }
                // Province, city and bank count as unpicked while their label reads "请选择";
                // confirming a new province sets the city label back to it, which forces a new
                // city pick.
                if (tvProvince.getText().toString() == null || tvProvince.getText().toString().equals("请选择")) {
                    DialogUtils.showDialog(this, "请选择开户行省份");
                    return;
                }
                if (tvCity.getText().toString() == null || tvCity.getText().toString().equals("请选择")) {
                    DialogUtils.showDialog(this, "请选择开户行城市");
                    return;
                }
                if (tvBank.getText().toString() == null || tvBank.getText().toString().equals("请选择")) {
                    DialogUtils.showDialog(this, "请选择开户行");
                    return;
                }
                if (tvKankBranch.getText().toString() == null || tvKankBranch.getText().toString().equals("")) {
                    DialogUtils.showDialog(this, "请填写支行名称");
                    return;
                }
                if (TextUtils.isEmpty(bankNum)) {
                    DialogUtils.showDialog(this, "请填写银行账号");
                    return;
                }
                if (mTvBankName == null || mTvBankName.equals("")) {
                    DialogUtils.showDialog(this, "请填写开户姓名");
                    return;
                }
                if (TextUtils.isEmpty(phoneVerificationCode)) {
                    DialogUtils.showDialog(this, "验证码不能为空");
                    return;
                }
                // Codes shorter than 6 characters are refused; for example "12345" gets the
                // digit-count message, while longer codes pass.
                if (phoneVerificationCode.length() < 6) {
                    DialogUtils.showDialog(this, "验证码位数不正确");
                    return;
                }
                // The switch state maps to the "yes"/"no" flag that both requests carry.
                status = switchButton.getSwitchStatus();
                if (status) {
                    isSetDeautle = "yes";
                } else {
                    isSetDeautle = "no";
                }
                // The progress dialog stays until handleActionSuccess or handleActionError closes
                // it.
                showMyDialog();
                // Edit mode updates the card by mBankId under the literal action name
                // "updateUserBankById", which handleActionSuccess matches as a string; add mode
                // uses HomeHttp.addBankCard.
                if (!TextUtils.isEmpty(mType) && mType.equals("compile_bankCard")) {
                    homeHttp.updateUserBankById(Contant.userCode, mNewProvinceBean.getProvinceCode(), mNewProvinceBean.getProvinceName(),
                            mNewCitiesBean.getCityCode(), mNewCitiesBean.getCityName(), mBankId, bankBean.getBankShortName(),
                            bankBean.getBankCName(), tvKankBranch.getText().toString(), tvBankNumber.getText().toString(), mTvBankName, mIdCard, mPhoneNumber, phoneVerificationCode, bankBean.getBankLogo(), bankBean.getBankBackGround(), isSetDeautle, "updateUserBankById");
                } else {
                    // This event fires on every add attempt, and handleActionSuccess fires it
                    // again when the server confirms.
                    MobclickAgent.onEvent(this, "MyBankCard_bindingNewCard");
                    homeHttp.addBankCard(Contant.userCode, mNewProvinceBean.getProvinceCode(), mNewProvinceBean.getProvinceName(),
                            mNewCitiesBean.getCityCode(), mNewCitiesBean.getCityName(), bankBean.getBankShortName(),
                            bankBean.getBankCName(), tvKankBranch.getText().toString(), tvBankNumber.getText().toString(),
                            mTvBankName, mIdCard, mPhoneNumber, phoneVerificationCode, bankBean.getBankLogo(), bankBean.getBankBackGround(), isSetDeautle, HomeHttp.addBankCard);
                }
                break;
            //是否设为默认
            case R.id.switch_Button:
                // The switch keeps its own state; nothing is sent until bind is tapped.
                switchButton.changeSwitchStatus();
                break;
        }
    }

    /**
     * Routes each server reply by action name, with each if testing the name on its own. The
     * object is cast to String first, for every action.
     */
    @Override
    public void handleActionSuccess(String actionName, Object object) {
        String response = (String) object;
        if (actionName.equals(HomeHttp.addBankCard)) {
            // The progress dialog closes before parsing, so a parse failure, which is only
            // printed, still leaves the form usable.
            closeMyDialog();
            LogUtils.e("加载数据成功 : " + object);
            try {
                Gson gson = new MyGsonBuilder().createGson();
                BankCarAdd bankCarAdd = gson.fromJson(response, BankCarAdd.class);
                // Success needs ret 0, the message "success" and a data body of "success". A reply
                // that fails either of the first two closes the dialog without showing a message.
                if (bankCarAdd.getRet() == 0 && bankCarAdd.getMessage().equals("success")) {
                    if (bankCarAdd.getData().getBody().equals("success")) {
                        MobclickAgent.onEvent(this, "MyBankCard_bindingNewCard");
                        Map<String, String> cchMap;
                        cchMap = new HashMap<String, String>();
                        // Fields are joined with "§"; the last slot holds "NULL" on success and
                        // the server's body on failure, for example A§B§C§D§E§F§NULL.
                        cchMap.put("contact", mNewProvinceBean.getProvinceName() + "§" + mNewCitiesBean.getCityName() + "§" + bankBean.getBankCName() + "§" + mTvBankName + "§"
                                + mIdCard + "§" + mPhoneNumber + "§" + "NULL");
                        cchMap.put("nodeCoding", "PA012019");
                        cchMap.put("idNumber", mIdCard);
                        cchMap.put("idType", "10");
                        cchMap.put("partyName", mTvBankName);
                        // Posted without a callback, so its result never changes the flow; the
                        // failure branch posts the same map plus conditionflag.
                        mOkHttpUtils.okHttpNoCallPost("https://service.example/WebContent/CCHServlet", "CCH", cchMap);
                        Intent intent = new Intent(this, MyBankActivity.class);
                        intent.putExtra("type", mType);
                        startActivity(intent);
                        // MyBankActivity receives the same type extra, and then this screen
                        // closes.
                        finish();
                    } else {
                        String body = bankCarAdd.getData().getBody();
                        Map<String, String> cchMap;
                        cchMap = new HashMap<String, String>();
                        cchMap.put("conditionflag", "失败");
                        cchMap.put("contact", mNewProvinceBean.getProvinceName() + "§" + mNewCitiesBean.getCityName() + "§" + bankBean.getBankCName() + "§" + mTvBankName + "§"
                                + mIdCard + "§" + mPhoneNumber + "§" + body);
                        cchMap.put("nodeCoding", "PA012019");
                        cchMap.put("idNumber", mIdCard);
                        cchMap.put("idType", "10");
                        cchMap.put("partyName", mTvBankName);
                        mOkHttpUtils.okHttpNoCallPost("https://service.example/WebContent/CCHServlet", "CCH", cchMap);
                        // The server's body text is shown as the error, and the form stays open
                        // for another try.
                        ToastUtils.showMessage(this, body);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (actionName.equals(HomeHttp.sendSmsWithBankCard)) {
            closeMyDialog();
            Gson gson = new MyGsonBuilder().createGson();
            try {
                BankCarWithSendSms bankCarWithSendSms = gson.fromJson(response, BankCarWithSendSms.class);
                if (bankCarWithSendSms.getRet() == 0 && bankCarWithSendSms.getMessage().equals("success")) {
                    smsData = bankCarWithSendSms.getData();
                    ToastUtils.showMessage(this, "发送验证码成功");
                } else if (bankCarWithSendSms.getMessage().equals("error")) {
                    String smsData1 = bankCarWithSendSms.getData();
                    ToastUtils.showMessage(this, smsData1);
                } else {
                    ToastUtils.showMessage(this, "发送验证码失败!!!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (actionName.equals("updateUserBankById")) {
            closeMyDialog();
            try {
                Gson gson = new MyGsonBuilder().createGson();
                UpdateUserBankBean updateUserBankBean = gson.fromJson(response, UpdateUserBankBean.class);
                // A reply without ret 0 and the message "success" shows nothing in this block.
                if (updateUserBankBean.getRet() == 0 && updateUserBankBean.getMessage().equals("success")) {
                    if (updateUserBankBean.getData().getBody().equals("success")) {
                        Intent intent = new Intent(this, MyBankActivity.class);
                        intent.putExtra("type", mType);
                        startActivity(intent);
                        // Runs after startActivity, so the list screen is started before the
                        // activities tracked by ActivityUtil are popped; this one was pushed in
                        // onCreate.
                        ActivityUtil.popAllActivity();
                        finish();
                    } else if (updateUserBankBean.getMessage().equals("error")) {
                        UpdateUserBankBean.DataBean data = updateUserBankBean.getData();
                        ToastUtils.showMessage(this, data.getBody());
                    } else {
                        ToastUtils.showMessage(this, "编辑失败!!!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // When the typed parse fails, the raw JSON is checked for the message "error", and
                // its data text is shown, or a fixed text if data is empty; a missing key throws
                // into the inner catch.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("message") != null && jsonObject.getString("message").equals("error")) {
                        ToastUtils.showMessage(this, TextUtils.isEmpty(jsonObject.getString("data")) ? "修改失败!!!" : jsonObject.getString("data"));
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }

        // Address reply: the cached data parsed in initNewProvinceAndCitys is published first, so
        // the dialogs have a list even if the reply cannot be used.
        if ("NewProvinceAndCity".equals(actionName)) {
            try {
                // mNewAddressData is null here when nothing was cached, which leaves
                // mCommonAddress null until the reply is parsed below.
                if (mNewAddressData != null) {
                    mCommonAddress = mNewAddressData.getCommonAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This replaces mNewAddressData with the reply; if parsing throws, the cached data
                // stays.
                getNewAdressData(response);
                if (mNewAddressData == null) return;
                // Only the first version entry counts, as in initNewProvinceAndCitys; an empty
                // version returns with the list unchanged.
                String newVersionNo = mNewAddressData.getCacheVersionNo().get(0).getCacheVersionNo();
                if (TextUtils.isEmpty(newVersionNo)) {
                    return;
                }
                // Only a first load, with no cached version, or a changed version replaces the
                // list and the stored row. For example, cached "v2" with reply "v2" keeps the
                // cache, while reply "v3" writes the new JSON into row 1.
                if (TextUtils.isEmpty(moldVersionNo) || !moldVersionNo.equals(newVersionNo)) {
                    mCommonAddress = mNewAddressData.getCommonAddress();
                    CityGreenDaoBean cityGreenDaoBean = new CityGreenDaoBean(1L, response);
                    // An empty old version is taken to mean row 1 does not exist yet, so the row
                    // is inserted; otherwise row 1 is overwritten in place.
                    if (TextUtils.isEmpty(moldVersionNo)) {
                        mCityGreenDaoBeanDao.insert(cityGreenDaoBean);
                    } else {
                        mCityGreenDaoBeanDao.update(cityGreenDaoBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses address JSON into mNewAddressData. A parse failure is printed and leaves the previous
     * value, while a reply whose data field is null sets it to null.
     */
    private void getNewAdressData(String name) {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            NewProvinceAndCityBean newProvinceAndCityBean = gson.fromJson(name, NewProvinceAndCityBean.class);
            mNewAddressData = newProvinceAndCityBean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reaction for every action, the address request included: the progress dialog closes and
     * a network toast appears.
     */
    @Override
    public void handleActionError(String actionName, Object object) {
        closeMyDialog();
        LogUtils.e("失败 " + object);
        ToastUtils.showMessage(this, "网络异常,请检查网络");
    }

    /**
     * Receives results from PersonHttp.getBank and closes the progress dialog on every message.
     * The city and bank successes open dialogs, a province success only stores its list, and a
     * province failure closes this screen before its toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            closeMyDialog();
            switch (msg.what) {
                case Macro.BANKPROVINCESUCCESS:
                    provinceList = (List<BankCityBean>) msg.obj;
                    break;
                case Macro.BANKCITYSUCCESS:
                    cityList = (List<BankCityBean>) msg.obj;
                    getCityDialog(cityList, 2);
                    break;
                case Macro.BANKSUCCESS:
                    bankList = (List<BankCityBeanNew>) msg.obj;
                    getBankDialog(bankList, 3);
                    break;
                case Macro.BANKPROVINCEFAILED:
                    finish();
                    Cost.mtoast(MyBankAddActivity1.this);
                    break;
                case Macro.BANKCITYFAILED:
                    Cost.mtoast(MyBankAddActivity1.this);
                    break;

                case Macro.INTEGRALFAILED:
                    Cost.mtoast(MyBankAddActivity1.this);
                    break;

                case 97:
                    Cost.mtoast(MyBankAddActivity1.this);
                    break;
                case Macro.BANKFAILED:
                    Cost.mtoast(MyBankAddActivity1.this);
                    break;
                case Macro.INTEGRALSUCCESS:
                    showDialog();
                    break;
            }
        }
    };

    /**
     * Shared single-choice dialog: type picks which position field a tap writes and which list and
     * label the confirm updates (1 province, 2 city, 3 bank). Row 0 is shown checked, and confirm
     * reads whatever the taps last wrote.
     */
    private void getCityDialog(List<BankCityBean> mlist, final int type) {
        if (mlist == null) {
            return;
        }
        String[] cityStrings = new String[mlist.size()];
        for (int i = 0; i < mlist.size(); i++) {
            cityStrings[i] = mlist.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MyBankAddActivity1.this);
        builder.setTitle("请选择");
        // Taps only record the index; nothing on screen changes until confirm.
        builder.setSingleChoiceItems(cityStrings, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    proposition = which;
                } else if (type == 2) {
                    cityposition = which;
                } else if (type == 3) {
                    bankposition = which;
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    proBean = provinceList.get(proposition);
                    tvProvince.setText(proBean.getName());
                    // Choosing a province sets the city back to the placeholder, so a city from
                    // another province cannot stay selected.
                    tvCity.setText("请选择");
                } else if (type == 2) {
                    cityBean = cityList.get(cityposition);
                    tvCity.setText(cityBean.getName());
                } else if (type == 3) {
                    bankBean = bankList.get(bankposition);
                    tvBank.setText(bankBean.getBankCName());
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Province picker over the new address list, and the only caller passes type 1. Confirm stores
     * the chosen province bean, resets the city label and clears mIsEdit, which allows city taps
     * again.
     */
    private void getNewProvinceDialog(final List<NewProvinceAndCityBean.DataBean.CommonAddressBean> mlist, final int type) {
        if (mlist == null) {
            return;
        }
        String[] cityStrings = new String[mlist.size()];
        for (int i = 0; i < mlist.size(); i++) {
            cityStrings[i] = mlist.get(i).getProvinceName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MyBankAddActivity1.this);
        builder.setTitle("请选择");
        builder.setSingleChoiceItems(cityStrings, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    proposition = which;
                } else if (type == 2) {
                    cityposition = which;
                } else if (type == 3) {
                    bankposition = which;
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    // mlist is final, so the confirm listener reads the same list the rows were
                    // built from.
                    mNewProvinceBean = mlist.get(proposition);
                    tvProvince.setText(mNewProvinceBean.getProvinceName());
                    tvCity.setText("请选择");
                    mIsEdit = false;
                } else if (type == 2) {
                    tvCity.setText(cityBean.getName());
                } else if (type == 3) {
                    bankBean = bankList.get(bankposition);
                    tvBank.setText(bankBean.getBankCName());
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Lists the cities of the confirmed province held in mNewProvinceBean.
     */
    private void getNewCityDialog(List<NewProvinceAndCityBean.DataBean.CommonAddressBean> mlist, final int type) {
        // Only mlist is null-checked, but the rows come from mNewProvinceBean, which is set once a
        // province is confirmed or in edit mode.
        if (mlist == null) {
            return;
        }
        String[] cityStrings;
        // cities is final, so the confirm listener sees the same list the rows were built from.
        final List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean> cities = mNewProvinceBean.getCities();
        // Reset so that confirming without a tap picks row 0, matching the item shown as checked.
        cityposition = 0;
        // A province without a city list becomes a single row that shows the province name.
        if (cities == null) {
            cityStrings = new String[]{mNewProvinceBean.getProvinceName()};
        } else {
            cityStrings = new String[cities.size()];
            for (int i = 0; i < cities.size(); i++) {
                cityStrings[i] = cities.get(i).getCityName();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(MyBankAddActivity1.this);
        builder.setTitle("请选择");
        builder.setSingleChoiceItems(cityStrings, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    proposition = which;
                } else if (type == 2) {
                    cityposition = which;
                } else if (type == 3) {
                    bankposition = which;
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    tvProvince.setText(proBean.getName());
                    tvCity.setText("请选择");
                } else if (type == 2) {
                    // 省下没有市时以省代替市
                    if (cities == null) {
                        mNewCitiesBean = new NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean();
                        mNewCitiesBean.setCityName(mNewProvinceBean.getProvinceName());
                        mNewCitiesBean.setCityCode(mNewProvinceBean.getProvinceCode());
                    } else {
                        mNewCitiesBean = cities.get(cityposition);
                    }
                    // For example, a province with no city list leaves the city label showing the
                    // province name, and the city code equal to the province code.
                    tvCity.setText(cities == null ? mNewProvinceBean.getProvinceName() : cities.get(cityposition).getCityName());
                } else if (type == 3) {
                    bankBean = bankList.get(bankposition);
                    tvBank.setText(bankBean.getBankCName());
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Bank picker opened by the handler with type 3; confirm stores the chosen bank bean, whose
     * names, logo and background submit sends.
     */
    private void getBankDialog(List<BankCityBeanNew> mlist, final int type) {
        String[] cityStrings = new String[mlist.size()];
        for (int i = 0; i < mlist.size(); i++) {
            cityStrings[i] = mlist.get(i).getBankCName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MyBankAddActivity1.this);
        builder.setTitle("请选择");
        builder.setSingleChoiceItems(cityStrings, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    proposition = which;
                } else if (type == 2) {
                    cityposition = which;
                } else if (type == 3) {
                    bankposition = which;
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    proBean = provinceList.get(proposition);
                    tvProvince.setText(proBean.getName());
                    tvCity.setText("请选择");
                } else if (type == 2) {
                    cityBean = cityList.get(cityposition);
                    tvCity.setText(cityBean.getName());
                } else if (type == 3) {
                    bankBean = bankList.get(bankposition);
                    tvBank.setText(bankBean.getBankCName());
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Notice dialog shown on INTEGRALSUCCESS; its done button dismisses it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_recommend);
        dialog.setCanceledOnTouchOutside(true);
        // A back press cannot cancel this dialog.
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        int width = d.widthPixels; // 屏幕宽（像素，如：480px）
        // The width is 90% of the screen width, truncated: a 1080 px screen gives 972 px.
        lp.width = (int) (width * 0.9); // 宽度
        dialogWindow.setAttributes(lp);
        TextView mTime = (TextView) dialog.findViewById(R.id.tv_time);
        mTime.setText("预计最晚到账时间: " + DateUtil.getChangedDateTime(DateUtil.getCurrentDateTime(), 7));
        TextView btnDone = (TextView) dialog.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
