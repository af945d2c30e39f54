/*
 * Calls View.postOnAnimation, which was added in API 16, behind @TargetApi; callers must check the
 * device's SDK level before calling it.
 */
package com.calvolia.mscapp.carlife.webselectimage.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 去除警告
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	
	public static void postOnAnimation(View view, Runnable r) {  
	    view.postOnAnimation(r);  
	}
}
