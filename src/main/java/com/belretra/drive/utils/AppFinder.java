/*
 * Looks up activities in other installed apps so that system pages can be opened by package name
 * and part of a class name. findApp walks the installed package list, then the MAIN activities of
 * the matching package, and returns an explicit launcher intent for the first acceptable activity,
 * or null.
 */
package com.belretra.drive.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public class AppFinder {
	public static final String SAMSUNG_MEMORY_APP_1="com.samsung.android.sm";
	public static final String SAMSUNG_MEMORY_APP_2="com.samsung.memorymanager";
	public static final String HUAWEI_SYSMANAGER_APP="com.huawei.systemmanager";


	public static void printAll(Context ctx){
		PackageManager p = ctx.getPackageManager();
		// Logs every installed package at error level as its name and label, including uninstalled
		// packages whose data was kept.
		List<ApplicationInfo> applications = p.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (ApplicationInfo app:applications){
			Log.e("APP",app.packageName+" name : "+app.loadLabel(p).toString());
		}
	}

	public static Intent findApp(Context context, String searchPkg,String searchName){
		Intent intent = null;
		PackageManager p = context.getPackageManager();
			List<ApplicationInfo> appinfos = p.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
			for(ApplicationInfo applicationInfo : appinfos){
	            if(searchPkg.equals(applicationInfo.packageName)){

					// this is the manufacturer app
					intent = new Intent(Intent.ACTION_MAIN,null);
					intent.setPackage(applicationInfo.packageName);
					List<ResolveInfo> list = p.queryIntentActivities(intent, 0);
					// When the package matches but has no MAIN activity, the search ends with
					// null.
					if(ZebraCollectionUtil.isEmpty(list)){
						return null;
					}

					for(ResolveInfo rinfo : list){
						// The name filter is a substring test on the full class name; with an
						// empty searchName the first MAIN activity is taken. For example,
						// "ProtectActivity" matches any class whose name contains it.
						if(!ZebraStringUtil.isEmpty(searchName)){
							if(rinfo.activityInfo.name.indexOf(searchName)==-1){
								continue;
							}
						}
						String packageName = rinfo.activityInfo.packageName;
						String className = rinfo.activityInfo.name;
						Intent inte = new Intent(Intent.ACTION_MAIN);
						inte.addCategory(Intent.CATEGORY_LAUNCHER);
						ComponentName cn = new ComponentName(packageName, className);
						inte.putExtra("app_package", "com.icongtai.zebra");
						inte.setComponent(cn);
						return inte;
					}				
				}
			}
		return null;
	}

	/**
	 * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT.
	 */
	public static boolean isIntentExisting(Context ctx, String action){
		return ctx.getPackageManager().queryIntentActivities(
				new Intent(action),
				PackageManager.MATCH_DEFAULT_ONLY).size() > 0 ? true : false;
	}


}
