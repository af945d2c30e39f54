/*
 * Feeds a ListView with DetailModel rows in a mode chosen by the type string passed to setList,
 * like the first adapter but with the simpler activity_scoreshop_integral_item2 layout. Mode
 * "other" inflates item_recommend with RecommendHolder, and every other mode binds three text
 * views through ViewHolder. Amounts are not shown as whole points. formatString divides the raw
 * integralChange by 100 and prints it with two decimals and a sign. Colours come from colour
 * resources and depend on the sign of the raw value.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.DetailModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 积分详情页面数据展示adapter
 */
public class lIntegralDetailAdapter2 extends BaseAdapter {

    private Context context;
    private ArrayList<DetailModel> list;
    /**
     * Mode string; getView uses it both to choose the layout and to choose the switch branch.
     */
    private String type;

    /**
     * A null list is ignored along with its type, so list and type change only as a pair. A
     * non-null list must be set before the adapter is used, since getCount and getView read list
     * directly.
     */
    public void setList(ArrayList<DetailModel> templist,String types) {
        if (templist != null) {
            this.list = templist;
            this.type=types;
        }
    }

    public lIntegralDetailAdapter2(Context contextws) {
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
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        RecommendHolder recommendHolder=null;
        // Recycled rows are cast back to the holder type of the current mode, so the mode must
        // match the one the row was inflated for.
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
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_scoreshop_integral_item2, null);
                holder = new ViewHolder();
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

        switch (type) {
            case "income":
                // Income rows always use the fixed blue ARGB colour, whatever the sign.
                holder.getScoreDetailTypetv().setText(list.get(position).getIntegralCName());
                holder.getScoreDetailScoretv().setTextColor(0xff2093df);
                holder.getScoreDetailScoretv().setText(formatString(integralChange));
                holder.getScoreDetailDatetv().setText(list.get(position).getUpdateDate());
            break;
            case "expend":
                // Status strings other than "yes", "no" and "exchange" leave the recycled row's
                // type text untouched.
                if (list.get(position).getExchangeStatus().equals("yes")){
                    holder.getScoreDetailTypetv().setText("已兑换");
                }else if (list.get(position).getExchangeStatus().equals("no")){
                    holder.getScoreDetailTypetv().setText("未兑换");
                }else if (list.get(position).getExchangeStatus().equals("exchange")){
                    holder.getScoreDetailTypetv().setText("兑换中");
                }
                // Prefixing an empty string leaves a non-null value unchanged, so the colour test
                // below sees the raw server string.
                integralChange=""+integralChange;
                holder.getScoreDetailScoretv().setText(formatString(integralChange));
                // Only a literal leading "+" gives common_orange. For example, "+5" shows "+0.05"
                // in orange, while "5" and "-5" both get earnings_text_color_green even though "5"
                // displays as "+0.05". An empty value throws on substring.
                holder.getScoreDetailScoretv().setTextColor(integralChange.substring(0,1).equals("+")?context.getResources().getColor(R.color.common_orange):context.getResources().getColor(R.color.earnings_text_color_green));
                holder.getScoreDetailDatetv().setText(list.get(position).getUpdateDate());
            break;
            case "all":
                // Here any "-" anywhere selects the green colour and anything else orange. The
                // type text comes from the integral name on both paths.
                if (integralChange.contains("-")){
                    holder.getScoreDetailTypetv().setText(list.get(position).getIntegralCName());
                    holder.getScoreDetailScoretv().setTextColor(context.getResources().getColor(R.color.earnings_text_color_green));
                    holder.getScoreDetailScoretv().setText(formatString(integralChange));
                }else {
                    holder.getScoreDetailTypetv().setText(list.get(position).getIntegralCName());
                    holder.getScoreDetailScoretv().setTextColor(context.getResources().getColor(R.color.common_orange));
                    holder.getScoreDetailScoretv().setText(formatString(integralChange));
                }
                holder.getScoreDetailDatetv().setText(list.get(position).getUpdateDate());
            break;
            case  "other":
                recommendHolder.tv_name.setText(list.get(position).getMobile());
                recommendHolder.tv_score.setText(list.get(position).getLevel());
                // The rebate is shown raw behind a "+" without parsing. A value already starting
                // with "-" would read "+-…".
                recommendHolder.tv_count.setText("+"+list.get(position).getRebateIntegral());
                recommendHolder.tv_count2.setText(list.get(position).getRebaterate());
                recommendHolder.tv_type.setText(list.get(position).getPolcyName());
                recommendHolder.tv_price.setText(list.get(position).getPremium());
                recommendHolder.tv_time.setText(list.get(position).getRebateTime());
                break;
        }

        return convertView;
    }

    /**
     * Treats the raw value as hundredths and returns it with a sign and two decimals. When a "-"
     * is present, the first character is dropped before parsing. For example, "-1234" becomes 1234
     * / 100 = 12.34 and gives "-12.34", and "5" gives "+0.05". A non-numeric value makes
     * Double.valueOf throw NumberFormatException.
     */
    private String formatString(String  integralChange){
        if (integralChange.contains("-")){
            Double integer=Double.valueOf(integralChange.substring(1,integralChange.length()))/100;
            // The pattern keeps at least one integer digit and exactly two fraction digits.
            // DecimalFormat rounds half-even and uses the default locale's decimal separator.
            DecimalFormat df = new DecimalFormat("######0.00");
            String czUsMoney = df.format(integer);
            return "-"+czUsMoney;
        }else{
            Double integer=Double.valueOf(integralChange)/100;
            DecimalFormat df = new DecimalFormat("######0.00");
            String czUsMoney = df.format(integer);
            return "+"+czUsMoney;
        }
    }

    /**
     * Caches the seven text views of an item_recommend row; it is stored as the row's tag and read
     * back for recycled rows.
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
     * Caches the type, score and date text views of an integral row. It is filled once after
     * inflation and kept in the view's tag.
     */
    private class ViewHolder {
        //类型
        private TextView scoreDetailTypetv;
        //分数
        private TextView scoreDetailScoretv;
        //日期
        private TextView scoreDetailDatetv;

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
