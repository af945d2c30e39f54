/*
 * Pager over a fixed list of weather FrameLayouts supplied by MainActivity, each page being one of
 * those views. instantiateItem attaches the view for the position to the pager and returns that
 * same view as the page key. isViewFromObject then matches that key by identity.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvolia.mscapp.carlife.main.MainActivity;
import com.calvolia.mscapp.carlife.main.WeatherActivity;

import java.util.List;

public class MainActivityWeatherPagerAdapter extends PagerAdapter {
	
	private Context context;
	 
	private List<FrameLayout> tempViews;

	public MainActivityWeatherPagerAdapter(MainActivity mainActivity, List<FrameLayout> list) {
		this.context = mainActivity;
		this.tempViews = list;
	}

	@Override
	public int getCount() {
		// Page count equals the list size, so the list must not be null.
		return tempViews.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 ==arg1;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		//将位置取模，得到对应的布局
       
		ViewGroup viewParent = (ViewGroup) tempViews.get(position%tempViews.size()).getParent();
		// A view can have only one parent, so one still attached elsewhere is detached before it
		// is added. With the count equal to the list size, position % size is just position.
		if (viewParent != null) {
			viewParent.removeView(tempViews.get(position%tempViews.size()));
			container.addView(tempViews.get(position%tempViews.size()));
			Log.i("tag", position%tempViews.size() + "==" + 0);
		} else {
			container.addView(tempViews.get(position%tempViews.size()));
			Log.i("tag", position%tempViews.size() + "==" + 1);
		}
		
		
		return tempViews.get(position%tempViews.size());
	}
	
	/**
	 * Makes a tap on the given view open WeatherActivity through the stored context.
	 */
	private void setListener(FrameLayout linearLayout){
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳入气象界面
				Intent intent = new Intent(context, WeatherActivity.class);
				context.startActivity(intent);
			}
		});
	}

}
