package com.pelderio.video.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelderio.video.R;

/**
 * 左侧引导框列表：第 i 项的图标对应点击后显示的引导图 pelderio_icon_l(i+1)。
 */
public class GuideIconAdapter extends BaseAdapter {
	private static final int[] ICONS = {R.drawable.pelderio_icon_g1, R.drawable.pelderio_icon_g12,
			R.drawable.pelderio_icon_g13, R.drawable.pelderio_icon_g14, R.drawable.pelderio_icon_g15,
			R.drawable.pelderio_icon_g16, R.drawable.pelderio_icon_g17, R.drawable.pelderio_icon_g18,
			R.drawable.pelderio_icon_g19, R.drawable.pelderio_icon_g110};
	private Context context;

	public GuideIconAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ICONS.length;
	}

	@Override
	public Object getItem(int position) {
		return ICONS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView icon = (ImageView) convertView;
		if (icon == null) {
			icon = new ImageView(context);
			icon.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		icon.setImageResource(ICONS[position]);
		return icon;
	}
}
