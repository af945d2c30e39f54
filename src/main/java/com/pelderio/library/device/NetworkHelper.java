/*
 * Singleton of Android device and network helpers. It builds a URL-encoded
 * model@IMSI-prefix@network-type string, classifies the active connection, opens and closes TCP
 * sockets with timeouts, and does two byte conversions. getPhoneInfo relies on getNetworkType for
 * its last part. Failures are logged or printed rather than thrown, and connectSocket returns null
 * instead of a socket.
 */
package com.pelderio.library.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URLEncoder;

public class NetworkHelper {
	private static NetworkHelper instance = null;
	public static synchronized NetworkHelper getInstance() {
		if (instance == null) {
			instance = new NetworkHelper();
		}
		return instance;
	}
	
	/**
	 * Example: model M1, IMSI 12345678901234 and Wi-Fi give M1@12345@WIFI, which is encoded as
	 * M1%4012345%40WIFI.
	 */
	public String getPhoneInfo(Context context) {
		String IMSI = "";
		String info = android.os.Build.MODEL + "@";
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// If reading the subscriber ID raises a SecurityException, it is logged and the IMSI part
		// stays empty, giving M1@@WIFI. The part is also empty for a null ID or one shorter than 5
		// characters.
		try {
			IMSI = phoneMgr.getSubscriberId();
		} catch (SecurityException e) {
			Logger2.getInstance().log("HK_Tool", "getPhoneInfo:" + e.toString());
		}
		String imsiInfo = "";
		if (IMSI != null && IMSI.length() >= 5) {
			imsiInfo += IMSI.substring(0, 5);
		}
		info += imsiInfo + "@";
		String net = getNetworkType(context);
		info += net;
		try {
			info = URLEncoder.encode(info, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	public String bytesToString(byte[] data) {
		try {
			// Decodes every byte as GB2312. A null array or an unsupported charset returns the
			// fixed error text instead of throwing.
			return new String(data, 0, data.length, "GB2312");
		} catch (NullPointerException e) {
			return "ByteToString error";
		} catch (IndexOutOfBoundsException e) {
			return "ByteToString error";
		} catch (UnsupportedEncodingException e) {
			return "ByteToString error";
		}
	}
	
	/**
	 * timeout limits the connect and soTimeout limits each later blocking read, both in
	 * milliseconds. On an I/O or argument error the failure is logged and null is returned, so
	 * callers must check for null.
	 */
	public Socket connectSocket(String ip, int port, int timeout, int soTimeout) {
		Socket socket = new Socket();
		try {
			SocketAddress sockaddr = new InetSocketAddress(ip, port);
			socket.connect(sockaddr, timeout);
			socket.setSoTimeout(soTimeout);
			return socket;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		Logger2.getInstance().log(
				"Server port",
				"Conncet Server :" + ip + " Port :" + port + " failed");
		return null;
	}
	
	public void closeSocket(Socket socket) {
		if (socket != null)	{
			try {
				Logger2.getInstance().log("Release socket ", "close socket");
				// Output is shut down before input, then the socket is closed. An IOException at
				// any step is printed and skips the remaining steps.
				socket.shutdownOutput();
				socket.shutdownInput();
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public byte[] intToBytes(int number) {
		byte[] abyte = new byte[4];
		// Writes the lowest byte first (little-endian): 0x01020304 becomes {0x04, 0x03, 0x02,
		// 0x01}.
		for (int i = 0; i < abyte.length; i++) {
			abyte[i] = Integer.valueOf((number & 0xFF)).byteValue();
			number >>= 8;
		}
		return abyte;
	}
	
	public String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network, or any type other than Wi-Fi or mobile, gives UNKNOWN. Listed mobile
		// subtypes map to 2G, 3G or 4G, and unlisted ones also give UNKNOWN.
		if (networkInfo != null) {
			if (networkInfo.getType() == connectivityManager.TYPE_WIFI) {
				return "WIFI";
			} else if (networkInfo.getType() == connectivityManager.TYPE_MOBILE) {
				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					return "2G";
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return "3G";
				case TelephonyManager.NETWORK_TYPE_LTE:
					return "4G";
				default:
					return "UNKNOWN";
				}
			}
		}
		return "UNKNOWN";
	}
}
