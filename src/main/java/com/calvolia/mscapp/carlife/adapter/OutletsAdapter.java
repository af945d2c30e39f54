/*
 * Fills one row per OutletsBean.DataBean with the outlet name, its distance in km, its address and
 * two pairs of action buttons. In each pair exactly one button is visible: the active go-here
 * button only when the outlet has coordinates, the active call button only when it has a phone.
 * Taps on the active buttons go to the OutletsActivity that mContext must be, carrying the name
 * with the coordinates or the phone number.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.OutletsBean;
import com.calvolia.mscapp.carlife.ui.OutletsActivity;

import java.text.DecimalFormat;
import java.util.List;

public class OutletsAdapter extends RecyclerView.Adapter<OutletsAdapter.ViewHolder>{
    /**
     * Must be non-null, as getItemCount reads its size directly.
     */
    private List<OutletsBean.DataBean> dataBeanList;
    /**
     * Holds only the most recently inflated row.
     */
    private View mView;
    //网点Activity上下文
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * context must be an OutletsActivity, since both button listeners cast it.
     */
    public OutletsAdapter(Context context, List<OutletsBean.DataBean> dataBeanList){
        this.dataBeanList = dataBeanList;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public OutletsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row's layout params are resolved for
        // the RecyclerView.
        mView = inflater.inflate(R.layout.outletslist_item,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getObj() and getTag() must be non-null for every row.
        final OutletsBean.DataBean dataBeanlist = dataBeanList.get(position);
        //公司
        holder.tv_company.setText(dataBeanlist.getObj().getTag().getName());
        //距离
        Float aFloat = Float.valueOf(dataBeanlist.getDis()+"");
        // getDis is read through its string form into a Float and divided by 1000, so metres
        // become km: 1234 gives 1.234.
        float v = aFloat / 1000;
        // The #.0 pattern keeps one decimal and forces no leading zero: 1.234 prints 1.2, while
        // 500 m prints .5.
        DecimalFormat format = new DecimalFormat("#.0");
        String s = format.format(v);
        holder.tv_dis.setText(s+"km");
        //地址
        holder.tv_address.setText(dataBeanlist.getObj().getTag().getAddress());
        //去这里+是否有坐标
        if(dataBeanlist.getObj().getGeom().getCoordinates().size() == 0){
            // An empty coordinate list swaps in the inactive button in place of go-here.
            holder.ib_no_go_here.setVisibility(View.VISIBLE);
            holder.ib_go_here.setVisibility(View.GONE);
        }else {
            holder.ib_no_go_here.setVisibility(View.GONE);
            holder.ib_go_here.setVisibility(View.VISIBLE);
        }
        //打电话+是否有电话
        Boolean isPhone = TextUtils.isEmpty(dataBeanlist.getObj().getTag().getPhone());
        // A null or empty phone hides the active call button and shows the inactive one.
        if(isPhone){
            holder.ib_call_phone.setVisibility(View.GONE);
            holder.ib_no_call_phone.setVisibility(View.VISIBLE);
        }else {
            holder.ib_call_phone.setVisibility(View.VISIBLE);
            holder.ib_no_call_phone.setVisibility(View.GONE);
        }
        //去这里
        holder.ib_go_here.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OutletsActivity)mContext).goHere(dataBeanlist.getObj().getTag().getName(),dataBeanlist.getObj().getGeom().getCoordinates());
            }
        });
        // Only the active buttons get listeners, so the inactive ones do nothing here.
        holder.ib_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OutletsActivity)mContext).callPhone(dataBeanlist.getObj().getTag().getPhone());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    //查询条目中控件
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_company;
        private TextView tv_dis;
        private TextView tv_address;
        private ImageButton ib_go_here;
        private ImageButton ib_no_go_here;
        private ImageButton ib_call_phone;
        private ImageButton ib_no_call_phone;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_dis = itemView.findViewById(R.id.tv_dis);
            tv_address = itemView.findViewById(R.id.tv_address);

            ib_go_here = itemView.findViewById(R.id.ib_go_here);
            ib_no_go_here = itemView.findViewById(R.id.ib_no_go_here);;
            ib_call_phone = itemView.findViewById(R.id.ib_call_phone);
            ib_no_call_phone = itemView.findViewById(R.id.ib_no_call_phone);
        }
    }

}
