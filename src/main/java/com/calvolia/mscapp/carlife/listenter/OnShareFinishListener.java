package com.calvolia.mscapp.carlife.listenter;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * API回传监听
 */
public interface OnShareFinishListener {

	/** API完成回传 */
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	/** API失败回传 */
	void onError(Platform platform, int action, Throwable t);

	/** API取消回传 */
	void onCancel(Platform platform, int action);

}
