/*
 * Declares what a presenter must offer: loading a stored city list, keeping a selected region,
 * posting a settings request and a submission map, and, through the inherited OkHttpCallback,
 * handling the error and success results of those posts.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.presenter;

import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.ShengShiQu;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;

import java.util.Map;

public interface SupplementInsurancePresenter extends OkHttpUtils.OkHttpCallback{

	//初始化本地城市列表
	 void initShengShiQu();

	//获取城市列表
	 ShengShiQu getShengShiQu();
	
	//获取设置
	 void getSetting(OkHttpUtils mOkHttpUtils);

	//设置所选择城市
	 void setLocal(String local);

	//获取所选择城市
	 String getLocal(TimeCityUtils.ReginLevel state);

	//保险派送
	 void submission(OkHttpUtils mOkHttpUtils,Map<String, String> submission);
}
