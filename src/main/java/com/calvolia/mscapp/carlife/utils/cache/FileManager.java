/*
 * Builds the app's file directory under CommonUtil's root path; only the SD-card branch ends with
 * a slash, so the returned string differs by a trailing separator.
 */
package com.calvolia.mscapp.carlife.utils.cache;

import com.calvolia.mscapp.carlife.utils.CommonUtil;

public class FileManager {
	/**
	 * 文件目录
	 */
	public static String getSaveFilePath() {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "com.geniuseoe2012/files/";

		} else
			return CommonUtil.getRootFilePath() + "com.geniuseoe2012/files";
	}
}
