/*
 * Shows bank cards through a BaseAdapter with the account number, holder name and mobile partly
 * masked, plus a logo, a background image and a default-card marker. getView recycles rows through
 * a tagged ViewHolder and reads every value from the list held by reference, and both images per
 * row go through the ImageManager made in the constructor.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.BankCardList;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

public class BankCardListAdapter1 extends BaseAdapter {


    private OnItemClickLitener mOnItemClickLitener;
    public Context context;
    public List<BankCardList.DataBean> dataList;
    private ImageManager mManager = null;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public BankCardListAdapter1(Context context,List<BankCardList.DataBean> mDatas) {
        this.context = context;
        this.dataList = mDatas;
        mManager = new ImageManager(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
       ViewHolder holder = null;
        // New rows look up their views once and keep them in the tag, and recycled rows reuse that
        // holder, so every value below is set again on each call.
        if (view == null){
            view = View.inflate(context, R.layout.my_bank_list_item, null);
            holder = new ViewHolder();
            holder.iv_bank_logo = (ImageView) view.findViewById(R.id.iv_bank_logo);
            holder.tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
            holder.iv_bank_state = (ImageView) view.findViewById(R.id.iv_bank_state);
            holder.tv_bank_number = (TextView) view.findViewById(R.id.tv_bank_number);
            holder.tv_bank_user_name = (TextView) view.findViewById(R.id.tv_bank_user_name);
            holder.tv_bank_user_phone = (TextView) view.findViewById(R.id.tv_bank_user_phone);
            holder.bank_background = (ImageView) view.findViewById(R.id.bank_background);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        BankCardList.DataBean item=dataList.get(position);
        mManager.loadUrlImage3(item.getBankLogo(),holder.iv_bank_logo,R.drawable.bank_logo);
        holder.tv_bank_name.setText(item.getBankName());
        // The account keeps its first 3 and last 4 characters, so 1234567890123456 becomes 123
        // **** **** 3456; it must be non-null and at least 4 characters long or substring throws.
        String bankCardBefore = item.getBankAccount().substring(0,3);
        String bankCardAfter = item.getBankAccount().substring(item.getBankAccount().length()-4, item.getBankAccount().length());
        holder.tv_bank_number.setText(bankCardBefore + " **** **** " + bankCardAfter);

        // Only the last character of the name is kept: length 2 gives one star, length 3 gives
        // two, and any other length, 1 or 4 and up, gives three, so ABCD shows as ***D; an empty
        // name throws.
        String str1 = item.getAccountName().substring(item.getAccountName().length()-1);
        if(item.getAccountName().length()==2){
            holder.tv_bank_user_name.setText("*"+str1);
        }else if(item.getAccountName().length()==3){
            holder.tv_bank_user_name.setText("**"+str1);
        }else{
            holder.tv_bank_user_name.setText("***"+str1);
        }

        // The mobile keeps characters 0 to 2 and everything from index 7 on, so 12345678901 shows
        // as 123 **** 8901; it needs at least 7 characters.
        String userPhoneBefore = item.getMobile().substring(0,3);
        String userPhoneAfter = item.getMobile().substring(7, item.getMobile().length());
        holder.tv_bank_user_phone.setText(userPhoneBefore + " **** " + userPhoneAfter);
        mManager.loadUrlImage3(dataList.get(position).getBankBackGround(),holder.bank_background,R.drawable.my_bank);
        // Only the exact value "yes" shows the marker, and the else branch clears it on recycled
        // rows.
        if(dataList.get(position).getIsDefault().equals("yes")){
            holder.iv_bank_state.setVisibility(View.VISIBLE);
        }else{
            holder.iv_bank_state.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    static class ViewHolder
    {

        public ImageView iv_bank_logo,iv_bank_state;
        public TextView tv_bank_name,tv_bank_number,tv_bank_user_name,tv_bank_user_phone;
        public ImageView bank_background;

    }



    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
}
