/*
 * Shows the members the user recommended, one row each with phone number, join date and reward
 * points. Rows are recycled through the convertView tag holding a ViewHolder. All three texts are
 * set on every call, so a reused row shows only current data.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.MyFriendList;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

/**
 * Description：推荐会员列表页面适配器【展示推荐会员列表信息数据】
 */
public class MyFriendListAdapter1 extends BaseAdapter {

	public List<MyFriendList.DataBean> dataList;
	private  ImageManager mManager=null;
	public Context context;

	public MyFriendListAdapter1(Context context, List<MyFriendList.DataBean> myFriendLists) {

		super();
		this.context = context;
		this.dataList = myFriendLists;
		mManager=new ImageManager(context);
		
	}

	@Override
	public int getCount() {
		// The list must not be null; there is no empty fallback.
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
		ViewHolder holder;
		// Only a new row is inflated and searched for its views; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			//填充整体控件item布局
			convertView = View.inflate(context, R.layout.my_friend_list_item,
					null);
			holder = new ViewHolder();
			holder.tv_myfriend_phone = (TextView) convertView
					.findViewById(R.id.tv_myfriend_phone);
			holder.tv_myfiend_time = (TextView) convertView
					.findViewById(R.id.tv_myfiend_time);
			holder.tv_myfriend_integral = (TextView) convertView
					.findViewById(R.id.tv_myfriend_integral);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();	
		}
		// The three texts below come from this entry; the points get a leading plus, e.g. 50 is
		// shown as "+50".
		MyFriendList.DataBean myFriendList=dataList.get(position);//1、获取数据集合里面的对象
		/*手机号码*/
		holder.tv_myfriend_phone.setText(dataList.get(position).getMobile());
		/*会员添加时间*/
		holder.tv_myfiend_time.setText(dataList.get(position).getCreateDate());
		/*推荐积分*/
		holder.tv_myfriend_integral.setText("+"+dataList.get(position).getRebateIntegral());
		return convertView;
	}

	/**
	 * Static, so it keeps no reference to the adapter; getView fills its public fields directly.
	 */
	static class ViewHolder {
		public TextView tv_myfriend_phone;
		public TextView tv_myfiend_time;
		public TextView tv_myfriend_integral;
		public ImageView iv_bank_state;
	}

}
