/*
 * Implements the car fragment presenter as stateless helpers that each take the calling Activity
 * and act at once. Two methods parse server JSON. One stores the user's city tag in preferences.
 * The other opens the insurance manager screen when a salesman phone is present and reports
 * whether the caller still has to act. The remaining methods open the insurance purchase web page
 * after recording tracking events, and turn a policy JSON array into a list of policy beans.
 */
package com.calvolia.mscapp.carlife.newpackage.mvp.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.basebean.SearchInsuranceTel;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.mvp.main.contract.NewCarFragmentContract;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;
import com.calvolia.mscapp.carlife.ui.activity.insurance.manager.InsuranceManagerActivity;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCarFragmentPresenter implements NewCarFragmentContract.Presenter {

    @Override
    public void getUserLocation(Activity mContext, String  response) {
        try{

            if(!TextUtils.isEmpty(response)){
                JSONObject responseJson = new JSONObject(response);
                // optString gives the text of "data" whether it is an object or a string holding
                // JSON, and an empty string when it is absent, which skips the rest.
                String dataStr = responseJson.optString("data");
                if(!TextUtils.isEmpty(dataStr)){
                    JSONObject dataJson = new JSONObject(dataStr);
                    //返回的城市ID有时可能没有数据（没有数据不上送）
                    String userCityTag = dataJson.optString("userCityTag");
                    // An empty tag leaves any userCityTag stored earlier in place.
                    if(!TextUtils.isEmpty(userCityTag)){
                        PreferenceUtil.getInstance(mContext).setString("userCityTag", userCityTag);
                    }
                }
            }
        }catch (Exception e){
            // Malformed JSON is logged and swallowed, and the caller gets no signal.
            LogUtil.showError(e);
        }
    }


    @Override
    public void h5BuyInsurance(Activity mContext) {
        // Two tracking events are recorded before the web page opens.
        CCHUtil.instance.cch(new OkHttpUtils(mContext), "PA008022","跳转成功", "买车险§NULL");
        ZhugeSDK.getInstance().track(mContext,"V1_车主服务_买车险");
        Intent intent   = new Intent(mContext, WebTouBaoActivity.class);
        intent.putExtra("type", "HomeToWebTouBao");
        intent.putExtra("url", UrlConfig.URL_BUY_INSURANCE);
        mContext.startActivity(intent);
    }

    @Override
    public boolean responseInsuranceMananger(Activity mContext, String response) {
        // The result is true unless a salesman phone was found and the manager screen started; a
        // parse failure or a response without data also yields true.
        boolean modify = true;
        try{
            Gson gson = new Gson();
            SearchInsuranceTel searchInsuranceTel = gson.fromJson(response, SearchInsuranceTel.class);
            if(searchInsuranceTel.getData() != null){
                String salesmanTel = searchInsuranceTel.getData().getSalesmanTel();
                // A salesman name alone is not enough, because the screen opens only when the
                // phone is non-empty.
                if(!TextUtils.isEmpty(salesmanTel)){
                    Intent intent = new Intent(mContext, InsuranceManagerActivity.class);
                    intent.putExtra("SalesmanName", searchInsuranceTel.getData().getSalesmanName());
                    intent.putExtra("SalesmanTel", salesmanTel);
                    mContext.startActivity(intent);
                    modify = false;
                }
            }
        }catch (Exception e){
            LogUtil.showError(e);
        }
        return modify;
    }


    //将保单数据转换为保单信息列表
    public ArrayList<InstanceInfoBean> getInstanceInfoBeen(JSONArray dataarray, String vehicleId) throws JSONException{
        ArrayList<InstanceInfoBean> insInfoList =new ArrayList<InstanceInfoBean>();

        // An empty array skips the loop and returns an empty list.
        if(dataarray.length()>0){
            for(int i=0;i<dataarray.length();i++){
                InstanceInfoBean reBean=new InstanceInfoBean();
                // Company code and name are the same for every entry and id is empty, so only
                // dates, numbers and risk data come from the JSON.
                reBean.setCompanyCode("YGBX");
                reBean.setCompanyName("示例承保机构");
                // getString throws JSONException for a missing key, and the exception leaves this
                // method, so one incomplete element discards the whole list.
                reBean.setEndDate(dataarray.getJSONObject(i).getString("endDate"));
                reBean.setId("");
                reBean.setLicenseNo(dataarray.getJSONObject(i).getString("licenseNo"));
                reBean.setPolicyNo(dataarray.getJSONObject(i).getString("policyNo"));
                reBean.setIdentityCard(dataarray.getJSONObject(i).getString("identifyCard"));
                String riskCode = dataarray.getJSONObject(i).getString("riskCode");
                reBean.setRiskCode((riskCode==null) ? "" : riskCode);
                if(null!=riskCode){
                    // Example: riskCode 0507 gives 交强险, while 0101 or any other code gives 商业险.
                    reBean.setRiskName(riskCode.equals("0507") ? "交强险" : "商业险");
                }
                // Every bean gets the same vehicleId passed in by the caller.
                reBean.setVehicleId(vehicleId);
                insInfoList.add(reBean);
            }
        }
        return insInfoList;
    }


}
