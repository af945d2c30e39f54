/*
 * Builds one row per MyOrderBean: a date, the 商业险 and 交强险 proposal numbers, each section shown
 * only when such a policy is present, and the total of all premiums plus CarShipTax. The pay
 * button hands the order's position and its first policy's proposal number and insured name to the
 * PersonalMyOrderActivity that context must be. Each call inflates a fresh row, so section
 * visibility starts from the layout every time.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.personal.bean.MyOrderBean;
import com.calvolia.mscapp.carlife.personalview.PersonalMyOrderActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Unpaid orders. Each MyOrderBean holds its policies as NoPayPolicyBean entries.
 */
public class PolicyListAdapter extends BaseListAdapter<MyOrderBean>{
    private List<MyOrderBean> list;
    private Context context;
    public PolicyListAdapter(List<MyOrderBean> list, Context context) {
        super(list, context);
        this.list = list;
        this.context = context;
    }
    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored; a new row is inflated on every call.
        View view = inflater.inflate(R.layout.activity_my_order_itme, null);
        ViewHolder holder=new ViewHolder(view);

        // The .00 pattern always prints two decimals and no forced leading zero: 1234.5 prints
        // 1234.50, and 0 prints .00.
        DecimalFormat df   = new DecimalFormat(".00");
        double price=0;
        // Policies are read in order; an empty list leaves the date unset and the total at .00.
        for (int i=0;i<list.get(position).getPolicy().size();i++) {
            // The first policy sets the date, but any 商业险 or 交强险 policy overwrites it, so the last
            // of those wins.
            if(i==0){
                holder.datetv.setText(list.get(position).getPolicy().get(i).getInputDate());
            }
            if(list.get(position).getPolicy().get(i).getRiskcName().equals("商业险")){//商业险保单编号
                holder.datetv.setText(list.get(position).getPolicy().get(i).getInputDate());
                // The proposal number goes through StringUtil.getPolicyNo before display; the
                // section keeps its layout visibility unless a 商业险 policy is found.
                holder.busnessnum_tv.setText(StringUtil.getPolicyNo(list.get(position).getPolicy().get(i).getProposalNo()));
                holder.busness_ll.setVisibility(View.VISIBLE);
            }
            if(list.get(position).getPolicy().get(i).getRiskcName().equals("交强险")){//交强险保单编号
                holder.datetv.setText(list.get(position).getPolicy().get(i).getInputDate());
                holder.strongnum_tv.setText(StringUtil.getPolicyNo(list.get(position).getPolicy().get(i).getProposalNo()));
                holder.jiaoqiang_ll.setVisibility(View.VISIBLE);
            }
            //总计
            price+=Double.parseDouble(list.get(position).getPolicy().get(i).getSumPremium());//保费
            // The premium above is parsed unconditionally, so it must be numeric or parseDouble
            // throws; CarShipTax is optional and skipped when null or empty. A premium of 950 with
            // a tax of 300 adds 1250.
            if(list.get(position).getPolicy().get(i).getCarShipTax()!=null&&!list.get(position).getPolicy().get(i).getCarShipTax().equals("")){
                price+=Double.parseDouble(list.get(position).getPolicy().get(i).getCarShipTax());//车船税
            }
        }
        holder.allcash_tv.setText(String.valueOf(df.format(price)));

        //去支付点击事件
        holder.paybtn.setOnClickListener(new View.OnClickListener() {
            // Reads policy 0 at click time, so the order must hold at least one policy, and
            // context must be a PersonalMyOrderActivity for the cast.
            @Override
            public void onClick(View v) {
                ((PersonalMyOrderActivity)context).stepPay(position,list.get(position).getPolicy().get(0).getProposalNo(),list.get(position).getPolicy().get(0).getInsuredName());
            }
        });
        return view;
    }

    /**
     * Looks up the row views once per freshly inflated row.
     */
    private static class ViewHolder{
        private TextView datetv,busnessnum_tv,strongnum_tv,allcash_tv;
        private FrameLayout paybtn;
        private LinearLayout jiaoqiang_ll,busness_ll;
        public ViewHolder(View iteView) {
            datetv = (TextView) iteView.findViewById(R.id.personal_myorder_content_item_data_tv);
            busnessnum_tv = (TextView) iteView.findViewById(R.id.personal_myorder_busnessnum_tv);
            strongnum_tv = (TextView) iteView.findViewById(R.id.personal_myorder_strongnum_tv);
            allcash_tv=(TextView) iteView.findViewById(R.id.personal_myorder_content_item_allcash_tv);
            paybtn=(FrameLayout) iteView.findViewById(R.id.personal_myorder_paybtn);
            jiaoqiang_ll=(LinearLayout) iteView.findViewById(R.id.personal_myorder_content_item_jiaoqiang_ll);
            busness_ll=(LinearLayout) iteView.findViewById(R.id.personal_myorder_content_item_shangye_ll);
        }
    }
}
