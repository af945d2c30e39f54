/*
 * Fills list rows with referral records: a phone number, the getIsLogged value, two reward amounts
 * and one of two bind-state images. Rows are recycled through a ViewHolder kept in the view's tag.
 * All texts and both image visibilities are set on every bind, so nothing carries over from the
 * record a view showed before.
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
import com.calvolia.mscapp.carlife.basebean.ResultsTheQueryBean2;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

public class PromotionOfRecordListAdapter extends BaseAdapter {

    private ImageManager mManager = null;

    public Context context;

    /**
     * Held by reference and read on every call; getCount needs it to be non-null.
     */
    public List<ResultsTheQueryBean2.DataBean> dataList;

    public PromotionOfRecordListAdapter(Context context, List<ResultsTheQueryBean2.DataBean> datas) {
        this.context = context;
        this.dataList = datas;
        mManager = new ImageManager(context);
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

            convertView = View.inflate(context, R.layout.promotion_of_record_item, null);

            holder = new ViewHolder();

            holder.tv_myfriend_phone = (TextView) convertView.findViewById(R.id.tv_myfriend_phone);
            holder.tv_myfiend_time = (TextView) convertView.findViewById(R.id.tv_myfiend_time);
            holder.tv_singleAmount = (TextView) convertView.findViewById(R.id.tv_singleAmount);
            holder.tv_excitationIntegral = (TextView) convertView.findViewById(R.id.tv_excitationIntegral);
            holder.iv_bindCar = (ImageView) convertView.findViewById(R.id.iv_bindCar);
            holder.iv_no_bindCar = (ImageView) convertView.findViewById(R.id.iv_no_bindCar);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tv_myfriend_phone.setText(dataList.get(position).getMobile());

        holder.tv_myfiend_time.setText(dataList.get(position).getIsLogged());

        // Empty or null amounts display as zero. Otherwise the value gets the same prefix and
        // suffix, e.g. a single amount "50" shows "+50元出单" and an integral "20" shows "+20积分".
        holder.tv_singleAmount.setText(TextUtils.isEmpty(dataList.get(position).getSingleAmount()) ? "+0元出单" : "+" + dataList.get(position).getSingleAmount() + "元出单");
        holder.tv_excitationIntegral.setText(TextUtils.isEmpty(dataList.get(position).getExcitationIntegral()) ? "+0积分" : "+" + dataList.get(position).getExcitationIntegral() + "积分");


        // The bind value is printed to standard output for every bound row before it is tested.
        String bindCar = dataList.get(position).getBindCar();
        System.out.println("是否绑车"+bindCar);
        // Only an exact match with "已绑车" shows iv_bindCar, and any other non-null value shows
        // iv_no_bindCar; a null value throws here. Both images are set each time so a recycled row
        // never shows both or neither.
        if (dataList.get(position).getBindCar().equals("已绑车")) {
            holder.iv_bindCar.setVisibility(View.VISIBLE);
            holder.iv_no_bindCar.setVisibility(View.GONE);
        } else {
            holder.iv_bindCar.setVisibility(View.GONE);
            holder.iv_no_bindCar.setVisibility(View.VISIBLE);

        }

        return convertView;
    }

    static class ViewHolder {



        public TextView tv_myfriend_phone;
        public TextView tv_myfiend_time;
        public TextView tv_singleAmount;
        public TextView tv_excitationIntegral;
        public ImageView iv_bindCar;
        public ImageView iv_no_bindCar;

    }
}
