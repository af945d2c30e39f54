package com.calvolia.mscapp.carlife.webselectimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.webselectimage.util.ImageItem;

import java.util.ArrayList;

/**
 * Grid of the album's images; a tap toggles the image and tells the listener, which keeps the
 * selection.
 */
public class AlbumGridViewAdapter extends BaseAdapter {

	public interface OnItemClickListener {
		void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, ImageView chooseBt);
	}

	private final LayoutInflater inflater;
	private final ArrayList<ImageItem> dataList;
	private final ArrayList<ImageItem> selectedDataList;
	private OnItemClickListener listener;

	public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList, ArrayList<ImageItem> selectedDataList) {
		this.inflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.plugin_camera_select_imageview, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.image_view);
		final ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.toggle_button);
		final ImageView choose = (ImageView) convertView.findViewById(R.id.choosedbt);
		ImageItem item = dataList.get(position);
		image.setImageBitmap(item.getBitmap());
		boolean selected = selectedDataList.contains(item);
		toggle.setChecked(selected);
		choose.setVisibility(selected ? View.VISIBLE : View.GONE);
		toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(toggle, position, toggle.isChecked(), choose);
				}
			}
		});
		return convertView;
	}
}
