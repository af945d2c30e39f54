/*
 * Builds one view per OtherPolicysBean, showing the policy number, the risk name with a matching
 * icon, and the end date cut to its first 10 chars when both dates are long enough. Each call
 * inflates a fresh row from the inflater of BaseListAdapter and ignores convertView, so no view
 * state carries from one row to the next.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysBean;

import java.util.List;

public class OtherPayListAdapter extends BaseListAdapter<OtherPolicysBean>{
    /**
     * The same list handed to the base class; rows are read from it by position.
     */
    private List<OtherPolicysBean> list;
    private Context context;
    public OtherPayListAdapter(List<OtherPolicysBean> list, Context context) {
        super(list, context);
        this.list = list;
        this.context = context;
    }
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_mypolicy_personal, null);
        ViewHolder holder=new ViewHolder(view);
        String noStr = list.get(position).getPolicyNo();
        // getRiskcName must be non-null; any name other than the two known ones gets icon_else.
        if (list.get(position).getRiskcName().equals("商业险")){
            holder.imageView.setImageResource(R.drawable.icon_sy);
        }else if(list.get(position).getRiskcName().equals("交强险")){
            holder.imageView.setImageResource(R.drawable.icon_jq);
        }else{
            holder.imageView.setImageResource(R.drawable.icon_else);
        }
        holder.danhaotv.setText(noStr);
        holder.xianzhongtv.setText(list.get(position).getRiskcName());
        // If either date is null the date view keeps its inflated text.
        if (list.get(position).getStartDate() != null &&  list.get(position).getEndDate() != null) {
            // Both dates must be longer than 11 chars; then only chars 0 to 9 of the end date
            // show, so a 19-char end date is cut to 10. Otherwise the end date shows whole.
            if (list.get(position).getStartDate().length() > 11 && list.get(position).getEndDate().length() > 11) {
                holder.datetv.setText(list.get(position).getEndDate().substring(0, 10));
            }else{
                holder.datetv.setText(list.get(position).getEndDate());
            }
        }
        return view;
    }

    private static class ViewHolder{
        private TextView danhaotv,xianzhongtv,datetv;
        private ImageView imageView;
        public ViewHolder(View iteView) {
            danhaotv = (TextView) iteView.findViewById(R.id.mypolicy_number_item);
            xianzhongtv = (TextView) iteView.findViewById(R.id.mypolicy_title_item);
            datetv = (TextView) iteView.findViewById(R.id.mypolicy_enddate_item);
            imageView=(ImageView) iteView.findViewById(R.id.mypolicy_img_item);
        }
    }
}
