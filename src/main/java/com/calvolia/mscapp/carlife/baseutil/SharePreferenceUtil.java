/*
 * Keeps small app settings in the private preference file "jpush_result" behind a lazily created
 * singleton. These are a first-login flag, phone numbers, a gesture password and per-user
 * notification messages. Every setter writes through one shared editor and calls commit, so each
 * write is saved synchronously before the method returns.
 */
package com.calvolia.mscapp.carlife.baseutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("CommitPrefEdits") public class SharePreferenceUtil {

	private static SharePreferenceUtil preferenceUtil;

	/**
	 * The key embeds the app version, so after a version change the flag reads as absent and
	 * isFirstLogin returns true again.
	 */
	private final String SHARED_KEY_FIRST_LOGIN = "first_login_" + SystemUtil.getAppVersion();

	private final String SHARED_PHONENUM = "shared_phonenum";

	private final String LOGIN_PHONENUM  = "";
	/**
	 * Built once when the singleton is created, so the list methods keep using the user name
	 * present at that time. The _new methods instead read Contant.userName on every call.
	 */
	private String NOTIFICATIONMESSAGE  = "my_news_"+ Contant.userName;
	private String GESTUREPASSWORD ="gesturePassword";
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor editor;




	private SharePreferenceUtil(Context context){
		mSharedPreferences = context.getSharedPreferences("jpush_result",
				Context.MODE_PRIVATE);
		editor = mSharedPreferences.edit();
	}

	/**
	 * Not synchronized. The context is only used on the first call, to open the preference file.
	 */
	public static SharePreferenceUtil getInstance(Context context){
		if (preferenceUtil == null) {
			preferenceUtil = new SharePreferenceUtil(context);
		}

		return preferenceUtil;
	}

	public boolean isFirstLogin(){
		return mSharedPreferences.getBoolean(
				SHARED_KEY_FIRST_LOGIN, true);
	}

	public void setNoFirstLogin(){
		editor.putBoolean(SHARED_KEY_FIRST_LOGIN,
				false);
		editor.commit();
	}

	public String getMyPhoneNum(){
		return mSharedPreferences.getString(SHARED_PHONENUM, "");
	}

	public void setMyPhoneNum(String phoneNum){
		editor.putString(SHARED_PHONENUM, phoneNum);
		editor.commit();
	}
	public void setGesturePassword(String gesturePassword){
		editor.putString(GESTUREPASSWORD, gesturePassword);
		editor.commit();

	}
	public String getGesturePassword(){

		return mSharedPreferences.getString(GESTUREPASSWORD, "");
	}

	public String getMyLoginPhoneNum(){
		return mSharedPreferences.getString(LOGIN_PHONENUM, "");
	}

	public void setMyLoginPhoneNum(String phoneNum){
		editor.putString(LOGIN_PHONENUM, phoneNum);
		editor.commit();
	}
	
	public void saveCity(String msg){
	}
		public List<String> getNotificationMessage(){
		// Returns null both when nothing is stored and when the stored text is not a JSON array.
		// An empty stored array gives an empty list.
		if (mSharedPreferences.getString(NOTIFICATIONMESSAGE, null)!= null) {
				try {
					JSONArray array = new JSONArray(mSharedPreferences.getString(NOTIFICATIONMESSAGE, null));
					List<String> msg = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						msg.add(array.getString(i));
					}
					return msg;
				}catch (JSONException e){
					e.printStackTrace();
				}
		}
		return null;
	}
	/**
	 * The list is saved as one JSON array string, e.g. ["a","b"], replacing any earlier list. A
	 * null list throws.
	 */
	public void setNotificationMessage(List<String> notifactionMessages){
		JSONArray array = new  JSONArray();
		for (int i = 0; i < notifactionMessages.size(); i++) {
			try {
				array.put(i,notifactionMessages.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		editor.putString(NOTIFICATIONMESSAGE,array.toString());
		editor.commit();
	}
	public void setNotificationMessage_new(String notifactionMessages){
			editor.putString("my_news_"+ Contant.userName,notifactionMessages);
		editor.commit();
	}
	/**
	 * Absent values come back as an empty string instead of null.
	 */
	public String getNotificationMessage_new(){
		String result = mSharedPreferences.getString("my_news_"+ Contant.userName,null);
		if(result!= null){
				return result;
		} else {
			return "";
		}
	}

}
