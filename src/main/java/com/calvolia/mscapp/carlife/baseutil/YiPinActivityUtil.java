/*
 * Keeps a static list of activities so that all of them can be finished at once. pushActivtity
 * prunes null or finishing entries before appending, and popAllActivity finishes every entry and
 * empties the list. getScreenManager lazily creates an instance that holds no state.
 */
package com.calvolia.mscapp.carlife.baseutil;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Activity管理类：用于Activity管理和应用程序退出
 */
public class YiPinActivityUtil
{

	private static YiPinActivityUtil instance ;
	private  static  ArrayList<Activity> activitylist;
	private YiPinActivityUtil()
	{

	}

	public static YiPinActivityUtil getScreenManager()
	{
		if(instance == null)
		{
			instance = new YiPinActivityUtil();
		}

		return instance;
	}

	//add activity
	public static void   pushActivtity(Activity activity)
	{
		if(activitylist==null){
			activitylist = new ArrayList<Activity>();
		}
		// Walks backwards so that removing index i does not shift the entries still to be checked.
		for (int i = activitylist.size() - 1; i >= 0; i--) {
			Activity existing = activitylist.get(i);
			if (existing == null || existing.isFinishing()) {
				activitylist.remove(i);
			}
		}
		activitylist.add(activity);
	}

	//finish all activity
	public static void popAllActivity()
	{
		if(activitylist!=null&&activitylist.size()>0){
			for (Activity activity:activitylist) {
				if(activity!=null){
					activity.finish();
				}
			}
			activitylist.clear();
		}
	}

}
