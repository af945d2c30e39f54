/*
 * Wraps PreferenceStore with typed getters and setters for named settings: host and port pairs for
 * registration, web, login, forwarding and messaging, plus a case number, a phone number and three
 * on/off flags. Every getter passes a fixed default that is returned while the key has never been
 * written. getInstance2 lazily builds one shared instance, while the public constructor still lets
 * callers make separate ones over the same keys.
 */
package com.pelderio.video.activity;

import android.content.Context;

import com.pelderio.library.device.PreferenceStore;

public class ServerSettings extends PreferenceStore {
	/**
	 * Created on the first getInstance2 call from that call's Context; later calls ignore their
	 * argument and return this object.
	 */
	private static ServerSettings instance = null;

	/**
	 * Synchronized so two threads arriving while the field is still null cannot each build their
	 * own instance.
	 */
	public static synchronized ServerSettings getInstance2(Context context) {
		if (instance == null) {
			instance = new ServerSettings(context);
		}
		return instance;
	}

	public ServerSettings(Context context) {
		super(context);
	}

	public String getRegIpCmcc() {
		return getString("Reg_IP_CMCC", "203.0.113.10");
	}

	/**
	 * Only one registration port exists; it pairs with either of the two registration hosts below.
	 */
	public int getRegPort() {
		return getInt("Reg_Port", 10611);
	}

	public String getRegIpCucc() {
		return getString("Reg_IP_CUCC", "203.0.113.20");
	}

	public void setCaseNum(String CaseNum) {
		putString("Case_Num", CaseNum);
	}

	public void setPhoneNum(String PhoneNum) {
		putString("Phone_Num", PhoneNum);
	}

	public String getCaseNum() {
		// Returns "0" when unset, so a stored "0" and an unset value look the same to callers.
		return getString("Case_Num", "0");
	}

	public String getPhoneNum() {
		return getString("Phone_Num", "");
	}

	public void setWebDev(String webDev) {
		putString("Web_Dev", webDev);
	}

	public String getWebDev() {
		return getString("Web_Dev", "0");
	}

	public String getWebIp() {
		return getString("Web_IP", "127.0.0.1");
	}

	public int getWebPort() {
		return getInt("Web_Port", 8080);
	}

	public void setWebIp(String webIp) {
		putString("Web_IP", webIp);
	}

	public void setWebPort(int webPort) {
		putInt("Web_Port", webPort);
	}

	public String getLoginIp() {
		return getString("Login_IP", "127.0.0.1");
	}

	public int getLoginPort() {
		return getInt("Login_Port", 8080);
	}

	public void setLoginIp(String loginIp) {
		putString("Login_IP", loginIp);
	}

	public void setLoginPort(int loginPort) {
		putInt("Login_Port", loginPort);
	}

	public String getForwardIp() {
		return getString("Forward_IP", "127.0.0.1");
	}

	/**
	 * Photo and video forwarding share the single Forward_IP host but read separate ports, both
	 * 8080 until set.
	 */
	public int getForwardPhotoPort() {
		return getInt("Forward_Photo_Port", 8080);
	}

	public int getForwardVideoPort() {
		return getInt("Forward_Video_Port", 8080);
	}

	public void setForwardIp(String forwardIp) {
		putString("Forward_IP", forwardIp);
	}

	public void setForwardPhotoPort(int forwardPhotoPort) {
		putInt("Forward_Photo_Port", forwardPhotoPort);
	}

	public void setForwardVideoPort(int forwardVideoPort) {
		putInt("Forward_Video_Port", forwardVideoPort);
	}

	public String getMsgIp() {
		return getString("Msg_IP", "127.0.0.1");
	}

	public int getMsgPort() {
		return getInt("Msg_Port", 8080);
	}

	public void setMsgIp(String msgIp) {
		putString("Msg_IP", msgIp);
	}

	public void setMsgPort(int msgPort) {
		putInt("Msg_Port", msgPort);
	}

	public boolean isVideoStore() {
		return getBoolean("Video_Store", false);
	}

	public boolean isPhotoStore() {
		return getBoolean("Photo_Store", false);
	}

	public boolean isGpsOpen() {
		// GPS defaults to on, while the video and photo store flags default to off.
		return getBoolean("Gps_Open", true);
	}
}
