/*
 * Binds order records to list rows showing each order's time, product name, a masked order number,
 * its premium and a pay button. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag. It decrypts each order number with DES before masking it. A pay tap hands the row's
 * position, order number and product name back to the hosting activity.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.MyOrderBeanNew;
import com.calvolia.mscapp.carlife.personalview.PersonalMyOrderActivity;
import com.calvolia.mscapp.carlife.utils.DES;

import java.util.List;

public class PolicyOtherListAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderBeanNew> myOrderBeanNews;

    public PolicyOtherListAdapter(Context contexts, List<MyOrderBeanNew> list) {
        super();
        context = contexts;
        myOrderBeanNews = list;
    }

    @Override
    public int getCount() {
        return myOrderBeanNews.size();
    }

    @Override
    public Object getItem(int position) {
        return myOrderBeanNews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The layout is inflated and its five child views looked up only for a new row; a recycled
        // row reuses the holder stored as its tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_my_order_other_itme, null);
            holder.data = (TextView) convertView
                    .findViewById(R.id.personal_myorder_other_content_item_data_tv);
            holder.name = (TextView) convertView
                    .findViewById(R.id.personal_myorder_other_content_item_xianzhong_tv);
            holder.orderNum = (TextView) convertView
                    .findViewById(R.id.personal_myorder_other_content_item_ordernum_tv);
            holder.allCash = (TextView) convertView
                    .findViewById(R.id.personal_myorder_other_content_item_allcash_tv);
            holder.toPay = (ImageView) convertView
                    .findViewById(R.id.personal_myorder_other_paybtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.data.setText(myOrderBeanNews.get(position).getTime());
        holder.name.setText(myOrderBeanNews.get(position).getProductName());
        try {
            // Decryption, masking and the premium share one try block. If any of them throws, for
            // example when the decrypted number is shorter than three characters, the trace is
            // printed. This row's order number and premium then keep whatever text the recycled
            // view last showed.
            String OrderNo = DES.decrypt(myOrderBeanNews.get(position).getOrderNo());
            String namef = OrderNo.substring(0, 3);
            String namee = OrderNo.substring(OrderNo.length() - 3, OrderNo.length());
            // Keeps the first and last three characters with a fixed eight asterisks between them,
            // e.g. "ABC1234567XYZ" becomes "ABC********XYZ".
            holder.orderNum.setText(namef + "********" + namee);
            holder.allCash.setText(myOrderBeanNews.get(position).getPremium());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is replaced on every bind, so a recycled button points at the current
        // position. The cast requires the adapter's context to be a PersonalMyOrderActivity. The
        // order number passed on is the still-encrypted value from the bean, not the decrypted
        // one.
        holder.toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PersonalMyOrderActivity) context).stepOtherPay(position, myOrderBeanNews.get(position).getOrderNo(), myOrderBeanNews.get(position).getProductName());
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView data;
        private TextView name;
        private TextView orderNum;
        private TextView allCash;
        private ImageView toPay;
    }
}
