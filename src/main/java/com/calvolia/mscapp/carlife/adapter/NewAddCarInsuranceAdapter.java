/*
 * Binds one editable card per insurance record for the add-car screen, labelling it as compulsory
 * or commercial cover from the risk code. Display values come from each SearchInsuranceBean. The
 * policy-number field writes edits straight back into that bean, so dataList doubles as the form's
 * state. Taps on the company and expiry-time areas are not handled here; they are passed, with the
 * row position, to the PersonalAddCarActivity given to the constructor.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.SearchInsuranceBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;

import java.util.List;

/**
 * 选择保险类型的适配器
 */
public class NewAddCarInsuranceAdapter extends RecyclerView.Adapter<NewAddCarInsuranceAdapter.MyHolder> {

    public Context context;
    public List<SearchInsuranceBean> dataList;
    private PersonalAddCarActivity mPersonalAddCarActivity;
    private int mCompanytype;

    public NewAddCarInsuranceAdapter(Context context, PersonalAddCarActivity mNewChoiceBrandActivity,List<SearchInsuranceBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.mPersonalAddCarActivity = mNewChoiceBrandActivity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.new_add_car_insurance_item, null);
        return new MyHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Keeps this holder out of the recycled pool, so it is not rebound to another position
        // where it would gain a second TextWatcher still writing to the earlier row's bean.
        holder.setIsRecyclable(false);

        // Risk code "0507" gets the 交强险 icon and labels, and every other code is shown as 商业险; the
        // code must be non-null.
        if (dataList.get(position).getRiskCode().equals("0507")){//交强险
            holder.itemTitleIconS.setImageResource(R.drawable.insurance_card_icon1);
            holder.itemTitletvS.setText("交强险");
            holder.itemDataNametvS.setText("交强险到期时间");
            holder.itemOrderNumNametvS.setText("交强险保单号");
        }else{
            holder.itemTitleIconS.setImageResource(R.drawable.insurance_card_icon2);
            holder.itemTitletvS.setText("商业险");
            holder.itemDataNametvS.setText("商业险到期时间");
            holder.itemOrderNumNametvS.setText("商业险保单号");
        }

        // An empty or null company name falls back to the default company text.
        holder.itemSelectComStv.setText(TextUtils.isEmpty(dataList.get(position).getDiccname())? "阳光保险公司" :dataList.get(position).getDiccname());

        // endDate must be non-null, and when it contains a space it needs at least two characters
        // after the first space, or the substrings below throw.
        String endDate = dataList.get(position).getEndDate();
        // Without a space the time view is not set here and keeps whatever text the layout gave
        // it.
        if (endDate.contains(" ")){
            // time holds the two characters after the first space, which are the hour, and
            // time_all holds everything after that space.
            String time = endDate.substring(endDate.indexOf(" ")+1, endDate.indexOf(" ") + 3);
            String time_all = endDate.substring(endDate.indexOf(" ")+1, endDate.length());
            // An hour of "00" is rewritten to "24": "d 00:00:00" becomes "d 24:00:00", and since
            // only the hour is replaced, "d 00:30:00" becomes "d 24:30:00".
            if (time.equals("00")){
                StringBuilder stringBuilder = new StringBuilder(endDate);
                stringBuilder.replace(endDate.indexOf(" ")+1,endDate.indexOf(" ") + 3,"24");
                holder.itemTimetvS.setText(stringBuilder.toString());
            }else if (time_all.equals("23:59:59")){
                StringBuilder stringBuilder = new StringBuilder(endDate);
                stringBuilder.replace(endDate.indexOf(" ") + 1,endDate.length(),"24:00:00");
                holder.itemTimetvS.setText(stringBuilder.toString());
            }else{
                holder.itemTimetvS.setText(endDate);
            }
        }

        // Set before the watcher is added, so filling in the stored value does not trigger a
        // write-back.
        holder.itemOrderNumetS.setText(dataList.get(position).getPolicyNo());
        holder.itemOrderNumetS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text in the bean after every edit, so the entered policy
                // number lives in dataList and not only in the view.
                dataList.get(position).setPolicyNo(holder.itemOrderNumetS.getText().toString().trim());
            }
        });
        // Both click handlers pass only the captured bind position to the activity; the adapter
        // itself changes nothing on these taps.
        holder.itemSelectComSll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPersonalAddCarActivity.OnInsuranceCompanyClick(position);
            }
        });
        holder.itemTimellS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPersonalAddCarActivity.OnTimeClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemSelectComSll;
        public TextView itemSelectComStv;
        public ImageView itemTitleIconS;
        public TextView itemTitletvS;
        public LinearLayout itemTimellS;
        public TextView itemDataNametvS;
        public TextView itemTimetvS;
        public LinearLayout itemOrderNumllS;
        public TextView itemOrderNumNametvS;
        public EditText itemOrderNumetS;
        public MyHolder(View itemView) {
            super(itemView);
            itemSelectComSll = itemView.findViewById(R.id.privilege_person_add_car_item_selectcomp_ll);
            itemSelectComStv = itemView.findViewById(R.id.privilege_person_add_car_item_selectcomp_tv);
            itemTitleIconS = itemView.findViewById(R.id.privilege_person_add_car_item_bean_icon_iv);
            itemTitletvS = itemView.findViewById(R.id.privilege_person_add_car_item_bean_name_tv);
            itemTimellS = itemView.findViewById(R.id.privilege_person_add_car_item_bean_daoqitime_ll);
            itemDataNametvS = itemView.findViewById(R.id.privilege_person_add_car_item_bean_daoqidata_name_tv);
            itemTimetvS = itemView.findViewById(R.id.privilege_person_add_car_item_bean_daoqitime_tv);
            itemOrderNumllS = itemView.findViewById(R.id.privilege_person_add_car_item_bean_baodanhao_ll);
            itemOrderNumNametvS = itemView.findViewById(R.id.privilege_person_add_car_item_bean_baodanhao_name_tv);
            itemOrderNumetS = itemView.findViewById(R.id.privilege_person_add_car_item_bean_baodanhao_tv);
        }
    }
}
