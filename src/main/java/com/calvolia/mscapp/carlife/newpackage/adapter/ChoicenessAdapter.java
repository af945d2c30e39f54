/*
 * Lists welfare offers already under way, showing image, name, exchange count, total,
 * struck-through market value and point cost. The list starts null and is filled through setList.
 * A row tap opens WelfareDetailsActivity with the offer's id, its status as text and the type
 * "processing".
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareListBean;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.ChoicenessActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.WelfareDetailsActivity;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

/**
 * 功能：已进行福利精选
 */

public class ChoicenessAdapter extends RecyclerView.Adapter<ChoicenessAdapter.MyHolder> {
    private Context mContext;
    private List<WelfareListBean.DataBean.WelfareBean> mList;
    private ChoicenessActivity mActivity;
    private final ImageManager mImageManager;

    /**
     * No list is given here, so the adapter shows nothing until setList is called.
     */
    public ChoicenessAdapter(Context context, ChoicenessActivity choicenessActivity) {
        mContext = context;
        mActivity = choicenessActivity;
        mImageManager = new ImageManager(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_choiceness_all, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        WelfareListBean.DataBean.WelfareBean welfareBean = mList.get(position);

        mImageManager.loadUrlImage_common(welfareBean.getIMG(),holder.mIv_choiceness_item,0);
        // Prefixing an empty string turns a null name into the text "null" instead of throwing.
        holder.mTv_choiceness_title.setText(""+welfareBean.getNAME());
        // The labels read e.g. "12人兑换" for 12 exchanges and "共50份" for 50 in total.
        holder.mTv_choiceness_num.setText(welfareBean.getEXCHANGE()+"人兑换");
        holder.mTv_choiceness_num_all.setText("共"+welfareBean.getSUM()+"份");
        // The market value gets a 元 suffix and is shown struck through, which is set once in the
        // holder.
        holder.mTv_market_price.setText(welfareBean.getWORTH()+"元");
        holder.mTv_choiceness_code.setText(""+welfareBean.getFRACTION());

        // Captured as finals because the anonymous listener below can only read effectively final
        // locals.
        final String id = welfareBean.getID();
        final int status = welfareBean.getSTATUS();

        holder.mLl_choiceness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //福利兑换详情
                Intent intent = new Intent(mContext, WelfareDetailsActivity.class);
                intent.putExtra("id",id);
                // Status is sent as a string, e.g. 2 becomes "2", so the details screen reads it
                // as a string extra.
                intent.putExtra("status",status+"");
                intent.putExtra("type","processing");//processing已进行，comming即将进行
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size() ;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged to redraw, and
     * onBindViewHolder later reads this same list object.
     */
    public void setList(List<WelfareListBean.DataBean.WelfareBean> list) {
        mList = list;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_choiceness_item;
        private final TextView mTv_choiceness_title;
        private final TextView mTv_choiceness_num;
        private final TextView mTv_choiceness_num_all;
        private final TextView mTv_choiceness_code;
        private final TextView mTv_market_price;
        private final View mLl_choiceness;

        public MyHolder(View itemView) {
            super(itemView);
            mIv_choiceness_item = (ImageView) itemView.findViewById(R.id.iv_choiceness_item);
            mTv_choiceness_title = (TextView) itemView.findViewById(R.id.tv_choiceness_title);
            mTv_choiceness_num = (TextView) itemView.findViewById(R.id.tv_choiceness_num);
            mTv_choiceness_num_all = (TextView) itemView.findViewById(R.id.tv_choiceness_num_all);
            mTv_choiceness_code = (TextView) itemView.findViewById(R.id.tv_choiceness_code);
            mTv_market_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            mLl_choiceness = itemView.findViewById(R.id.ll_choiceness);

            // setFlags replaces the paint's whole flag set with strike-through alone; it is
            // applied once per holder because every row shows a crossed-out price.
            mTv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }
}
