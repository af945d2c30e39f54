/*
 * Fills list rows with policy records: a plate number, premium, two due times and one of two
 * expiry badges. Row views are created once and then recycled through a ViewHolder stored in the
 * view's tag. Each bind therefore sets every text and every visibility again, clearing what the
 * previous record left. Plates other than the literal "新车" are masked before display.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.PromotionOfRecordInfoBean;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

public class PromotionOfRecordInfoListAdapter extends BaseAdapter {


    private ImageManager mManager = null;

    public Context context;


    /**
     * Public and held by reference, so outside code can read or replace it; getView indexes it by
     * position on every call.
     */
    public List<PromotionOfRecordInfoBean.DataBean> dataList;


    public PromotionOfRecordInfoListAdapter(Context context, List<PromotionOfRecordInfoBean.DataBean> datas) {
        this.context = context;
        this.dataList = datas;
        mManager  = new ImageManager(context);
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

        ViewHolder holder;

        if (null == convertView) {

            convertView = View.inflate(context, R.layout.my_friend_info_warranty_item,
                    null);

            holder = new ViewHolder();

            holder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
            holder.tv_premium = (TextView) convertView.findViewById(R.id.tv_premium);
            holder.tv_jq_time = (TextView) convertView.findViewById(R.id.tv_jq_time);
            holder.tv_sy_time = (TextView) convertView.findViewById(R.id.tv_sy_time);
            holder.tv_nodata = (TextView) convertView.findViewById(R.id.tv_nodata);
            holder.tv_guoqi = (ImageView) convertView.findViewById(R.id.tv_guoqi);
            holder.tv_no_guoqi = (ImageView) convertView.findViewById(R.id.tv_no_guoqi);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }




        holder.tv_jq_time.setText(dataList.get(position).getJqDuetime());
        // A plate equal to "新车" is shown unchanged. Anything else takes the masking branch, which
        // needs a non-null plate at least two characters long.
        if (!TextUtils.isEmpty(dataList.get(position).getLicenseNo()) && dataList.get(position).getLicenseNo().equals("新车")){
            holder.tv_car_number.setText(dataList.get(position).getLicenseNo());

        }else{
            // Keeps the first character and the last two with four asterisks between them, e.g.
            // "AB12345" becomes "A****45".
            String substring = dataList.get(position).getLicenseNo().substring(0, 1);
            String substring1 = dataList.get(position).getLicenseNo().substring(dataList.get(position).getLicenseNo().length() - 2, dataList.get(position).getLicenseNo().length());
            holder.tv_car_number.setText(substring+"****"+substring1);
        }




        holder.tv_premium.setText(dataList.get(position).getPremium());
        holder.tv_sy_time.setText(dataList.get(position).getSyDuetime());

        // A row is only bound when the list holds at least one item, so this hides the empty-state
        // text on every bound row.
        if (dataList != null && dataList.size() > 0) {
            holder.tv_nodata.setVisibility(View.GONE);
        } else {
            holder.tv_nodata.setVisibility(View.VISIBLE);

        }

        // getExpired must be non-null. "0" shows only tv_guoqi and "1" shows only tv_no_guoqi; any
        // other value hides both badges.
        if (dataList.get(position).getExpired().equals("0")) {
            holder.tv_guoqi.setVisibility(View.VISIBLE);

        } else {
            holder.tv_guoqi.setVisibility(View.GONE);

        }

        if (dataList.get(position).getExpired().equals("1")) {
            holder.tv_no_guoqi.setVisibility(View.VISIBLE);

        } else {
            holder.tv_no_guoqi.setVisibility(View.GONE);

        }





        return convertView;

    }

    static class ViewHolder {
        public TextView tv_nodata;
        public TextView tv_car_number;
        public TextView tv_premium;
        public TextView tv_sy_time;
        public TextView tv_jq_time;
        public ImageView tv_guoqi;
        public ImageView tv_no_guoqi;
    }
}
