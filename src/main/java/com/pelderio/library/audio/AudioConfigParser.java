/*
 * Pulls a host, port and token out of a config string by taking the text between the AudioDevHard,
 * AudioUpPort and AudioDownPort tags, and stores each value in a new ServerInfo.
 */
package com.pelderio.library.audio;

import com.pelderio.library.config.ServerInfo;

public class AudioConfigParser {
	public ServerInfo parseAudioConfig(String config) {
		ServerInfo info = new ServerInfo();
		if (config != null) {
			try {
				String nodeStart1 = "<AudioDevHard>";
				String nodeEnd1 = "</AudioDevHard>";
				String nodeStart2 = "<AudioUpPort>";
				String nodeEnd2 = "</AudioUpPort>";
				String nodeStart3 = "<AudioDownPort>";
				String nodeEnd3 = "</AudioDownPort>";
				// If a tag is missing, indexOf returns -1 and substring throws. The empty catch
				// then keeps any fields already set and returns info. A null config returns an
				// empty ServerInfo.
				String ip = config.substring(
						config.indexOf(nodeStart1) + nodeStart1.length(),
						config.indexOf(nodeEnd1));
				info.setHost(ip);
				String port = config.substring(
						config.indexOf(nodeStart2) + nodeStart2.length(),
						config.indexOf(nodeEnd2));
				info.setPort(port);
				String token = config.substring(config.indexOf(nodeStart3)
						+ nodeStart3.length(), config.indexOf(nodeEnd3));
				info.setToken(token);
			} catch (Exception e) {
			}
		}
		return info;
	}
}
