/*
 * Binds the user's exchange records, one per row, showing the product image, name, points, a
 * status text and the date part of the order time. getView caches child views in a ViewHolder,
 * starts each image load through ScoreShopLoadImageUtil, and maps the record's type code to a
 * status label.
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
import com.calvolia.mscapp.carlife.scoreshop.beans.ProductSelectOrder;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;

import java.util.List;

//兑换记录 Listview 适配器
@SuppressWarnings("ALL")
public class ScoreShopExchangeRecordAdapter extends BaseAdapter{

    private Context context;
    /**
     * Backing list read by position in every getView call; it is set once in the constructor.
     */
    private List<ProductSelectOrder> productSelectOrders;
    private ScoreShopLoadImageUtil imageUtil;

    public ScoreShopExchangeRecordAdapter(Context contexts,  List<ProductSelectOrder> productSelectOrderss) {
        this.context=contexts;
        this.productSelectOrders=productSelectOrderss;
        // One loader serves every row, and each bind asks it to load that record's image into the
        // row's ImageView.
        imageUtil=new ScoreShopLoadImageUtil(context);
    }

    @Override
    public int getCount() {
        return productSelectOrders.size();
    }

    @Override
    public Object getItem(int i) {

        return productSelectOrders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Child views are found once per inflated row and stored in its tag, so recycled rows only
        // rebind data.
        final ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.activity_score_shop_exchange_record_item,null);
            holder=new ViewHolder();
            holder.setExchangeiv((ImageView) view.findViewById(R.id.activity_scoreshop_exchangerecord_item_iv));
            holder.setExchangeNametv((TextView) view.findViewById(R.id.activity_scoreshop_exchangerecord_item_name_tv));
            holder.setExchangeScoretv((TextView) view.findViewById(R.id.activity_scoreshop_exchangerecord_item_score_tv));
            holder.setExchangeOrdertv((TextView) view.findViewById(R.id.activity_scoreshop_exchangerecord_item_ordertype_tv));
            holder.setExchangeDatetv((TextView) view.findViewById(R.id.activity_scoreshop_exchangerecord_item_date_tv));

            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }

        // The image load is started on every bind, so a recycled row receives the new record's
        // picture.
        imageUtil.getUrlImageView(productSelectOrders.get(i).getImage(),holder.getExchangeiv());
        holder.getExchangeNametv().setText(productSelectOrders.get(i).getPname());
        holder.getExchangeScoretv().setText(productSelectOrders.get(i).getPoints());
        // Type "0" maps to 已下单, "99" to 已发货 and "101" to 兑换成功; any other code leaves the status
        // text the recycled row had.
        if(productSelectOrders.get(i).getType().equals("0")){
            holder.getExchangeOrdertv().setText("已下单");
        }else if(productSelectOrders.get(i).getType().equals("99")){
            holder.getExchangeOrdertv().setText("已发货");
        }else if(productSelectOrders.get(i).getType().equals("101")){
            holder.getExchangeOrdertv().setText("兑换成功");
        }

        // 只显示日期部分，没有空格时显示完整时间
        try {
            // When the time has no space, indexOf gives -1 and substring(0, -1) throws
            // StringIndexOutOfBoundsException, which the catch turns into showing the whole
            // string; for "A B" the row shows "A".
            holder.getExchangeDatetv().setText(productSelectOrders.get(i).getTime().substring(0,productSelectOrders.get(i).getTime().indexOf(" ")));
        } catch (Exception e) {
            e.printStackTrace();
            holder.getExchangeDatetv().setText(productSelectOrders.get(i).getTime());
        }

        return view;
    }

    /**
     * Caches the image and four text views of a row for reuse on recycled rows.
     */
    private class ViewHolder{
        private ImageView exchangeiv;
        private TextView exchangeNametv;
        private TextView exchangeScoretv;
        private TextView exchangeOrdertv;
        private TextView exchangeDatetv;

        public ImageView getExchangeiv() {
            return exchangeiv;
        }

        public void setExchangeiv(ImageView exchangeiv) {
            this.exchangeiv = exchangeiv;
        }

        public TextView getExchangeNametv() {
            return exchangeNametv;
        }

        public void setExchangeNametv(TextView exchangeNametv) {
            this.exchangeNametv = exchangeNametv;
        }

        public TextView getExchangeScoretv() {
            return exchangeScoretv;
        }

        public void setExchangeScoretv(TextView exchangeScoretv) {
            this.exchangeScoretv = exchangeScoretv;
        }

        public TextView getExchangeOrdertv() {
            return exchangeOrdertv;
        }

        public void setExchangeOrdertv(TextView exchangeOrdertv) {
            this.exchangeOrdertv = exchangeOrdertv;
        }

        public TextView getExchangeDatetv() {
            return exchangeDatetv;
        }

        public void setExchangeDatetv(TextView exchangeDatetv) {
            this.exchangeDatetv = exchangeDatetv;
        }
    }
}
