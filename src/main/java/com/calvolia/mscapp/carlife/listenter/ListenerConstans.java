package com.calvolia.mscapp.carlife.listenter;

/**
 * 监听器工厂 控制 各种监听器
 */
public class ListenerConstans {

	/**
	 * 主页 控制viewpager的选择监听器
	 */
	public static ViewPagerListener mQunZuPager;

}
