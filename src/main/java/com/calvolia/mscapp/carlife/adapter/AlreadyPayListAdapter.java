/*
 * Builds one row per PayPolicyBean showing the policy number, the risk name, an icon chosen from
 * that name and a shortened end date. getItemView reads each value straight from the list at the
 * given position and writes it into a freshly inflated item_mypolicy_personal row through a
 * ViewHolder. The startDate and endDate fields are overwritten on each call and serve only as
 * working values for the current row.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.PayPolicyBean;

import java.util.List;

public class AlreadyPayListAdapter extends BaseListAdapter<PayPolicyBean> {

    private  Context context;
    private List<PayPolicyBean> list;
    private String startDate;
    private String endDate;

    public AlreadyPayListAdapter(List<PayPolicyBean> list, Context context) {
        super(list, context);
        this.list = list;
        this.context = context;
    }

    // 为textview等设置数据
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view  = inflater.inflate(R.layout.item_mypolicy_personal, null);
        ViewHolder holder = new ViewHolder(view);

        String noStr = list.get(position).getPolicyNo();
        // riskcName must be non-null because equals is called on it; "商业险" and "交强险" each get
        // their own icon and any other name falls back to icon_else.
        if (list.get(position).getRiskcName().equals("商业险")) {
            holder.imageView.setImageResource(R.drawable.icon_sy);
        } else if (list.get(position).getRiskcName().equals("交强险")){
            holder.imageView.setImageResource(R.drawable.icon_jq);
        } else {
            holder.imageView.setImageResource(R.drawable.icon_else);
        }

        holder.danhaotv.setText(noStr);
        holder.xianzhongtv.setText(list.get(position).getRiskcName());

        // Both dates must be non-null since length() is called on them; a value longer than 11
        // characters is cut to its first 10, so a 19-character value keeps characters 0 to 9,
        // while a value of 11 characters or fewer is used whole.
        if (list.get(position).getStartDate().length()>11) {
            startDate = list.get(position).getStartDate().substring(0, 10);
        } else {
            startDate = list.get(position).getStartDate();
        }

        if (list.get(position).getEndDate().length()>11) {
            endDate = list.get(position).getEndDate().substring(0, 10);
        } else {
            endDate = list.get(position).getEndDate();
        }

        holder.datetv.setText(endDate);
        return view;
    }


    private static class ViewHolder{
        private TextView danhaotv;
        private TextView xianzhongtv;
        private TextView datetv;
        private ImageView imageView;

        public ViewHolder(View iteView) {
            danhaotv = (TextView) iteView.findViewById(R.id.mypolicy_number_item);
            xianzhongtv = (TextView) iteView.findViewById(R.id.mypolicy_title_item);
            datetv = (TextView) iteView.findViewById(R.id.mypolicy_enddate_item);
            imageView = (ImageView) iteView.findViewById(R.id.mypolicy_img_item);
        }

    }
}
