/*
 * Shows a shop's welfare items followed by one extra row with store information, so the item count
 * is the list size plus one. Rows are tagged with FIRST_STICKY_VIEW, NONE_STICKY_VIEW or
 * HAS_STICKY_VIEW and given a content description from their title text, which other code can read
 * from the item views. Tapping a welfare row opens WelfareDetailsActivity with the item's id and
 * status. setList only swaps the list reference, so the caller must refresh the adapter
 * afterwards.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.StoreDetailsBean;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.StoreDetailsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.WelfareDetailsActivity;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

public class StoreDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<StoreDetailsBean.DataBean.WELFAREBean> mList;
    private Intent intent;
    /**
     * Values stored as the item view tag: FIRST for the first welfare row, NONE for the other
     * welfare rows, HAS for the trailing store row.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    private final ImageManager mImageManager;
    /**
     * View type for welfare rows. Type 0 is returned only while no list is set.
     */
    private int WELFARE_DETAILS=1;
    /**
     * View type for the single store-information row after the welfare items.
     */
    private int STORE_DETAILS =2;
    private StoreDetailsActivity mActivity;
    public StoreDetailsAdapter(Context context, StoreDetailsActivity activity) {
        mContext = context;
        mActivity=activity;
        mImageManager = new ImageManager(mContext);
    }

    /*
      * 返回type类型 为了创建不同的Holder对象
      */
    @Override
    public int getItemViewType(int position) {
        if (mList==null){
            return 0;
        }
        // With four items, positions 0 to 3 are welfare rows and position 4, the extra slot added
        // by getItemCount, is the store row.
        if (position<=mList.size()-1){
            return WELFARE_DETAILS;
        }else {
            return STORE_DETAILS;
        }
    }


    /**
     * Inflating with a null parent means the root's layout_* attributes are not applied from the
     * RecyclerView. Only types 1 and 2 produce a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==WELFARE_DETAILS){
            //福利详情
            View itemView = View.inflate(mContext, R.layout.item_store_details, null);
            MyHolder holder = new MyHolder(itemView);
            return holder;
        }else if (viewType==STORE_DETAILS) {
            //其他
            View itemView = View.inflate(mContext, R.layout.item_store_instroction, null);
            StoreHolder holder = new StoreHolder(itemView );
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyHolder ){
            MyHolder mHolder=((MyHolder)holder);
            if (mList==null){
                return;
            }else {
                final StoreDetailsBean.DataBean.WELFAREBean welfareBean = mList.get(position);
                if (position == mList.size() - 1) {
                    mHolder.mLine_bottom.setVisibility(View.GONE);
                } else {
                    mHolder.mLine_bottom.setVisibility(View.GONE);
                }
                // Only the first welfare row shows the section title block and is tagged as the
                // top sticky view.
                if (position == 0) {
                    mHolder.mLl_welfare_title.setVisibility(View.VISIBLE);
                    holder.itemView.setTag(FIRST_STICKY_VIEW);//为最上层
                } else {
                    mHolder.mLl_welfare_title.setVisibility(View.GONE);
                    holder.itemView.setTag(NONE_STICKY_VIEW);
                }
                // The description is copied from the title text view's current text, which this
                // method does not set, so it reflects the layout's text.
                holder.itemView.setContentDescription(mHolder.mTv_item_title_name.getText());
                mImageManager.loadUrlImage_common(welfareBean.getIMGS(), mHolder.mIv_item_pic, 0);
                mHolder.mTv_welfare_details_title.setText(welfareBean.getNAME());
                // Numeric fields are turned into text by concatenation: worth gets the "元" suffix,
                // and an exchange count of 12 gives "(已兑 12 份)".
                mHolder.mTv_choiceness_code.setText((welfareBean.getFRACTION()) + "");
                mHolder.mTv_welfare_details_price.setText((welfareBean.getWORTH()) + "元");
                mHolder.mTv_welfare_details_num.setText("(已兑 " + (welfareBean.getEXCHANGE()) + " 份)");
                final String id = welfareBean.getID();
                final int status = welfareBean.getSTATUS();
                mHolder.mLl_welfare_details_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WelfareDetailsActivity.class);
                        intent.putExtra("id", id);
                        // Status is an int on the bean but is passed as a String extra, for
                        // example "1".
                        intent.putExtra("status", status + "");
                        mContext.startActivity(intent);
                    }
                });
            }
        }else if (holder instanceof StoreHolder){
            StoreHolder mHolder=((StoreHolder)holder);
            // The store row carries no bound data here beyond its tag and a description taken from
            // its title view.
            holder.itemView.setTag(HAS_STICKY_VIEW);
            holder.itemView.setContentDescription(mHolder.mTv_item_title_name.getText());
        }
    }

    @Override
    public int getItemCount() {
        // No list gives zero rows. Otherwise every welfare item plus one store row is shown, so an
        // empty list still yields the store row.
        return mList == null ? 0 : mList.size() + 1;
    }

    /**
     * Replaces the reference without copying or notifying, and passing null empties the adapter.
     */
    public void setList(List<StoreDetailsBean.DataBean.WELFAREBean> list) {
        mList = list;
    }

    /**
     * Caches the child views of item_store_details so binding avoids repeated findViewById calls.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        private final View mLl_welfare_title;
        private final View mLine_bottom;
        private final TextView mTv_item_title_name;
        private final ImageView mIv_item_pic;
        private final TextView mTv_choiceness_code;
        private final TextView mTv_welfare_details_price;
        private final TextView mTv_welfare_details_num;
        private final TextView mTv_welfare_details_title;
        private final View mLl_welfare_details_item;

        public MyHolder(View itemView) {
            super(itemView);
             mLine_bottom = itemView.findViewById(R.id.line_bottom);
             mLl_welfare_title = itemView.findViewById(R.id.ll_welfare_title);
             mTv_item_title_name = (TextView) itemView.findViewById(R.id.tv_item_title_name);
             mIv_item_pic = (ImageView) itemView.findViewById(R.id.iv_item_pic);
             mTv_choiceness_code = (TextView) itemView.findViewById(R.id.tv_choiceness_code);
             mTv_welfare_details_price = (TextView) itemView.findViewById(R.id.tv_welfare_details_price);
             mTv_welfare_details_num = (TextView) itemView.findViewById(R.id.tv_welfare_details_num);
             mTv_welfare_details_title = (TextView) itemView.findViewById(R.id.tv_welfare_details_title);
             mLl_welfare_details_item = itemView.findViewById(R.id.ll_welfare_details_item);
        }
    }

    /**
     * Holds the title view of the store-information row, used only for its content description.
     */
    class StoreHolder extends RecyclerView.ViewHolder{

        private final TextView mTv_item_title_name;

        public StoreHolder(View itemView) {
            super(itemView);
            mTv_item_title_name = (TextView) itemView.findViewById(R.id.tv_item_title_name);
        }
    }
}
