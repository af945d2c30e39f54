/*
 * Sends vehicle queries over HTTP and reports each outcome to a caller-supplied Handler as a
 * Message, so the caller sees results in handleMessage rather than as return values. checkRule
 * posts encrypted vehicle details, decrypts the reply's data field and parses it into a
 * CheckRuleData, or sends relogin or failure codes. checkLisenceNoRule issues a GET by plate
 * number and reports only success or failure. Both methods share the one HttpUtils client built in
 * the constructor, and the Activity given there is used to show toasts.
 */
package com.calvolia.mscapp.carlife.checkruleutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.RequestParamsEncryptString;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleData;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.utils.DES;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRuleHttp {

	private HttpUtils httpUtils;
	private RequestParamsEncryptString globalUtils;
	private Activity context;

	public CheckRuleHttp(Activity context) {
		this.context = context;
		// The client gets a 60000 ms timeout and a cache expiry of 0, so a repeated query goes to
		// the server again instead of being answered from a cached response.
		httpUtils = new HttpUtils(60000);
		httpUtils.configCurrentHttpCacheExpiry(0);
		globalUtils = new RequestParamsEncryptString();
	}

	public void checkRule(String vehicleFrameNo, String cityCode,
			String engineNo, String licenseNo, String provinceCode,
			final Handler mHandle) {
		String url = "http://app.example:18686/rest/third/getViolation";
		RequestParams requestParams = new RequestParams();// 请求参数
		requestParams.addBodyParameter("versionNo",SystemUtil.getDESAppVersion());
		// Each identifying field, including the logged-in user's code from Contant.userCode, goes
		// through DES.urlEncrypt before it is added as a POST body parameter.
		requestParams
				.addBodyParameter("vehicleFrameNo", DES.urlEncrypt(vehicleFrameNo));// 车架号
		requestParams.addBodyParameter("carownerCode",DES.urlEncrypt(Contant.userCode));// 车主用户
		requestParams.addBodyParameter("cityCode", DES.urlEncrypt(cityCode));// 交管局标识
		requestParams.addBodyParameter("engineNo", DES.urlEncrypt(engineNo));// 发动机号
		requestParams.addBodyParameter("licenseNo", DES.urlEncrypt(licenseNo));// 车牌号码
		requestParams.addBodyParameter("provinceid", DES.urlEncrypt(provinceCode));// 车牌的省份ID

		globalUtils.logHttpRequest(url, requestParams);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					// A transport failure sends CODEFAILED with no obj, the same code the catch
					// block below sends for a malformed reply, so the receiver cannot tell the two
					// apart.
					@Override
					public void onFailure(HttpException error, String errorMsg) {
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.CODEFAILED;
						mHandle.sendMessage(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// The login-prompt message is checked before ret is read, so a
							// session-expired reply yields RELOGIN even when ret is missing.
							if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
								Message msg =mHandle.obtainMessage();
								msg.what=Macro.RELOGIN;
								mHandle.sendMessage(msg);
								return;
							}
							String message = jsonObject.optString("message");
							// getInt throws when ret is absent or not numeric, which lands in the
							// catch below and reports CODEFAILED.
							if (jsonObject.getInt("ret") == 0) {
								String getData = jsonObject.optString("data");
								// optString returns "null" for a JSON null and "" for an absent
								// key, so both count as no data and go to CHECKRULEFAILED even
								// though ret is 0.
								if (getData != null && !getData.equals("null") && !getData.equals("")) {
									// Only the data field is encrypted: it is decrypted, re-parsed
									// as JSON, then mapped to CheckRuleData with fastjson and sent
									// as msg.obj under CODESUCCESS.
									getData = DES.urlDecrypt(getData);
									JSONObject dataJon = new JSONObject(getData);
									// Logging has its own try so that a logger error cannot turn a
									// good reply into CODEFAILED.
									try {
										Logger.d(dataJon.toString());
										Logger.json(dataJon.toString());
									} catch (Exception e) {
										e.printStackTrace();
									}
									CheckRuleData data = JSON.parseObject(dataJon.toString(), CheckRuleData.class);
									Message msg = mHandle.obtainMessage();
									msg.what = Macro.CODESUCCESS;
									msg.obj = data;
									mHandle.sendMessage(msg);
								} else {
									Message msg = mHandle.obtainMessage();
									msg.what = Macro.CHECKRULEFAILED;
									// For "system error" only the toast shows the fixed busy
									// notice, and msg.obj still carries "system error". An empty
									// message is replaced in both the toast and msg.obj.
									if ("system error".equals(message)) {
										Toast.makeText(context, "网络系统繁忙，请您稍后再试", Toast.LENGTH_SHORT).show();
									}else {
										if (TextUtils.isEmpty(message)) {
											message="网络系统繁忙，请您稍后再试";
										}
										Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
									}

									msg.obj = message;
									mHandle.sendMessage(msg);
								}

							}else{
									Message msg = mHandle.obtainMessage();
									msg.what = Macro.CHECKRULEFAILED;
								// Same message handling as the empty-data branch, applied to any
								// nonzero ret.
								if ("system error".equals(message)) {
									Toast.makeText(context, "网络系统繁忙，请您稍后再试", Toast.LENGTH_SHORT).show();
								}else {
									if (TextUtils.isEmpty(message)) {
										message="网络系统繁忙，请您稍后再试";
									}
									Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
								}
									msg.obj = message;
									mHandle.sendMessage(msg);
							}
						}catch (Exception e) {
							e.printStackTrace();
							Message msg = mHandle.obtainMessage();
							msg.what = Macro.CODEFAILED;
							mHandle.sendMessage(msg);
						}
					}

				});

	}

	public void checkLisenceNoRule(String lisenceNo, final Handler mHandle) {
		// The plate is appended to the query string as given, with no URL encoding or encryption.
		String url = "http://vehicle.example/GetVehicleInfoServlet"+ "?carlicense="
				+ lisenceNo;
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String errorMsg) {
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.CHECKLISENCEFAILED;
						mHandle.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							// Success carries no obj, because the result content is not passed on.
							// A missing or non-numeric returncode, a nonzero value or any parse
							// error all report CHECKLISENCEFAILED.
							if (jsonObject.getInt("returncode") == 0) {
								// throws if the result object is missing
								jsonObject.getJSONObject("result");
								Message msg = mHandle.obtainMessage();
								msg.what = Macro.CHECKLISENCESUCCESS;
								mHandle.sendMessage(msg);
							} else {
								Message msg = mHandle.obtainMessage();
								msg.what = Macro.CHECKLISENCEFAILED;
								mHandle.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg = mHandle.obtainMessage();
							msg.what = Macro.CHECKLISENCEFAILED;
							mHandle.sendMessage(msg);
						}
					}
				});
	}
}
