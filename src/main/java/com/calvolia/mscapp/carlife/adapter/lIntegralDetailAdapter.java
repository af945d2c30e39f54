/*
 * Feeds a ListView with DetailModel rows in one of four modes, chosen by the type string given to
 * setList. The mode picks the layout. "other" uses item_recommend through RecommendHolder, and
 * every other mode uses activity_scoreshop_integral_item through ViewHolder. The mode also picks
 * which switch branch fills the row. Each item's integralChange is rewritten as a signed integer
 * before binding. In "income" and "all", that sign decides the icon, the title and the colour. In
 * "expend", the exchange status supplies the type text. "other" rows show recommendation and
 * rebate fields instead.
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
import com.calvolia.mscapp.carlife.personal.bean.DetailModel;

import java.util.ArrayList;

/**
 * 积分详情页面数据展示adapter
 */
public class lIntegralDetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DetailModel> list;
    /**
     * The mode string read by getView, both to choose the layout and to choose the binding branch.
     */
    private String type;

    /**
     * A null list is ignored and leaves the old type in place, so list and type only ever change
     * together. This must be called with a non-null list before the adapter is used, because
     * getCount and getView read list without a check. It does not notify observers itself.
     */
    public void setList(ArrayList<DetailModel> templist,String types) {
        if (templist != null) {
            this.list = templist;
            this.type=types;
        }
    }

    public lIntegralDetailAdapter(Context contextws) {
        this.context = contextws;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, whatever the mode.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        RecommendHolder recommendHolder=null;
        // Both branches reuse a recycled row by reading its tag. The cast assumes the recycled row
        // was inflated for the same mode, with RecommendHolder for "other" and ViewHolder for all
        // other modes.
        if (type.equals("other")){
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
                recommendHolder=new RecommendHolder(convertView);
                convertView.setTag(recommendHolder);
            } else {
                recommendHolder = (RecommendHolder) convertView.getTag();
            }
        }else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_scoreshop_integral_item, null);
                holder = new ViewHolder();
                //详情图片
                holder.setScoreDetailiv((ImageView) convertView.findViewById(R.id.personal_detail_item_iv));
                //标题
                holder.setScoreDetailTitletv((TextView) convertView.findViewById(R.id.personal_detail_item_title_tv));
                //类型
                holder.setScoreDetailTypetv((TextView) convertView.findViewById(R.id.personal_detail_item_type_tv));
                //分数
                holder.setScoreDetailScoretv((TextView) convertView.findViewById(R.id.personal_detail_item_score_tv));
                //日期
                holder.setScoreDetailDatetv((TextView) convertView.findViewById(R.id.personal_detail_item_date_tv));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        }

        //截取的积分数据
        String integralChange=list.get(position).getIntegralChange();
        // This runs in every mode, including "other", so each item's integralChange must be an
        // integer string, optionally with a leading "-". Otherwise Integer.valueOf throws
        // NumberFormatException. The first character is dropped whenever a "-" appears anywhere.
        // Leading zeros are removed by the parse: "-050" becomes "-50" and "30" becomes "+30".
        if (integralChange.contains("-")){
            integralChange=integralChange.substring(1,integralChange.length());
            integralChange="-"+Integer.valueOf(integralChange);
        }else {
            integralChange="+"+Integer.valueOf(integralChange);
        }

        // A type matching no case leaves the row with whatever a recycled view last held.
        switch (type) {
            case "income":
                // After normalisation, a "-" marks a deduction. Deductions get the jifen1 icon,
                // the exchange title and one opaque ARGB colour. Gains get jifen2, the income
                // title and a second colour. The "all" case below repeats this exactly.
                if (integralChange.contains("-")){
                    holder.getScoreDetailiv().setImageResource(R.drawable.jifen1);
                    holder.getScoreDetailTitletv().setText("积分兑换");
                    holder.getScoreDetailTypetv().setText(list.get(position).getIntegralCName());
                    holder.getScoreDetailScoretv().setTextColor(0xffe75232);
                    holder.getScoreDetailScoretv().setText(integralChange);
                }else {
                    holder.getScoreDetailiv().setImageResource(R.drawable.jifen2);
                    holder.getScoreDetailTitletv().setText("积分收入");
                    holder.getScoreDetailTypetv().setText(list.get(position).getIntegralCName());
                    holder.getScoreDetailScoretv().setTextColor(0xff2093df);
                    holder.getScoreDetailScoretv().setText(integralChange);
                }

                holder.getScoreDetailDatetv().setText(list.get(position).getUpdateDate());
            break;
            case "expend":
                // Expend rows always use the exchange icon and colour, whatever the sign of the
                // change.
                holder.getScoreDetailiv().setImageResource(R.drawable.jifen1);
                holder.getScoreDetailTitletv().setText("积分兑换");
                // Only "yes", "no" and "exchange" set the type text. Any other status leaves the
                // text a recycled row already had. A null status throws on equals.
                if (list.get(position).getExchangeStatus().equals("yes")){
                    holder.getScoreDetailTypetv().setText("已兑换");
                }else if (list.get(position).getExchangeStatus().equals("no")){
                    holder.getScoreDetailTypetv().setText("未兑换");
                }else if (list.get(position).getExchangeStatus().equals("exchange")){
                    holder.getScoreDetailTypetv().setText("兑换中");
                }
                holder.getScoreDetailScoretv().setTextColor(0xffe75232);
                holder.getScoreDetailScoretv().setText(integralChange);
                holder.getScoreDetailDatetv().setText(list.get(position).getUpdateDate());
            break;
            case "all":
                // Same binding as "income", applied to the full mixed list.
                if (integralChange.contains("-")){
                    holder.getScoreDetailiv().setImageResource(R.drawable.jifen1);
                    holder.getScoreDetailTitletv().setText("积分兑换");
                    holder.getScoreDetailTypetv().setText(list.get(position).getIntegralCName());
                    holder.getScoreDetailScoretv().setTextColor(0xffe75232);
                    holder.getScoreDetailScoretv().setText(integralChange);
                }else {
                    holder.getScoreDetailiv().setImageResource(R.drawable.jifen2);
                    holder.getScoreDetailTitletv().setText("积分收入");
                    holder.getScoreDetailTypetv().setText(list.get(position).getIntegralCName());
                    holder.getScoreDetailScoretv().setTextColor(0xff2093df);
                    holder.getScoreDetailScoretv().setText(integralChange);
                }
                holder.getScoreDetailDatetv().setText(list.get(position).getUpdateDate());
            break;
            case  "other":
                // recommendHolder is only non-null when type is "other", and that is exactly when
                // this case runs, because the layout branch above also keys on "other".
                recommendHolder.tv_name.setText(list.get(position).getMobile());
                recommendHolder.tv_score.setText(list.get(position).getLevel());
                // Rebate points go through the same sign normalisation as integralChange. For
                // example, "-012" shows as "-12" and "8" shows as "+8". The value must parse as an
                // integer.
                String rebateIntegral=list.get(position).getRebateIntegral();
                if (rebateIntegral.contains("-")){
                    rebateIntegral=rebateIntegral.substring(1,rebateIntegral.length());
                    rebateIntegral="-"+Integer.valueOf(rebateIntegral);
                }else {
                    rebateIntegral="+"+Integer.valueOf(rebateIntegral);
                }
                recommendHolder.tv_count.setText(rebateIntegral);
                recommendHolder.tv_count2.setText(list.get(position).getRebaterate());
                recommendHolder.tv_type.setText(list.get(position).getPolcyName());
                recommendHolder.tv_price.setText(list.get(position).getPremium());
                recommendHolder.tv_time.setText(list.get(position).getRebateTime());
                break;
        }

        return convertView;
    }

    /**
     * Caches the seven text views of an item_recommend row so recycled rows skip findViewById. It
     * is built once per inflated view and stored as the view's tag.
     */
    static class RecommendHolder {
        private TextView tv_name;//手机号
        private TextView tv_score;//会员等级
        private TextView tv_count;//返点积分
        private TextView tv_count2;//返点比率
        private TextView tv_type;//险种
        private TextView tv_price;//保费
        private TextView tv_time;//返点时间

        RecommendHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_count2 = (TextView) view.findViewById(R.id.tv_count2);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }


    /**
     * Caches the image and four text views of an integral row through getters and setters. getView
     * fills it right after inflation and stores it as the view's tag.
     */
    private class ViewHolder {
        //详情图片
        private ImageView scoreDetailiv;
        //标题
        private TextView scoreDetailTitletv;
        //类型
        private TextView scoreDetailTypetv;
        //分数
        private TextView scoreDetailScoretv;
        //日期
        private TextView scoreDetailDatetv;

        public ImageView getScoreDetailiv() {
            return scoreDetailiv;
        }

        public void setScoreDetailiv(ImageView scoreDetailiv) {
            this.scoreDetailiv = scoreDetailiv;
        }

        public TextView getScoreDetailTitletv() {
            return scoreDetailTitletv;
        }

        public void setScoreDetailTitletv(TextView scoreDetailTitletv) {
            this.scoreDetailTitletv = scoreDetailTitletv;
        }

        public TextView getScoreDetailTypetv() {
            return scoreDetailTypetv;
        }

        public void setScoreDetailTypetv(TextView scoreDetailTypetv) {
            this.scoreDetailTypetv = scoreDetailTypetv;
        }

        public TextView getScoreDetailScoretv() {
            return scoreDetailScoretv;
        }

        public void setScoreDetailScoretv(TextView scoreDetailScoretv) {
            this.scoreDetailScoretv = scoreDetailScoretv;
        }

        public TextView getScoreDetailDatetv() {
            return scoreDetailDatetv;
        }

        public void setScoreDetailDatetv(TextView scoreDetailDatetv) {
            this.scoreDetailDatetv = scoreDetailDatetv;
        }
    }
}
