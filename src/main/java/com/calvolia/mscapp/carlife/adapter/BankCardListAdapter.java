/*
 * Feeds a RecyclerView with bank card rows built from BankCardList.DataBean items, each showing a
 * logo, the bank name, account, holder name, mobile and a marker for the default card. The list
 * given to the constructor is kept by reference, so getItemCount and binding follow its current
 * contents and the caller must notify the adapter after changing it. An optional
 * OnItemClickLitener set through setOnItemClickLitener receives row clicks, and the ImageManager
 * made in the constructor loads logos from URLs with a placeholder drawable.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.BankCardList;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.ViewHolder> {


    /**
     * Null until setOnItemClickLitener is called, and rows bound while it is null get no click
     * listener.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public Context context;
    public List<BankCardList.DataBean> dataList;
    private ImageManager mManager = null;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public BankCardListAdapter(Context context,List<BankCardList.DataBean> mDatas) {
        this.context = context;
        this.dataList = mDatas;
        mManager = new ImageManager(context);
    }

    @Override
    public BankCardListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.my_bank_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        mManager.loadUrlImage3(dataList.get(position).getBankLogo(),holder.iv_bank_logo,R.drawable.my_bank_zhaoshang);
        holder.tv_bank_name.setText(dataList.get(position).getBankName());
        holder.tv_bank_number.setText(dataList.get(position).getBankAccount());
        holder.tv_bank_user_name.setText(dataList.get(position).getAccountName());
        holder.tv_bank_user_phone.setText(dataList.get(position).getMobile());
        mManager.loadUrlImage3(dataList.get(position).getBankLogo(),holder.iv_bank_logo,R.drawable.my_bank);
        // isDefault must be non-null; only the exact value "默认" shows the marker, and the else
        // branch hides it so a recycled row does not keep an earlier card's marker.
        if(dataList.get(position).getIsDefault().equals("默认")){
            holder.iv_bank_state.setVisibility(View.VISIBLE);
        }else{
            holder.iv_bank_state.setVisibility(View.GONE);
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            // The callback is checked at bind time, so a listener set after a row was bound
            // reaches that row only once it is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when the click happens rather than taken from binding,
                    // so the index stays right if items moved after the row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        }

    }

    @Override
    public int getItemCount()
    {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView iv_bank_logo,iv_bank_state;
        public TextView tv_bank_name,tv_bank_number,tv_bank_user_name,tv_bank_user_phone;
        public LinearLayout bank_background;

        public ViewHolder(View view)
        {
            super(view);
            iv_bank_logo = (ImageView) view.findViewById(R.id.iv_bank_logo);
            tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
            iv_bank_state = (ImageView) view.findViewById(R.id.iv_bank_state);
            tv_bank_number = (TextView) view.findViewById(R.id.tv_bank_number);
            tv_bank_user_name = (TextView) view.findViewById(R.id.tv_bank_user_name);
            tv_bank_user_phone = (TextView) view.findViewById(R.id.tv_bank_user_phone);
            bank_background = (LinearLayout) view.findViewById(R.id.bank_background);
        }
    }


    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
}
