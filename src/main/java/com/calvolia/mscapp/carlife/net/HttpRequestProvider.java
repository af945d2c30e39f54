/*
 * Runs one xUtils HTTP request and reports its life cycle to an HttpActionHandle: start when it
 * begins, error then finish on a network failure, and finish after the body has been handled.
 * getData checks the JSON body: on success its "data" field goes to the caller's DataParse,
 * otherwise the response message, or the raw body, is reported as an error.
 */
package com.calvolia.mscapp.carlife.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calvolia.mscapp.carlife.net.interfaces.DataParse;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.utils.EngLog;
import com.calvolia.mscapp.carlife.utils.JsonUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpRequestProvider {
	  private static final String TAG = HttpRequestProvider.class
	            .getSimpleName();
	private Context mContext;
	  private HttpActionHandle actionHandle;
      private String actionName;
	  /**
	   * httpflag tags the start, finish and network-failure callbacks of each request, while
	   * actionName tags errors found while handling a response body.
	   */
	  public HttpRequestProvider(Context mContext, HttpActionHandle actionhandle,String actionName){
		  this.mContext=mContext;
		  this.actionHandle=actionhandle;
		  this.actionName=actionName;
	  }
	public void request(HttpRequest.HttpMethod method, String url, RequestParams params,final String httpflag,final DataParse dataParse){
		HttpUtils httpUtils = new HttpUtils();
        // Both cache expiries are set to 0, so xUtils does not answer a repeated request with a
        // cached body.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(method, url,params, new RequestCallBack<String>() {

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				 Log.v(TAG, "onLoading------->total=" + total
                         + "------->current= " + current
                         + "------------->isUploading = " + isUploading);
			}

			@Override
			public void onStart() {
				  Log.v(TAG, "onStart");
				  actionHandle.handleActionStart(httpflag,null);
			}

			@Override
			public void onFailure(HttpException httpException, String exception) {
				    Log.v(TAG, "onFailure" + exception);
				    actionHandle.handleActionError(httpflag,exception);
				    actionHandle.handleActionFinish(httpflag, null);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			     Log.v(TAG, "onSuccess");
				try {
					String result=responseInfo.result;
					getData(result,dataParse);
					// An exception from parsing or from the callbacks is logged and reported
					// as an error, then finish.
					actionHandle.handleActionFinish(httpflag, null);
				} catch (Exception e) {
					e.printStackTrace();
					EngLog.e(TAG,"这里数据解析出错");
					actionHandle.handleActionError(actionName, e.getMessage());
					actionHandle.handleActionFinish(httpflag, null);
				}
			}
		});
	}
	private void getData(String result, DataParse dataParse)
            throws Exception {
        // An empty or null body is reported as an error carrying that same body; dataParse is not
        // called, and onSuccess still sends finish afterwards.
        if (TextUtils.isEmpty(result)) {
            actionHandle.handleActionError(actionName, result);
        } else {
            boolean isCorrect = isSuccessAndFilterSpecialCondition(result);
            String data;
            if (isCorrect) {
                
                // Only the "data" field, not the whole envelope, is handed to the parser.
                data = JsonUtils.getFiledData(result, "data");
                dataParse.onParse(data);
            } else {
                data = JsonUtils.getResponseMessage(result);
                // When the response has no message text, the whole body is sent as the error, so
                // the handler never gets an empty error string.
                if ("".equals(data)) {
                    actionHandle.handleActionError(actionName, result);
                } else {
                    actionHandle.handleActionError(actionName, data);
                }
            }
            Log.d(TAG, result);
        }
    }
	/**
	 * The success test is left entirely to JsonUtils.isSuccess; any exception it throws reaches
	 * the catch in onSuccess.
	 */
	private boolean isSuccessAndFilterSpecialCondition(String result)
	            throws Exception {
	        boolean isCorrect = JsonUtils.isSuccess(result);
	        return isCorrect;
	    }
}
