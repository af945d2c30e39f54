/*
 * Gives an embedding app static entry points: register and login pass a phone number and the
 * caller's listener to a new LoginManager, and startVideo opens UI_Video. Each method returns at
 * once on a null or empty number, so in that case nothing is started and the listener is never
 * called.
 */
package com.pelderio.video.dock;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelderio.library.login.LoginManager;
import com.pelderio.video.activity.UI_Video;

public class Pelderio_Open {
	/**
	 * Codes that OnResponseListener.onFail may receive.
	 */
	public static final int	ERROR_CODE_CONN_SRV_FAIL	= 0;						//连接服务器失败
	public static final int	ERROR_CODE_RETURN_ERROR		= 1;						//服务器返回的消息为ERROR
	public static final int	ERROR_CODE_REGISTER_FAIL	= 2;						//注册失败
	public static final int	ERROR_CODE_LOGIN_FAIL		= 3;						//登陆失败
	public static final int	ERROR_CODE_UNKNOWN_HOST		= 4;						//域名解析失败
	public static final int	ERROR_CODE_NO_CASE			= 5;						//未抓取到案件
	public static final int	ERROR_CODE_NO_DISPATCH		= 6;						//未抓取到已调度案件
	                                                    
	/**
	 * 注册、登陆结果回调
	 */
	public interface OnResponseListener {
		void onSuccess();
		void onFail(int errorCode);
	}
	
	/**
	 * 注册手机号，号码为空时不处理
	 * 
	 * @param phoneNum
	 *            注册号码
	 */
	public static void register(Context context, @NonNull String phoneNum, OnResponseListener listener) {
		// TextUtils.isEmpty also returns true for null, so a null slips past @NonNull here without
		// an exception.
		if(TextUtils.isEmpty(phoneNum)) {
			return;
		}
		// A new LoginManager per call, so no state carries over between calls made here.
		new LoginManager().register(context, phoneNum, listener);
	}

	/**
	 * 登陆，号码为空时不处理
	 * 
	 * @param phoneNum
	 *            登陆号码
	 */
	public static void login(Context context, @NonNull String phoneNum, OnResponseListener listener) {
		if(TextUtils.isEmpty(phoneNum)) {
			return;
		}
		new LoginManager().login(context, phoneNum, listener);
	}

	/**
	 * 启动视频界面
	 * 
	 * @param caseNum
	 *            作为 Phone_Num 传给视频界面的号码，为空时不启动
	 */
	public static void startVideo(Context context, @NonNull String caseNum) {
		// 启动语音照片视频
		if(TextUtils.isEmpty(caseNum)) {
			return;
		}
		Intent intent = new Intent(context, UI_Video.class);
		// The case number travels under the "Phone_Num" key, the name UI_Video reads it by.
		intent.putExtra("Phone_Num", caseNum);
		// Brings an already running UI_Video to the front instead of stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}
}
