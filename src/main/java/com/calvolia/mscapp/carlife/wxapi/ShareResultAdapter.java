/*
 * Binds the activity's ShareResultModel list to rows that show an avatar, a nickname and a fixed
 * receive label. The adapter keeps the list reference it is given, so getCount follows that list's
 * current size. getView inflates a row only when no recycled view is offered; otherwise it reuses
 * the ViewHolder stored in the view's tag.
 */
package com.calvolia.mscapp.carlife.wxapi;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;

import java.util.List;

public class ShareResultAdapter extends BaseAdapter{
	private Context context;
	private List<ShareResultModel> models;
	private ScoreShopLoadImageUtil imageUtil;

	public ShareResultAdapter(Context activity,List<ShareResultModel> models) {
		this.context = activity;
		this.models = models;
		// One image loader per adapter; the activity builds a new adapter for every page, so each
		// page gets a new loader.
		imageUtil = new ScoreShopLoadImageUtil(context);
		Log.i("tag", "resultAdapter==go");
	}

	@Override
	public int getCount() {
		Log.i("tag", models.size() + "resultAdapter==go--models.size()");
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated with a null parent; the holder caches the three child views so
		// findViewById runs only once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_share_result_item, null);
			holder = new ViewHolder();
			holder.setShare_iv((ImageView) convertView.findViewById(R.id.activity_share_content_item_photo_iv));
			holder.setShare_name_tv((TextView) convertView.findViewById(R.id.activity_share_content_item_name_tv));
			holder.setShare_receive_tv((TextView) convertView.findViewById(R.id.activity_share_content_item_receive_tv));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Log.i("tag", position + "resultAdapter==go--position");
		// Every bind resets all three views, because a recycled row still shows the previous
		// entry's data.
		imageUtil.getUrlImageView(models.get(position).getImgUrl(), holder.getShare_iv());
		holder.getShare_name_tv().setText(models.get(position).getNickName());
		holder.getShare_receive_tv().setText("接收");

		return convertView;
	}

	private static class ViewHolder {
		private ImageView share_iv;
		private TextView share_name_tv;
		private TextView share_receive_tv;
		
		public ImageView getShare_iv() {
			return share_iv;
		}

		public void setShare_iv(ImageView share_iv) {
			this.share_iv = share_iv;
		}

		public TextView getShare_name_tv() {
			return share_name_tv;
		}

		public void setShare_name_tv(TextView share_name_tv) {
			this.share_name_tv = share_name_tv;
		}

		public TextView getShare_receive_tv() {
			return share_receive_tv;
		}

		public void setShare_receive_tv(TextView share_receive_tv) {
			this.share_receive_tv = share_receive_tv;
		}

	}

}
