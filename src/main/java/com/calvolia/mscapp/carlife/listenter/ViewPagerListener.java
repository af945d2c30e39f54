package com.calvolia.mscapp.carlife.listenter;

/**
 * viewpager 的选择监听器
 */
public interface ViewPagerListener {

	// 设置viewpager 的当前item
	public void setCurrentItem(int itemPosition);

}
