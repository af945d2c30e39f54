/*
 * Binds saved delivery addresses, one per row, from the list given to the constructor or later to
 * setData. getView reuses row views through a ViewHolder, shows or hides the row icon from the
 * entry's TAG value, and writes name, phone and a joined address line.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopAddressActivity;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopMyAddress;

import java.util.List;

//收获地址 Listview的适配器
@SuppressWarnings("ALL")
public class ScoreShopAddressItemAdapter extends BaseAdapter{

    private Context context;

    /**
     * Backing list; getCount, getItem and getView all read it directly, so it must not be null
     * once the list is shown.
     */
    private  List<ScoreShopMyAddress> addresses;

    public ScoreShopAddressItemAdapter(ScoreShopAddressActivity scoreShopAddressActivity,  List<ScoreShopMyAddress> add) {
        this.context=scoreShopAddressActivity;
        this.addresses=add;
    }

    /**
     * Replaces the backing list only; no redraw is requested here.
     */
    public void setData(  List<ScoreShopMyAddress> add){
        this.addresses=add;
        Log.i("tag","==1=add=");
    }



    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Child views are looked up once at inflation and cached in the tag, so a recycled row only
     * rebinds text and icon visibility.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.activity_score_shop_address_item,null);
            holder=new ViewHolder();
            holder.setIcon((ImageView) view.findViewById(R.id.scoreshop_address_item_icon_iv));
            holder.setName((TextView) view.findViewById(R.id.scoreshop_address_item_name_tv));
            holder.setPhone((TextView) view.findViewById(R.id.scoreshop_address_item_phonenum_tv));
            holder.setAddress((TextView) view.findViewById(R.id.scoreshop_address_item_address_tv));

            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }

        Log.i("tag",addresses.get(i).getTAG()+"==1=add==2=");

        // TAG 1 shows the icon and TAG 0 hides it; any other value leaves the visibility the
        // recycled row already had.
        if(addresses.get(i).getTAG()==1){
            holder.getIcon().setVisibility(View.VISIBLE);
        }else if(addresses.get(i).getTAG()==0){
            holder.getIcon().setVisibility(View.GONE);
        }
                        holder.getName().setText(addresses.get(i).getName());
                        holder.getPhone().setText(addresses.get(i).getPhone());
                        // Province, city, district and street are joined without separators into
                        // one line.
                        holder.getAddress().setText(addresses.get(i).getProvinceName()+
                                addresses.get(i).getCityName()
                                +addresses.get(i).getDistrictName()+addresses.get(i).getAddress());


        return view;
    }

    /**
     * Caches the icon and three text views found at inflation for reuse on recycled rows.
     */
    private class ViewHolder{
        private ImageView icon;
        private TextView name;
        private TextView phone;
        private TextView address;

        public ImageView getIcon() {
            return icon;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
        }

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
    }
}
