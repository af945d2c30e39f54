/*
 * Fills the violation list rows from CheckRuleModel records: time, location plus reason, fine,
 * points and an unprocessed marker. The same rows serve two screens, switched by isShowWeiZhang.
 * On the violation query screen every row shows the pay button, while on the private car screen it
 * shows only when the record has a pay URL. Pay taps are not handled here; they are handed, with
 * the row position, to the Violation_payListener the caller registered. Changing the mode through
 * setIsShowWeiZhang redraws all rows.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleModel;

import java.util.List;

/**
 * 我的车辆--->违章查询-->适配器类
 */
public class IllegaAdapter extends BaseAdapter {
    private Context context;
    private List<CheckRuleModel> illegaModels;

    /**
     * Stays null until setViolation_payListener is called; pay taps are ignored while it is null.
     */
    private Violation_payListener Violation_payListener;

    /**
     * Implemented by the screen that owns the list; it gets the position of the tapped row, which
     * indexes the list given to the constructor.
     */
    public interface Violation_payListener {
        public void onClickViolation_pay(int position);
    }

    public void setViolation_payListener(Violation_payListener Violation_payListener) {
        this.Violation_payListener = Violation_payListener;
    }

    /**
     * true for the violation query screen, false for the private car screen; getView uses it to
     * decide whether the pay button shows.
     */
    private boolean isShowWeiZhang = true;//默认为查询违章的界面，否则为私家车的界面

    public IllegaAdapter(Context context, List<CheckRuleModel> illegaModels) {
        super();
        this.context = context;
        this.illegaModels = illegaModels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return illegaModels != null ? illegaModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check, so position must be inside the list.
        return this.illegaModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row and holder are built on every call and convertView is not reused, so nothing
        // from an earlier row carries over.
        convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_personal_app_my_car_illega_item, null);
        ViewHolder holder = new ViewHolder();
        holder.setDatetv((TextView) convertView.findViewById(R.id.home_person_mycarIllega_item_data_tv));
        holder.setLocaltv((TextView) convertView.findViewById(R.id.home_person_mycarIllega_item_local_tv));
        holder.setCosttv((TextView) convertView.findViewById(R.id.home_person_mycarIllega_item_cost_tv));
        holder.setTaxtv((TextView) convertView.findViewById(R.id.home_person_mycarIllega_item_tax_tv));
        holder.setDealImg((ImageView) convertView.findViewById(R.id.breakrule_info_notdeal_img));
        holder.setBtn((ImageButton) convertView.findViewById(R.id.home_person_mycarIllega_item_bt));
        holder.setViolation_pay((ImageButton) convertView.findViewById(R.id.Violation_pay));
        // Only status "0" shows the unprocessed marker; any other value hides it.
        if (illegaModels.get(position).getStatus().equals("0")) {//0代表未处理（没有缴费）
            holder.getDealImg().setVisibility(View.VISIBLE);
        } else {//1代表已处理（缴费）
            holder.getDealImg().setVisibility(View.GONE);
        }

        holder.getDatetv().setText(illegaModels.get(position).getTime());//时间
        // Location and reason are joined without a separator.
        holder.getLocaltv().setText(illegaModels.get(position).getLocation() + illegaModels.get(position).getReason());//地点+缘由
        holder.getCosttv().setText(illegaModels.get(position).getCount());//费用
        holder.getTaxtv().setText(illegaModels.get(position).getDegree());//扣了多少分

        /*
        * 私家车& 查询违法
        * */
        final String violationPayUrl = illegaModels.get(position).getViolationPayUrl();
        //添加缴费监听事件
        holder.getViolation_pay().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Violation_payListener != null) {

                    // position is captured from this getView call, so the listener gets the index
                    // the row was built for.
                    Violation_payListener.onClickViolation_pay(position);
                }
            }
        });

        // In query mode the button is always shown. In private car mode it is hidden here first,
        // and the next block may show it again.
        if (isShowWeiZhang) {//true查询违章显示缴费

            holder.Violation_pay.setVisibility(View.VISIBLE);

        } else {//私家车隐藏缴费
            holder.Violation_pay.setVisibility(View.GONE);
        }

        //私家车如果url为空，以及判断，如果为空，就隐藏，否则就显示
        if (!isShowWeiZhang) {
            // Private car mode shows the button only for a non-empty pay URL; TextUtils.isEmpty
            // treats null and "" the same.
            if (TextUtils.isEmpty(violationPayUrl)) {
                holder.getViolation_pay().setVisibility(View.GONE);
            } else {
                holder.getViolation_pay().setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    /**
     * Plain holder with getters and setters; it is never set as the row tag, so it lives only for
     * one getView call.
     */
    private class ViewHolder {
        private ImageView dealImg;
        private ImageButton btn;
        private TextView datetv;//日期
        private TextView localtv;//地点
        private TextView costtv;//花费
        private TextView taxtv;//扣分

        public ImageView getDealImg() {
            return dealImg;
        }

        /**
         * The pay button; getView reads this field both directly and through its getter.
         */
        private ImageButton Violation_pay;//缴费的按钮


        public ImageButton getViolation_pay() {
            return Violation_pay;
        }

        public void setViolation_pay(ImageButton violation_pay) {
            Violation_pay = violation_pay;
        }

        public void setDealImg(ImageView dealImg) {
            this.dealImg = dealImg;
        }

        public ImageButton getBtn() {
            return btn;
        }

        public void setBtn(ImageButton btn) {
            this.btn = btn;
        }

        public TextView getDatetv() {
            return datetv;
        }

        public void setDatetv(TextView datetv) {
            this.datetv = datetv;
        }

        public TextView getLocaltv() {
            return localtv;
        }

        public void setLocaltv(TextView localtv) {
            this.localtv = localtv;
        }

        public TextView getCosttv() {
            return costtv;
        }

        public void setCosttv(TextView costtv) {
            this.costtv = costtv;
        }

        public TextView getTaxtv() {
            return taxtv;
        }

        public void setTaxtv(TextView taxtv) {
            this.taxtv = taxtv;
        }
    }

    /*
    * 当显示私家车数据的时候，为false ，显示查询违章的时候为ture
    * */

    public void setIsShowWeiZhang(boolean flag) {
        // The refresh is what applies the new mode, since rows already on screen keep their old
        // button visibility until they are rebuilt.
        this.isShowWeiZhang = flag;
        notifyDataSetChanged();
    }
}
