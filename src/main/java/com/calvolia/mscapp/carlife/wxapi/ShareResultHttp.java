/*
 * Wraps the two share-result requests, both sent through one xUtils HttpUtils with a 12000 ms
 * timeout and the shared cookie store in Contant. Query values pass through DES before they go on
 * the URL. Each reply is a JSON envelope whose "ret" must be 0 and whose "data" string is run
 * through DES.urlDecrypt before parsing. Every outcome becomes one Handler message:
 * SHAREREPORTSCORESUC or SHAREREPORTSCOREFAL for the score, and SHAREREPORTSUC or SHAREREPORTFAL
 * for the share list. Network errors, a nonzero ret and parse errors all map to the failure code.
 */
package com.calvolia.mscapp.carlife.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.utils.DES;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareResultHttp {

	private Context context;
	private HttpUtils httpUtils ;
	
	public ShareResultHttp(Context activity){
		this.context = activity;
		httpUtils = new HttpUtils(12000);
	}
	
	/**
	 * 获取分享积分
	 * @param handler
	 * @param t
	 */
	public void getReportScore(final Handler handler , String t) {
		// The cookie store is set on each call, so the request carries whatever the shared store
		// holds at that moment.
		httpUtils.configCookieStore(Contant.cookieStore);  
		String url = "http://service.example:18686/rest/car/through/getscore?integralCode="
				+ DES.encrypt(t) + "&versionNo=" + DES.encrypt(SystemUtil.getAppVersion());
		Log.i("tag", url+ "--url--");
		httpUtils.send(HttpRequest.HttpMethod.GET,url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String m) {
				Log.i("tag", e+"--e-"+ m+"--m-");
				Message msg = handler.obtainMessage();
				msg.what = Macro.SHAREREPORTSCOREFAL;
				handler.sendMessage(msg);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("tag", "微信回调分享积分--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// optInt yields 0 when "ret" is absent, so such a reply passes this check,
					// then fails on getString("data") and ends in the failure message.
					int resultcode = jsonObject.optInt("ret");
					if (resultcode == 0) {
						String data1 = jsonObject.getString("data");
						data1 = DES.urlDecrypt(data1);
						
						JSONObject scorejsonObj = new JSONObject(data1);
						// integralChange is passed on as a string; the activity shows 0 points
						// when it is null or empty.
						String score = scorejsonObj.getString("integralChange");
						
						Message msg = handler.obtainMessage();
						msg.what = Macro.SHAREREPORTSCORESUC;
						msg.obj = score;
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = Macro.SHAREREPORTSCOREFAL;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage();
					msg.what = Macro.SHAREREPORTSCOREFAL;
					handler.sendMessage(msg);
				}
			}
		});
	}
	
	
	/**
	 * 微信分享接口
	 * @param handler
	 * @param pages
	 * @param type
	 */
	public void getWXReport(final Handler handler ,int pages, String type) {
		httpUtils.configCookieStore(Contant.cookieStore);  
		// Each page request asks for six rows, together with the page number and type.
		String url = "http://service.example:18686/rest"
				+ "/car//through/shareCar?pages=" + DES.urlEncrypt(pages+"") + "&&rows=" + DES.urlEncrypt("6") + "&type="
				+ DES.urlEncrypt(type) + "&versionNo=" + DES.encrypt(SystemUtil.getAppVersion());
		Log.i("tag", url+ "--url--");
		httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException e, String m) {
						Log.i("tag", e+"--e-"+ m+"--m-");
						Message msg = handler.obtainMessage();
						msg.what = Macro.SHAREREPORTFAL;
						handler.sendMessage(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("tag", "微信回调分享--------" + responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							int resultcode = jsonObject.optInt("ret");
							if (resultcode == 0) {
								String data = jsonObject.getString("data");
								data = DES.urlDecrypt(data);
								JSONArray dataarray = new JSONArray(data);
								// An empty array sends the failure code, which the activity shows
								// as all loaded; a list is sent as success only when it is
								// non-empty.
								if(dataarray.length()>0){
									List<ShareResultModel> models = new ArrayList<ShareResultModel>();
									for (int i = 0; i < dataarray.length(); i++) {
										ShareResultModel model = new ShareResultModel();
										// Each entry needs imgUrl, nickName and friendCode; one
										// missing key throws and sends the whole page to the
										// failure message in the catch below.
										model.setImgUrl(dataarray.getJSONObject(i).getString("imgUrl"));
										model.setNickName(dataarray.getJSONObject(i).getString("nickName"));
										model.setFriendCode(dataarray.getJSONObject(i).getString("friendCode"));
										
										models.add(model);
									}
									
									Message msg = handler.obtainMessage();
									msg.what = Macro.SHAREREPORTSUC;
									msg.obj = models;
									handler.sendMessage(msg);
								}else{
									Message msg = handler.obtainMessage();
									msg.what = Macro.SHAREREPORTFAL;
									handler.sendMessage(msg);
								}
							} else {
								Message msg = handler.obtainMessage();
								msg.what = Macro.SHAREREPORTFAL;
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = handler.obtainMessage();
							msg.what = Macro.SHAREREPORTFAL;
							handler.sendMessage(msg);
						}
					}
				});
	}

	
}
