/*
 * Lazily created singleton with blocking HTTP helpers over HttpURLConnection: two GET readers that
 * decode the body as GBK or UTF-8, and a form-style POST. Each request method returns the response
 * text on success. After printing any caught IOException it returns an empty string, so an empty
 * body and a failure look alike to callers. These calls block the calling thread, and Android
 * rejects network access on the main thread.
 */
package com.pelderio.library.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class HttpUtil {
	
	private static HttpUtil instance = null;
	/**
	 * synchronized stops two threads from each creating an instance on the first call.
	 */
	public static synchronized HttpUtil getInstance() {
		if (instance == null) {
			instance = new HttpUtil();
		}
		return instance;
	}
	public String fetchGbk(String UrlPath) {
		String data = "";
		try {
			URL url = new URL(UrlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("contentType", "GBK");
			// Connecting and reading each give up after 8 seconds with an IOException, which ends
			// in the empty-string return.
			conn.setConnectTimeout(8 * 1000);
			conn.setReadTimeout(8 * 1000);
			InputStreamReader isr = new InputStreamReader(
					conn.getInputStream(), "GBK");
			BufferedReader br = new BufferedReader(isr);
			String temp = "";
			// Lines are rejoined with a newline and the result is trimmed, which drops the final
			// newline and any leading or trailing whitespace.
			while ((temp = br.readLine()) != null) {
				data = data + temp + "\n";
			}
			isr.close();
			conn.disconnect();
			return data.trim();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	public String post(String url, Map<String, String> params) {
		StringBuilder dataBuffer = new StringBuilder();
		// Pairs follow the map's iteration order. For example, {a=1, b=2} builds a=1&b=2&, and the
		// check below strips the last & to give a=1&b=2. An empty map sends an empty body.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			dataBuffer.append(entry.getKey()).append("=")
					.append(entry.getValue()).append("&");
		}
		if (dataBuffer.length() > 0) {
			dataBuffer.deleteCharAt(dataBuffer.length() - 1);
		}
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		PrintWriter writer = null;
		try {
			URL httpUrl = new URL(url);
			conn = (HttpURLConnection) httpUrl.openConnection();
			conn.setRequestProperty("contentType", "UTF-8");
			conn.setRequestProperty("Content-Length",
					String.valueOf(dataBuffer.toString().getBytes().length));
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			writer = new PrintWriter(conn.getOutputStream());
			writer.write(dataBuffer.toString());
			writer.flush();
			// Only status 200 returns the body. Any other status falls through to the empty-string
			// return after the finally block has closed the reader, writer and connection.
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				StringBuilder sb = new StringBuilder();
				String readLine;
				reader = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				while ((readLine = reader.readLine()) != null) {
					sb.append(readLine).append("\n");
				}
				return sb.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (writer != null) {
					writer.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	public String fetchUtf8(String UrlPath) {
		String data = "";
		try {
			URL url = new URL(UrlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("contentType", "UTF-8");
			conn.setConnectTimeout(8 * 1000);
			conn.setReadTimeout(8 * 1000);
			InputStreamReader isr = new InputStreamReader(
					conn.getInputStream(), "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			String temp = "";
			while ((temp = br.readLine()) != null) {
				data = data + temp + "\n";
			}
			isr.close();
			conn.disconnect();
			return data.trim();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
