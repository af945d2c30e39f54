/*
 * Shows a promoter's card (name, masked ID number, gender picture, organisation or city) and lets
 * the promoter change the region bound to their code, invite others or open related pages. Card
 * data comes from the launching intent, and a province/city/district tree is fetched on start.
 * Every request's reply comes back through onOkHttpSuccess, which dispatches on the tag string
 * passed with the request. The three wheels cascade: moving the province rebuilds cities, moving
 * the city rebuilds districts, and the current selection is read when the update is confirmed.
 * Wheel indices are saved to shared preferences after a successful update and restored when the
 * picker opens again.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.bean.InsuranceDataBean;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.Validator;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.HtmlShareDialog;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.OnWheelChangedListener;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.adapters.ArrayWheelAdapter;
import com.calvolia.mscapp.carlife.utils.MobShareUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.CircleImageView;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered as the wheel change listener for all three wheels, so onChanged must tell them apart
 * by identity.
 */
public class SpreadInfoActivity extends BaseActivity implements OnWheelChangedListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_idcard)
    TextView tvIdcard;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.ll_mytwocode)
    LinearLayout llMytwocode;
    @Bind(R.id.ll_update)
    LinearLayout llUpdate;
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
    @Bind(R.id.scoreshop_local_dialog_fl)
    FrameLayout choseLocalDialog_fl;
    /**
     * Passed unchanged to InsuranceActivity when "my QR code" is tapped.
     */
    private String url;
    private String name;
    private String idCardNo;
    private String orgid;
    /**
     * The four share strings are filled only from a successful invite reply and read later by the
     * share methods, so they are null until that reply arrives.
     */
    private String shareTitle;//分享的标题
    private String shareMsg;  //分享的内容;
    private String shareMsgDes;//短信放下的内容描述;
    private String sharedLink;//点击连接的地址;


    private Animation animationback;//弹出框的动画


    /**
     * Null until the region request succeeds; every wheel method indexes into it, and their
     * exceptions are caught locally.
     */
    private List<InsuranceDataBean.DataBean> dataBeanList;//保险省市区域数据集合
    /**
     * The current selection's names and codes: a non-empty district name takes priority over the
     * city when the update is sent.
     */
    private String mCurrentProviceName;
    private String mCurrentCityName;
    private String mCurrentDistrictName;
    private String mCurrentProviceCode;
    private String mCurrentCityCode;
    private String mCurrentDistrictCode;

    /**
     * Lists for the currently selected province and city, replaced each time the cascade runs.
     */
    private List<InsuranceDataBean.DataBean.CityListBean> mNewCities;
    private List<InsuranceDataBean.DataBean.DistrictListBean> mConties;


    /**
     * -1 means no position chosen yet; persistence skips any index still at -1.
     */
    private int curProvinceIndex = -1;
    private int curCityIndex = -1;
    private int curDistrictIndex = -1;

    /**
     * Owner code read back from preferences, compared with the current one before old wheel
     * positions are restored.
     */
    private String curdesCarOwnerCode;
    /**
     * The code and name that are actually sent in the update request; the name starts from the
     * intent or orgName.
     */
    private String currentFinalcityCode;
    private String currentFinalcityName;
    private String orgName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_info);
        // Binding must come before initTitle and getIntentData because both write to bound views.
        // getIntentData runs before the region request, so currentFinalcityName is already set
        // when setCurLocationIndex uses it on the reply.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
        getInsuranceData();
        setUpListener();
        setInitAnimation();
    }


    /**
     * 监听滚轮滑动
     */
    private void setUpListener() {
        // Adding the same listener to all three wheels makes the cascade in onChanged possible.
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


    /**
     * 获取保险省市区数据
     */
    private void getInsuranceData() {
        try {

            // 从其他界面获取
            String provinceName = Cost.provinceStr;
            String cityName = Cost.city;
            String districtName = Cost.district;
            Map<String, String> map = new HashMap<String, String>();
            map.put("provinceName", provinceName);
            map.put("cityName", cityName);
            map.put("districtName", districtName);
            mOkHttpUtils.okHttpPost("http://carlife-promo.example/WebContent/InsuranceCarCityServlet?actionType=cityList",
                    "InsuranceCarCityServlet", map);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取intent数据填充布局数据
     */
    private void getIntentData() {
        // Missing extras come back as null, and the empty checks in fillCardData skip those views.
        try {
            Intent intent = getIntent();
            url = intent.getStringExtra("url");
            name = intent.getStringExtra("name");
            idCardNo = intent.getStringExtra("idCard");
            orgid = intent.getStringExtra("orgid");
            currentFinalcityName = intent.getStringExtra("currentFinalcityName");
            orgName = intent.getStringExtra("orgName");
            fillCardData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充名片上面的数据
     */
    private void fillCardData() {
        try {
            // Each field is written only when non-empty, so the layout's default text stays for
            // missing values.
            if (!TextUtils.isEmpty(name)) {
                tvName.setText(name);
            }
            if (!TextUtils.isEmpty(currentFinalcityName)) {
                tvLocation.setText(currentFinalcityName);
            }

            // orgName, when present, overrides the city name on screen and also becomes
            // currentFinalcityName, which is later sent as orgName and used to place the wheels.
            if (!TextUtils.isEmpty(orgName)) {
                tvLocation.setText(orgName);
                currentFinalcityName = orgName;
            }
            // An ID number that fails validation is not shown at all, and the gender picture is
            // not set.
            if (!TextUtils.isEmpty(idCardNo) && Validator.isIDCard(idCardNo)) {
                setHeadAsIdCard(idCardNo);
                String encryptIdCard = encryptIdCard(idCardNo);
                tvIdcard.setText(encryptIdCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initTitle() {
        title.setText("我的推广信息");
    }

    @OnClick({R.id.iv_title_back, R.id.ll_info, R.id.ll_mytwocode, R.id.ll_user_manual, R.id.ll_invitePromoter, R.id.ll_update,
            R.id.btn_confirm, R.id.local_tv, R.id.scoreshop_local_dialog_fl})
    public void onViewClick(View view) {
        try {
            // All bound click targets share this switch; ids without a case, such as ll_info, do
            // nothing.
            switch (view.getId()) {
                case R.id.iv_title_back:
                    finish();
                    break;
                case R.id.ll_mytwocode:// 点击我的二维码
                    ZhugeSDK.getInstance().track(this, "V1_我的_车险推广_推广员查看_我的二维码");
                    Intent intent = new Intent(SpreadInfoActivity.this, InsuranceActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                    break;
                case R.id.ll_user_manual://点击用户手册

                    ZhugeSDK.getInstance().track(this, "V1_我的_车险推广_推广员查看_用户手册");
                    Intent i = new Intent(SpreadInfoActivity.this, NewWebViewActivity.class);
                    i.putExtra("headType", 0);
                    i.putExtra("title", "用户手册");
                    i.putExtra("url", "http://carlife-promo.example//WebContent/cams/html5/insuranceCarExtension/manual.html");
                    startActivity(i);
                    break;
                case R.id.ll_invitePromoter:// 点击邀请好友
                    invitePromoter();
                    break;
                case R.id.ll_update: //修改二维码
                    // The overlay is made visible before the slide-up starts, and saved wheel
                    // positions are restored only after that, each time the picker opens.
                    choseLocalDialog_fl.setVisibility(View.VISIBLE);
                    choseLocalDialog.startAnimation(animationback);
                    getCurLocationIndex();            //选择之前的历史位置
                    ZhugeSDK.getInstance().track(this, "V1_我的_车险推广_推广员查看_修改");
                    break;
                case R.id.btn_confirm: //确定
                    // The overlay closes right after the request is sent, even if updateTwoCode
                    // returned early because the name or ID was empty.
                    updateTwoCode();
                    choseLocalDialog_fl.setVisibility(View.GONE);
                    break;
                case R.id.local_tv: //点击取消，隐藏此对话框
                    choseLocalDialog_fl.setVisibility(View.GONE);
                    break;
                case R.id.scoreshop_local_dialog_fl:  //点击空白地区，隐藏此对话框
                    choseLocalDialog_fl.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击邀请好友
     */
    private void invitePromoter() {
        // Asks the server for invite text; a successful reply fills the share fields and opens the
        // share dialog in onOkHttpSuccess.
        try {
            ZhugeSDK.getInstance().track(this, "我的_车险推广_推广员查看_邀请好友");//诸葛数据统计

            String url = "http://carlife-promo.example/WebContent/InviteTgStaffServlet?actionType=inviteTgStaff&carOwnerCode=" + getDesCarOwnerCode();
            mOkHttpUtils.get(url, "InvitePromoterServlet");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 修改推广信息
     */
    private void updateTwoCode() {
        try {
            // Both the shown name and the ID number are required; if either is empty, no request
            // is made.
            if (TextUtils.isEmpty(tvName.getText().toString())) {
                return;
            }

            if (TextUtils.isEmpty(idCardNo)) {
                return;
            }
            // Picks the most specific selection. Example: province and city chosen but the city
            // has no districts, so updateAreas left mCurrentDistrictName as "" and the city's code
            // and name are used. If both are empty, the values from the intent are kept.
            if (!TextUtils.isEmpty(mCurrentDistrictName)) {
                currentFinalcityCode = mCurrentDistrictCode;
                currentFinalcityName = mCurrentDistrictName;
            } else if (!TextUtils.isEmpty(mCurrentCityName)) {
                currentFinalcityCode = mCurrentCityCode;
                currentFinalcityName = mCurrentCityName;
            }

            // Name, ID and organisation name are URL-encoded as UTF-8 because they may hold
            // non-ASCII text; the code is appended as is. The reply arrives under
            // "UpdateCarstraightinTgCountServlet".
            String url = "http://carlife-promo.example/WebContent/CarstraightinTgCountServlet?actionType=updatecarstraight" + "&carOwnerCode=" + getDesCarOwnerCode()
                    + "&username=" + URLEncoder.encode(tvName.getText().toString(), "UTF-8")
                    + "&idCardNo=" + URLEncoder.encode(idCardNo, "UTF-8")
                    + "&finalcityCode=" + currentFinalcityCode
                    + "&orgName=" + URLEncoder.encode(currentFinalcityName, "UTF-8");
            mOkHttpUtils.get(url, "UpdateCarstraightinTgCountServlet");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown.
        ButterKnife.unbind(this);
    }

    /**
     * 根据身份证设置头像的性别
     *
     * @param idCard 身份证
     */
    private void setHeadAsIdCard(String idCard) {

        try {
            if (TextUtils.isEmpty(idCard)) {
                return;
            }
            // Takes the second-to-last character as a digit. Example: an ID ending in "7X" gives
            // "7", which is odd, so the boy picture is set; an even digit sets the girl picture. A
            // non-digit there throws, is caught, and leaves the picture unchanged.
            String sex = idCard.substring(idCard.length() - 2, idCard.length() - 1);
            if (Integer.valueOf(sex) % 2 == 0) {
                ivHead.setImageResource(R.drawable.spread_info_girl);
            } else {
                ivHead.setImageResource(R.drawable.spread_info_boy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 身份证除去第一位与最后一位后以*显示
     *
     * @param idCard 要处理的身份证
     * @return 处理过的身份证
     */
    private String encryptIdCard(String idCard) {
        // Returns "" for empty input or when an exception is caught, and returns the input
        // unchanged when it fails validation.
        String result = "";
        try {
            if (TextUtils.isEmpty(idCard)) {
                return result;
            }
            if (!Validator.isIDCard(idCard)) {
                return idCard;
            }
            StringBuilder sbResult = new StringBuilder();
            // Keeps only the first and last characters. Example: an 18-character ID becomes its
            // first character, 16 asterisks, then its last character.
            for (int index = 0; index < idCard.length(); index++) {
                if (index == 0 || index == idCard.length() - 1) {
                    sbResult.append(idCard.charAt(index));
                } else {
                    sbResult.append("*");
                }
            }
            result = sbResult.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 设置分享
     */
    private void showShareDialog() {
        try {
            // The dialog's layout supplies the three ids; a click anywhere else in the dialog
            // matches no branch and does nothing.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();
                    if (i == R.id.ll_msg_share) {//短信好友
                        msgShare();

                    } else if (i == R.id.ll_wx_share) {//微信好友
                        wxShare();

                    } else if (i == R.id.ll_friend_share) {// 微信朋友
                        wxFriend();
                    }
                }
            };
            HtmlShareDialog dialog = new HtmlShareDialog(this, R.style.choose_dialog, listener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信分享
     */
    private void wxShare() {
        try {
            ZhugeSDK.getInstance().track(this, "我的_车险推广_推广员查看_邀请好友_微信好友");//诸葛数据统计
            MobShareUtils.showShare(null, this, shareTitle, shareMsg, "", sharedLink, "微信好友");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信朋友圈
     */
    private void wxFriend() {
        try {
            ZhugeSDK.getInstance().track(this, "我的_车险推广_推广员查看_邀请好友_微信朋友圈");//诸葛数据统计
            MobShareUtils.showShare(null, this, shareTitle, shareMsg, "", sharedLink, "微信朋友圈");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短信分享
     */
    private void msgShare() {
        try {
            ZhugeSDK.getInstance().track(this, "我的_车险推广_推广员查看_邀请好友_短信");//诸葛数据统计
            // The SMS channel gets no title or link field; the description and the link are joined
            // into one message body.
            MobShareUtils.showShare(null, this, "", shareMsgDes + sharedLink, "", "", "短信");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * actionName is the tag given when the request was made, which ties each reply to its request.
     * Any parse error or missing key is caught, so that reply then has no visible effect.
     */
    @Override
    public void onOkHttpSuccess(String actionName, String json) {
        super.onOkHttpSuccess(actionName, json);
        try {
            switch (actionName) {
                case "InvitePromoterServlet":
                    JSONObject object = new JSONObject(json);
                    String ret = object.getString("ret");
                    // The invite reply reports success as the string "1" and failures as negative
                    // codes, each shown as a toast; any other value is ignored.
                    if (ret.equals("1")) {//获取成功
                        shareTitle = object.getString("title");
                        shareMsg = object.getString("WeChatContent");
                        shareMsgDes = object.getString("noteContent");
                        sharedLink = object.getString("url");
                        showShareDialog();
                    } else if (ret.equals("-1")) {//该用户还不是推广员
                        ToastUtils.showMessage(SpreadInfoActivity.this, "该用户还不是推广员");
                    } else if (ret.equals("-2")) {//不存在该用户
                        ToastUtils.showMessage(SpreadInfoActivity.this, "不存在该用户");
                    } else if (ret.equals("-3")) {//carOwnerCode 为空
                        ToastUtils.showMessage(SpreadInfoActivity.this, "carOwnerCode为空");
                    } else if (ret.equals("-4")) {//生成短链接异常
                        ToastUtils.showMessage(SpreadInfoActivity.this, "邀请好友生成短链接异常");
                    }
                    break;
                case "InsuranceCarCityServlet":  //保险cits
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto InsuranceDataBean; fillInsuranceData then
                    // checks its own success code.
                    InsuranceDataBean insuranceDataBean = gson.fromJson(json, InsuranceDataBean.class);
                    fillInsuranceData(insuranceDataBean);
                    break;
                case "UpdateCarstraightinTgCountServlet"://修改二维码
                    JSONObject carstraightObject = new JSONObject(json);
                    String updateStraightRet = carstraightObject.getString("ret");
                    // Each branch parses ret as an integer, so a non-numeric ret throws and is
                    // caught. Only the success branch updates the card and saves the wheel
                    // positions.
                    if(!TextUtils.isEmpty(updateStraightRet) && Integer.valueOf(updateStraightRet) == 1){//修改成功
                        ToastUtils.showMessage(SpreadInfoActivity.this, "修改二维码成功");
                        tvLocation.setText(currentFinalcityName);
                        setCurLoacationIndex();
                    }else if(!TextUtils.isEmpty(updateStraightRet) && Integer.valueOf(updateStraightRet) == 0){
                        ToastUtil.show(SpreadInfoActivity.this, "系统异常修改二维码失败");
                    }else if (!TextUtils.isEmpty(updateStraightRet) && Integer.valueOf(updateStraightRet) == -1) {
                        ToastUtil.show(SpreadInfoActivity.this, "carOwnerCode为空");
                    } else if (!TextUtils.isEmpty(updateStraightRet) && Integer.valueOf(updateStraightRet) == -2) {
                        ToastUtil.show(SpreadInfoActivity.this, "orgId为空");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 记住历史切换区域
     */
    private void setCurLoacationIndex() {
        try {
            // Saved indices are stored together with the owner code, so getCurLocationIndex can
            // reject positions saved for a different owner.
            SharedPreferences sp = getSharedPreferences("curLocation.txt", MODE_PRIVATE);
            SharedPreferences.Editor et = sp.edit();
            if (curProvinceIndex != -1) {
                et.putInt("curProvinceIndex", curProvinceIndex);
            }
            if (curCityIndex != -1) {
                et.putInt("curCityIndex", curCityIndex);
            }
            if (curDistrictIndex != -1) {
                et.putInt("curDistrictIndex", curDistrictIndex);
            }
            if (!TextUtils.isEmpty(getDesCarOwnerCode())) {
                et.putString("desCarOwnerCode", getDesCarOwnerCode());
            }
            // commit writes synchronously, so the values are stored before this method returns.
            et.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获历史历史切换城市
     */
    private void getCurLocationIndex() {
        try {
            SharedPreferences sp = getSharedPreferences("curLocation.txt", MODE_PRIVATE);
            curdesCarOwnerCode = sp.getString("desCarOwnerCode", null);
            // Positions are restored only when a saved owner code exists and equals the current
            // one; otherwise the wheels keep whatever the cascade set.
            if (!(curdesCarOwnerCode == null) && curdesCarOwnerCode.equals(getDesCarOwnerCode())) {
                curProvinceIndex = sp.getInt("curProvinceIndex", -1);
                if (curProvinceIndex != -1) {
                    mViewProvince.setCurrentItem(curProvinceIndex);
                }
                curCityIndex = sp.getInt("curCityIndex", -1);
                if (curCityIndex != -1) {
                    mViewCity.setCurrentItem(curCityIndex);
                }
                curDistrictIndex = sp.getInt("curDistrictIndex", -1);
                if (curDistrictIndex != -1) {
                    mViewDistrict.setCurrentItem(curDistrictIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取省市区域数据
     */
    private void fillInsuranceData(InsuranceDataBean bean) {
        try {
            int ret = bean.getRet();
            // The region reply treats 0 as success, unlike the other replies; any other value
            // leaves the wheels empty.
            if (ret == 0) {
                dataBeanList = bean.getData();  //获取对象data集合信息
                // Filling the wheels must come first, because setCurLocationIndex walks
                // dataBeanList and moves the wheels it set up.
                setUpData();


                //设置当前区域的index
                setCurLocationIndex();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    private void setUpData() {
        try {
            /**
             * 获取上部省的的respone
             */
            int provinceNameCount = dataBeanList.size();
            String mProvinceNames[] = new String[provinceNameCount];
            if (mProvinceNames.length > 0) {
                //遍历mProvinceNames
                for (int i = 0; i < provinceNameCount; i++) {
                    mProvinceNames[i] = dataBeanList.get(i).getProvince();
                }
                mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceNames));
                // All three wheels show 7 rows at a time.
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
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        try {
            // Everything here follows the province wheel's position, so changing that position and
            // calling this rebuilds cities and districts.
            int pCurrent = mViewProvince.getCurrentItem();
            curProvinceIndex = pCurrent;
            mCurrentProviceName = dataBeanList.get(pCurrent).getProvince();   //点击展示当前对应得省的信息checked
            mCurrentProviceCode = dataBeanList.get(pCurrent).getPro_id();    //点击展示当前对应得省的信息checked
            mNewCities = dataBeanList.get(pCurrent).getCityList();
            int cityNameCount = mNewCities.size();
            String mCitiesNames[] = new String[cityNameCount];
            if (mCitiesNames.length > 0) {
                //遍历mCitiesNames
                for (int i = 0; i < cityNameCount; i++) {
                    mCitiesNames[i] = mNewCities.get(i).getCity();
                }
                // The city wheel is reset to its first row before updateAreas, which reads the
                // city wheel's position.
                mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, mCitiesNames));
                mViewCity.setCurrentItem(0);
                updateAreas();
                // The stored city name is the org name, not the label shown on the wheel.
                mCurrentCityName = mNewCities.get(mViewCity.getCurrentItem()).getOrg_name();   //当前城市名称
                mCurrentCityCode = mNewCities.get(mViewCity.getCurrentItem()).getOrg_id();     //市编码
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据当前的市，更新地WheelView的信息
     */
    private void updateAreas() {
        try {
            // Clearing the district name first means a city without districts leaves it empty,
            // which makes updateTwoCode fall back to the city.
            mCurrentDistrictName = "";
            int pCurrent = mViewCity.getCurrentItem();
            curCityIndex = pCurrent;
            InsuranceDataBean.DataBean.CityListBean citiesBean = mNewCities.get(pCurrent);
            mCurrentCityName = citiesBean.getOrg_name();   //地区的名称
            mCurrentCityCode = citiesBean.getOrg_id();     //地区编码
            mConties = citiesBean.getDistrict();
            int contyNameCount = mConties.size();
            String mAreasNames[] = new String[contyNameCount];
            if (mAreasNames.length > 0) {
                //遍历mAreasNames
                for (int i = 0; i < contyNameCount; i++) {
                    // Entries whose label is empty are left null in the adapter array.
                    if (!TextUtils.isEmpty(mConties.get(i).getCity())) {
                        mAreasNames[i] = mConties.get(i).getCity();
                    }
                }
                mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, mAreasNames));
                mViewDistrict.setCurrentItem(0);
                // A new city always starts at its first district, so name and code come from index
                // 0 until the district wheel moves.
                mCurrentDistrictName = mConties.get(0).getOrg_name();
                // isChange is reset here and set to true only by a district wheel change in
                // onChanged.
                isChange = false;

                if (!isChange) {
                    mCurrentDistrictCode = mConties.get(0).getOrg_id();  //地区编码
                }
            } else {
                mCurrentCityName = mNewCities.get(pCurrent).getOrg_name();   //地区的名称
                mCurrentCityCode = mNewCities.get(pCurrent).getOrg_id();     //地区编码
                // A city with no districts gets a single blank row, so the district wheel no
                // longer shows the previous city's districts.
                String mAreasNames2[] = {" "};
                if (mAreasNames2.length > 0) {
                    //遍历mAreasNames
                    for (int i = 0; i < mAreasNames2.length; i++) {
                        mAreasNames2[i] = " ";
                    }
                    mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, mAreasNames2));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**********************************************
     * 选择地区
     **********************************************/
    boolean isChange = false;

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
                curDistrictIndex = mViewDistrict.getCurrentItem();
                mCurrentDistrictCode = mConties.get(newValue).getOrg_id();  //地区编码
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置动画
     */
    private void setInitAnimation() {
        try {
            // Moves from one full parent height below its place up to its place, so the picker
            // slides in from the bottom, slowing down over 400 ms.
            animationback = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0);
            animationback.setInterpolator(new DecelerateInterpolator());
            animationback.setDuration(400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前区域名称定位省市区滚轮的位置
     */
    private void setCurLocationIndex() {
        try {
            // Searches every province, city and district for an org name equal to
            // currentFinalcityName and moves the wheels to the match. A city match sets two wheels
            // and a district match sets all three.
            if(!TextUtils.isEmpty(currentFinalcityName)){
                for (int k = 0; k < dataBeanList.size(); k++) {
                    InsuranceDataBean.DataBean dataBean = dataBeanList.get(k);
                    List<InsuranceDataBean.DataBean.CityListBean> cityListBean = dataBean.getCityList();
                    for (int i = 0; i < cityListBean.size(); i++) {
                        InsuranceDataBean.DataBean.CityListBean cityBean = cityListBean.get(i);
                        String cityOrgName = cityBean.getOrg_name();
                        // The loops never break, so the last match wins. Example: a city match at
                        // province 2, city 1 followed by a district match at province 5, city 3,
                        // district 0 leaves the wheels at 5, 3 and 0.
                        if (currentFinalcityName.equals(cityOrgName)) {
                            mViewProvince.setCurrentItem(k);
                            mViewCity.setCurrentItem(i);
                        }
                        List<InsuranceDataBean.DataBean.DistrictListBean> districtListBean = cityBean.getDistrict();
                        for (int j = 0; j < districtListBean.size(); j++) {
                            InsuranceDataBean.DataBean.DistrictListBean districtBean = districtListBean.get(j);
                            String districtOrgName = districtBean.getOrg_name();
                            if (currentFinalcityName.equals(districtOrgName)) {
                                mViewProvince.setCurrentItem(k);
                                mViewCity.setCurrentItem(i);
                                mViewDistrict.setCurrentItem(j);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




}
