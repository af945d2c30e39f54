/*
 * Declares the view callbacks that receive HTTP errors and results, each tagged with its action
 * name.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.view;

public interface SupplementInsuranceView {
	//初始化本地城市列表
	void initLocalDialog();

	void onHttpError(String actionName, Exception e);

	//请求结果回调
	void onHttpSuccess(String jsonResult, int ret, String actionName);

}
