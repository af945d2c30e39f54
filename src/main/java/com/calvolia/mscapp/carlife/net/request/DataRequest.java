/*
 * Sends POST requests to a fixed host through HttpRequestProvider and passes each raw response
 * string to the shared HttpActionHandle. Each request method builds a new provider from the
 * context, handler and action name. It then supplies a DataParse callback that hands the unparsed
 * body to handleActionSuccess under that action name, so callers tell responses apart by the name
 * they passed in.
 */
package com.calvolia.mscapp.carlife.net.request;

import android.content.Context;

import com.calvolia.mscapp.carlife.net.HttpRequestProvider;
import com.calvolia.mscapp.carlife.net.interfaces.DataParse;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.utils.EngLog;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class DataRequest {
	private static final String TAG = DataRequest.class.getSimpleName();

	private Context context = null;
	private HttpActionHandle actionHandle;
	public static HttpRequest.HttpMethod GET = HttpRequest.HttpMethod.GET;
	public static HttpRequest.HttpMethod POST = HttpRequest.HttpMethod.POST;

	public DataRequest(Context context, HttpActionHandle actionHandle) {
		super();
		this.context = context;
		this.actionHandle = actionHandle;
	}

	public String getUrl(String url) {
		// 合并URL地址
		String combineUrl = "http://app.example:18686" + url;
		EngLog.d(TAG, "当前的url为" + combineUrl);
		return combineUrl;
	}

	//获取首页图片数据
	public void getHomeImage(RequestParams params, final String actionName){
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		// The full URL with lbType=1 is written out here rather than built by getUrl.
		client.request(DataRequest.POST, "http://app.example:18686/rest/third/seManage?lbType=1", params, actionName, new DataParse() {
			@Override
			public void onParse(String data) throws Exception {
				actionHandle.handleActionSuccess(actionName, data);
			}
		});
	}
	/**
	 * 用户登录
	 */
	public void getWebLogin(RequestParams params, final String actionName) {
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		// Posts to the bare host root, with no path.
		client.request(DataRequest.POST, "http://app.example:18686", params, actionName, new DataParse() {
			@Override
			public void onParse(String data) throws Exception {
				actionHandle.handleActionSuccess(actionName, data);
			}
		});
	}

}
