/*
 * Shows one row per nearby service supplier: name, type, distance, up to four tag chips and an
 * image loaded with Glide. The supplier list is passed in by the caller and read on every bind, so
 * the owner fills it and calls notifyDataSetChanged to refresh the rows. Tapping a row with a link
 * opens NewWebViewActivity. Its url is the supplier link with the current coordinates, the stored
 * phone number and the DES-encrypted user code appended.
 */
package com.calvolia.mscapp.carlife.newpackage.localization.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.bean.BusinessListBean;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class VehicleCleaningAdapter extends RecyclerView.Adapter<VehicleCleaningAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's instance, so rows always reflect
     * the caller's list.
     */
    private List<BusinessListBean.DataBean.SuppliersBean> suppliersBeanList = new ArrayList<>();
    public VehicleCleaningAdapter(Context mContext, List<BusinessListBean.DataBean.SuppliersBean> suppliersBeanList) {
        this.mContext = mContext;
        this.suppliersBeanList =suppliersBeanList;
    }


    @Override
    public VehicleCleaningAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.vehicle_cleaning_item,parent,false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(VehicleCleaningAdapter.ViewHolder holder, int position) {
        try {
            final BusinessListBean.DataBean.SuppliersBean suppliersBean =suppliersBeanList.get(position);
            // Holders are recycled, so chips from the previous supplier must be removed first;
            // otherwise tags would pile up on every rebind.
            holder.llTabContainer.removeAllViews();
            // Empty fields are set to "" explicitly so a recycled holder does not keep the
            // previous supplier's text.
            if (!TextUtils.isEmpty(suppliersBean.getSupplierName())){
                holder.tvTitle.setText(suppliersBean.getSupplierName());
            }else {
                holder.tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(suppliersBean.getType())){
                holder.tvContent.setText(suppliersBean.getType());
            }else {
                holder.tvContent.setText("");
            }
            if (!TextUtils.isEmpty(suppliersBean.getDistanceStr())){
                holder.tvDistance.setText(suppliersBean.getDistanceStr());
            }else {
                holder.tvDistance.setText("");
            }

            // A tag such as "a,b,c,d,e" splits into five parts, but only indexes 0 to 3 get a
            // chip. A tag without a comma becomes a single chip. String.split drops trailing empty
            // parts, so "a," yields one chip, while ",a" yields an empty chip followed by "a".
            if (!TextUtils.isEmpty(suppliersBean.getTag())){
                String tag = suppliersBean.getTag();
                if (tag.contains(",")){
                    String[] tags = tag.split(",");
                    for(int index=0;index<tags.length;index++){
                        if (index<4){
                            TextView tvTab = new TextView(mContext);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Margins and padding here are raw pixel values, whereas
                            // setTextSize(12) below is in scaled pixels.
                            params.leftMargin = 10;
                            params.rightMargin = 10;
                            tvTab.setLayoutParams(params);
                            tvTab.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.vehicle_cleaning_tab_shape));
                            tvTab.setText(tags[index]);
                            tvTab.setTextColor(Color.parseColor("#9F9F9F"));
                            tvTab.setTextSize(12);
                            tvTab.setPadding(10,5,10,5);
                            holder.llTabContainer.addView(tvTab);
                        }
                    }
                }else {
                    // This builds the same chip as the loop, for the single-tag case.
                    TextView tvTab = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    tvTab.setLayoutParams(params);
                    tvTab.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.vehicle_cleaning_tab_shape));
                    tvTab.setText(tag);
                    tvTab.setTextColor(Color.parseColor("#9F9F9F"));
                    tvTab.setTextSize(12);
                    tvTab.setPadding(10,5,10,5);
                    holder.llTabContainer.addView(tvTab);
                }
                //添加标签
            }
            // The placeholder shows while the url loads; with no url, the default drawable is
            // loaded directly.
            if (!TextUtils.isEmpty(suppliersBean.getImgurl())){
                Glide.with(mContext).load(suppliersBean.getImgurl()).placeholder(R.drawable.vehicle_cleaning_default).into(holder.imageView);
            }else {
                Glide.with(mContext).load(R.drawable.vehicle_cleaning_default).into(holder.imageView);
            }
            // A new listener is set on every bind, capturing this position's supplier, so a
            // recycled row opens its current supplier and not an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String linkUrl =  suppliersBean.getLinkUrl();
                        if (!TextUtils.isEmpty(linkUrl)){
                            // The link is used as-is, followed by four extra "&name=value"
                            // parameters. If Cost.location is null, this line throws, the catch
                            // below swallows it and no page opens.
                            linkUrl = linkUrl+"&longitude="+Cost.location.getLongitude()+"&latitude="+Cost.location.getLatitude()+"&phone="+SharePreferenceUtil.getInstance(mContext).getMyPhoneNum()+"&carownerCode="+ DES.encrypt(PreferenceUtil.getInstance(mContext).getString(Contant.newUserCode,""));
                            Intent intent = new Intent(mContext, NewWebViewActivity.class);
                            intent.putExtra("url",linkUrl);
                            mContext.startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list, so it changes as soon as the owner adds or
        // clears rows.
        return suppliersBeanList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated ViewHolder binder.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder{
        @Bind(R.id.imageView)ImageView imageView;
        @Bind(R.id.tv_title)TextView tvTitle;
        @Bind(R.id.tv_content)TextView tvContent;
        @Bind(R.id.tv_distance)TextView tvDistance;
        @Bind(R.id.ll_tab_container)LinearLayout llTabContainer;
        public  ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
