/*
 * Uploads a captured image to one of four recognition endpoints chosen by the document-type
 * string, then turns the JSON reply into a single semicolon-separated text line. sendImage does
 * the upload on a new background thread with a DefaultHttpClient and reports to the caller's
 * Handler. It sends SEND_IMAGE_SUC carrying pressJson's text for status 200, and SEND_IMAGE_FAI
 * for any other status or any thrown exception. pressJson formats only ID card and vehicle license
 * replies; bank card and driving license results come back as an empty string.
 */
package com.calvolia.mscapp.carlife.webselectimage.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.webselectimage.bean.SendImageModel;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求类
 */
public class ImageSendHttp {

	private Context context;
	private HttpUtils httpUtils;

	public ImageSendHttp(Context activity) {
		this.context = activity;
		// xUtils client with a 12000 ms timeout; a cache expiry of 0 keeps earlier responses from
		// being reused.
		httpUtils = new HttpUtils(12000);
		httpUtils.configCurrentHttpCacheExpiry(0);
	}

	/**
	 * 图片上传
	 * 
	 * @param handler
	 *            回调返回handler
	 */
	public void sendImage(final Handler handler,
			final List<SendImageModel> sendImageModels, final String ocrType) {

		// Network I/O runs off the caller's thread; results return only as handler messages, so
		// the Handler's looper decides which thread handles them.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 图片上传
				String url = "";
				// ocrType picks the port and path (ID card, bank card, vehicle license, driving
				// license); any other value, including null, leaves url empty.
				if (ocrType != null && ocrType.equals("身份证")) {
					url = "http://10.10.120.100:30008/icr/recognize_id_card";
				} else if (ocrType != null && ocrType.equals("银行卡")) {
					url = "http://10.10.120.100:30006/icr/recognize_bank_card";
				} else if (ocrType != null && ocrType.equals("行驶证")) {
					url = "http://10.10.120.100:30009/icr/recognize_vehicle_license";
				} else if (ocrType != null && ocrType.equals("驾驶证")) {
					url = "http://10.10.120.100:30007/icr/recognize_driving_license";
				}

				// Only element 0 is posted, so sendImageModels must contain at least one model.
				ByteArrayEntity se = new ByteArrayEntity(
						sendImageModels.get(0).getByteImage());
				Log.i("tag", "sendImageModels.get(i).getByteImage()="
						+ sendImageModels.get(0).getByteImage());
				se.setContentEncoding("UTF-8");
				se.setContentType("application/json");
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(se);
				HttpClient httpclient = new DefaultHttpClient();

				try {
					Log.i("tag", "-----===---");
					HttpResponse response = httpclient.execute(httppost);
					int success = response.getStatusLine().getStatusCode();
					Log.i("tag", "success=" + response);
					Log.i("tag", "success=" + success);
					// Only HTTP 200 counts as success; the body is read as UTF-8 and formatted
					// before the message is posted.
					if (success == 200) {
						Message msg = handler.obtainMessage();
						msg.what = Macro.SEND_IMAGE_SUC;
						msg.obj = pressJson(ocrType,
								EntityUtils.toString(response.getEntity(),
										"utf-8"));
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = Macro.SEND_IMAGE_FAI;
						handler.sendMessage(msg);
						Log.i("tag", "失败");
					}

				} catch (Exception e) {
					// Exceptions from execute, from reading the body or from pressJson all end in
					// the same SEND_IMAGE_FAI message as a bad status.
					Message msg = handler.obtainMessage();
					msg.what = Macro.SEND_IMAGE_FAI;
					handler.sendMessage(msg);
					Log.i("tag", "异常catch=" + e);
					e.printStackTrace();
				}
			}

		}).start();
	}

	/**
	 * Json解析
	 * 
	 * @param result
	 *            解析返回字符串
	 */
	private String pressJson(String ocrType, String result) {
		Log.i("tag", "ocr图片上传回调成功=" + result);

		// Stays empty for bank card, driving license, unknown types, or when every parse attempt
		// fails, so callers get "" rather than null.
		String resultInfoString = "";
		if (ocrType != null && ocrType.equals("身份证")) {

			try {
				// Front side of the card: all six keys are required, and one missing key throws
				// and falls through to the back-side parse. Example: name A, sex B, people C,
				// birthday D, address E, id_number F gives
				// 姓名:A;性别:B;民族:C;出生日期:D;地址:E;身份证号:F;签发机关:;有效期限: with the last two fields blank.
				JSONObject jsonObject = new JSONObject(result);
				resultInfoString = "姓名:"
						+ jsonObject.getString("name")
						+ ";性别:"
						+ jsonObject.getString("sex")
						+ ";民族:"
						+ jsonObject.getString("people")
						+ ";出生日期:"
						+ jsonObject.getString("birthday")
						+ ";地址:"
						+ jsonObject.getString("address")
						+ ";身份证号:"
						+ jsonObject.getString("id_number")
						+ ";签发机关:"
						+ ";有效期限:"
						+ "";

			} catch (JSONException e) {
				e.printStackTrace();

				try {
					// Back side: only issue_authority and validity are filled and the six front
					// labels stay blank; if these keys are missing too, the string remains empty.
					JSONObject jsonObject = new JSONObject(result);
					resultInfoString = "姓名:"
							+ ";性别:"
							+ ";民族:"
							+ ";出生日期:"
							+ ""
							+ ";地址:"
							+ ""
							+ ";身份证号:"
							+ ""
							+ ";签发机关:"
							+ jsonObject.getString("issue_authority")
							+ ";有效期限:"
							+ jsonObject.getString("validity");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			Log.i("tag", "返回结果=" + resultInfoString);
		} else if (ocrType != null && ocrType.equals("银行卡")) {

		} else if (ocrType != null && ocrType.equals("行驶证")) {

			try {
				// Vehicle license: all ten keys are required; any missing key leaves the whole
				// result empty rather than partly filled.
				JSONObject jsonObject = new JSONObject(result);
				resultInfoString = "号牌号码:"
						+ jsonObject.getString("vehicle_license_main_plate_num")
						+ ";车辆类型:"
						+ jsonObject
								.getString("vehicle_license_main_vehicle_type")
						+ ";所有人:"
						+ jsonObject.getString("vehicle_license_main_owner")
						+ ";住址:"
						+ jsonObject.getString("address")
						+ ";使用性质:"
						+ jsonObject
								.getString("vehicle_license_main_user_character")
						+ ";品牌型号:"
						+ jsonObject.getString("vehicle_license_main_model")
						+ ";车辆识别代号:"
						+ jsonObject.getString("vehicle_license_main_vin")
						+ ";发动机号码:"
						+ jsonObject.getString("vehicle_license_main_engine_no")
						+ ";注册日期:"
						+ jsonObject
								.getString("vehicle_license_main_register_date")
						+ ";发证日期:"
						+ jsonObject
								.getString("vehicle_license_main_issue_date");

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (ocrType != null && ocrType.equals("驾驶证")) {

		}

		return resultInfoString;
	}

}
