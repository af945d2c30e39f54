/*
 * Shows a list of shop delivery addresses, one row each, with buttons to edit an address, delete
 * it, or make it the default. getView fills a cached ViewHolder for each row. Edit opens
 * ScoreShopAddAddressNewActivity with the address fields as extras. Delete shows one shared
 * confirmation dialog and stores the row index in possion; the dialog listener later reads that
 * index and calls deleteAddress with the handler. The default button calls getMoren on the host
 * activity, so the Context passed in must be a ScoreShopAddressNewActivity.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopMyAddress;
import com.calvolia.mscapp.carlife.scoreshopforyipin.ScoreShopAddAddressNewActivity;
import com.calvolia.mscapp.carlife.scoreshopforyipin.ScoreShopAddressNewActivity;
import com.calvolia.mscapp.carlife.scoreshopforyipin.dialog.ScoreShopAddressDeleteDialog;
import com.calvolia.mscapp.carlife.scoreshopforyipin.http.ScoreShopForYiPinHttp;

import java.util.List;

public class AddressItemAdapter extends BaseAdapter {
	
	private Context context;
	private List<ScoreShopMyAddress> addresses;
	private Handler h;
	private ScoreShopForYiPinHttp scoreShopForYiPinHttp;
	private ScoreShopAddressDeleteDialog deleteDialog;
	/**
	 * Index of the row whose delete button was tapped last. All rows share this one field, and
	 * dialogOk reads it only when the user confirms, against whatever list is held at that moment.
	 */
	private int possion;
	
	public AddressItemAdapter(Activity scoreShopAddressActivity,
			List<ScoreShopMyAddress> add, ScoreShopForYiPinHttp shopHttps, Handler handler) {
		this.context =scoreShopAddressActivity;
		this.h = handler;
		this.scoreShopForYiPinHttp = shopHttps;
		this.addresses = add;
		// The listener field initializer runs before the constructor body, so listener is already
		// set when the dialog is built here. One dialog is reused for every row.
		deleteDialog = new ScoreShopAddressDeleteDialog(context,listener);
		deleteDialog.setQueRenWenBenGone();
	}
	
	/**
	 * Only the list reference is swapped here; the caller must call notifyDataSetChanged
	 * afterwards or the ListView keeps showing the old rows.
	 */
	public void setData(List<ScoreShopMyAddress> add){
		this.addresses = add;
		Log.i("tag","==1=add=");
	}

	@Override
	public int getCount() {
		// The list is read directly, so a null list makes this throw a NullPointerException.
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated only when no recycled row is offered; otherwise the holder stored in
		// the tag is reused and no view lookups are repeated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_score_shop_address_item_new, null);
			holder = new ViewHolder();
			holder.setName((TextView) convertView
					.findViewById(R.id.scoreshop_address_item_name_tv));

			holder.setPhone((TextView) convertView
					.findViewById(R.id.scoreshop_address_item_phonenum_tv));

			holder.setAddress((TextView) convertView
					.findViewById(R.id.scoreshop_address_item_address_tv));
			holder.setMoren_ll((LinearLayout) convertView
					.findViewById(R.id.scoreshop_address_item_moren_ll));
			holder.setMoren_iv((ImageView) convertView
					.findViewById(R.id.scoreshop_address_item_moren_iv));
			holder.setMoren_tv((TextView) convertView
					.findViewById(R.id.scoreshop_address_item_moren_tv));
			holder.setBianji_ll((LinearLayout) convertView
					.findViewById(R.id.scoreshop_address_item_bianji_ll));
			holder.setBianji_iv((ImageView) convertView
					.findViewById(R.id.scoreshop_address_item_bianji_iv));
			holder.setBianji_tv((TextView) convertView
					.findViewById(R.id.scoreshop_address_item_bianji_tv));
			holder.setDel_ll((LinearLayout) convertView
					.findViewById(R.id.scoreshop_address_item_del_ll));
			holder.setDel_iv((ImageView) convertView
					.findViewById(R.id.scoreshop_address_item_del_iv));
			holder.setDel_tv((TextView) convertView
					.findViewById(R.id.scoreshop_address_item_del_tv));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Log.i("tag",addresses.get(position).getTAG()+"==1=add==2=");

		// TAG 1 marks the default address and TAG 0 a normal one; any other value leaves the icon
		// and label as the recycled row had them. The delete row is only made visible in the TAG 0
		// branch.
		if (addresses.get(position).getTAG()==1) {
			holder.getMoren_iv().setImageResource(R.drawable.addr_tolerent_check);
			holder.getMoren_tv().setText("默认地址");
		}else if (addresses.get(position).getTAG()==0) {
			holder.getMoren_iv().setImageResource(R.drawable.addr_tolerent_notcheck);
			holder.getMoren_tv().setText("设为默认");
			holder.getDel_ll().setVisibility(View.VISIBLE);
		}
		
		holder.getName().setText(addresses.get(position).getName());
		holder.getPhone().setText(addresses.get(position).getPhone());
		// The address parts are joined with no separators, for example province, city, district
		// and street run together as one string.
		holder.getAddress().setText(addresses.get(position).getProvinceName()+addresses.get(position).getCityName()
				+addresses.get(position).getDistrictName()+addresses.get(position).getAddress());
		
		// Listeners are reattached on every bind so that each one captures the current position
		// rather than the position the recycled view first had.
		holder.getBianji_ll().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(context, ScoreShopAddAddressNewActivity.class);
				i.putExtra("add", addresses.get(position).getId());
        		i.putExtra("name", addresses.get(position).getName());
        		i.putExtra("address", addresses.get(position).getAddress());
        		i.putExtra("phone", addresses.get(position).getPhone());
        		i.putExtra("YouZhengBianMa", addresses.get(position).getYouZhengBianMa());
        		i.putExtra("mail", addresses.get(position).getEmainAddress());
				i.putExtra("selectProvinceName", addresses.get(position).getProvinceName());
				i.putExtra("selectCityName",addresses.get(position).getCityName());  //市名称
				i.putExtra("selectDistrictName", addresses.get(position).getDistrictName());  //区县
				i.putExtra("selectProvinceCode", addresses.get(position).getProvinceCode());  //省code
				i.putExtra("selectCityCode", addresses.get(position).getCityCode()); //市code
				i.putExtra("selectDistrictCode", addresses.get(position).getDistrictCode());  //区县code
        		// The moren extra is sent as the string "1" or "0"; for any other TAG value it is
        		// left out.
        		if (addresses.get(position).getTAG()==1) {
        			i.putExtra("moren", "1");
				}else if (addresses.get(position).getTAG()==0) {
					i.putExtra("moren", "0");
				}
        		context.startActivity(i);
			}
		});
		
		holder.getDel_ll().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The dialog is shown first and the index stored after; both happen within the
				// same click, before the user can press OK.
				deleteDialog.show("确定要删除该地址吗?");
				possion=position;
			}
		});
		
		holder.getMoren_ll().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((ScoreShopAddressNewActivity)context).getMoren(position);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views so getView can rebind a recycled row without calling
	 * findViewById again.
	 */
	private class ViewHolder {
		private TextView name;
		private TextView phone;
		private TextView address;
		private LinearLayout moren_ll;
		private ImageView moren_iv;
		private TextView moren_tv;
		private LinearLayout bianji_ll;
		private ImageView bianji_iv;
		private TextView bianji_tv;
		private LinearLayout del_ll;
		private ImageView del_iv;
		private TextView del_tv;
		
		public TextView getName() {
			return name;
		}
		public void setName(TextView name) {
			this.name = name;
		}
		public TextView getPhone() {
			return phone;
		}
		public void setPhone(TextView phone) {
			this.phone = phone;
		}
		public TextView getAddress() {
			return address;
		}
		public void setAddress(TextView address) {
			this.address = address;
		}
		public LinearLayout getMoren_ll() {
			return moren_ll;
		}
		public void setMoren_ll(LinearLayout moren_ll) {
			this.moren_ll = moren_ll;
		}
		public ImageView getMoren_iv() {
			return moren_iv;
		}
		public void setMoren_iv(ImageView moren_iv) {
			this.moren_iv = moren_iv;
		}
		public TextView getMoren_tv() {
			return moren_tv;
		}
		public void setMoren_tv(TextView moren_tv) {
			this.moren_tv = moren_tv;
		}
		public LinearLayout getBianji_ll() {
			return bianji_ll;
		}
		public void setBianji_ll(LinearLayout bianji_ll) {
			this.bianji_ll = bianji_ll;
		}
		public ImageView getBianji_iv() {
			return bianji_iv;
		}
		public void setBianji_iv(ImageView bianji_iv) {
			this.bianji_iv = bianji_iv;
		}
		public TextView getBianji_tv() {
			return bianji_tv;
		}
		public void setBianji_tv(TextView bianji_tv) {
			this.bianji_tv = bianji_tv;
		}
		public LinearLayout getDel_ll() {
			return del_ll;
		}
		public void setDel_ll(LinearLayout del_ll) {
			this.del_ll = del_ll;
		}
		public ImageView getDel_iv() {
			return del_iv;
		}
		public void setDel_iv(ImageView del_iv) {
			this.del_iv = del_iv;
		}
		public TextView getDel_tv() {
			return del_tv;
		}
		public void setDel_tv(TextView del_tv) {
			this.del_tv = del_tv;
		}
	}

	/**
	 * Confirmation callback shared by all rows, run when the user accepts the delete dialog.
	 */
	ScoreShopAddressDeleteDialog.dialogListener listener = new ScoreShopAddressDeleteDialog.dialogListener() {
		
		@Override
		public void dialogOk() {
			
			// Passes the handler, the address id and the stored index, so the HTTP helper can
			// report the result back through h along with the row position.
			scoreShopForYiPinHttp.deleteAddress(h, addresses.get(possion).getId(), possion);
		}
	};
	
}
