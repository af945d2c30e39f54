/*
 * Shows score-shop goods in a RecyclerView and opens a product details screen when a row is
 * tapped. The owner supplies the goods with setList and the user's points with setScore.
 * onBindViewHolder fills each MyHolder's name, score and image from the goods at that position.
 * The tap handler reads the score when the row is tapped, so a later setScore changes what later
 * taps pass on. With no list set, getItemCount reports zero rows and nothing is bound.
 */
package com.calvolia.mscapp.carlife.scoreshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopProductDetailsActivity;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopGoods;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewScoreShopAdapter extends RecyclerView.Adapter<NewScoreShopAdapter.MyHolder> {

    private final ImageManager mImageManager;
    private Context mContext;
    private List<ScoreShopGoods> mList;
    private ScoreShopActivity mActivity;
    /**
     * The user's points as parsed by setScore; they stay 0 until a parsable value arrives and are
     * sent as the "myscore" extra.
     */
    private int myScore;

    public NewScoreShopAdapter(Context context, ScoreShopActivity activity) {
        mContext = context;
        mActivity = activity;
        mImageManager = new ImageManager(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout params declared on the item's root element are not
        // applied.
        View itemView = View.inflate(mContext, R.layout.item_score_shop, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final ScoreShopGoods scoreShopGoods = mList.get(position);
        holder.mName.setText(scoreShopGoods.getGoodsName());
        // The score is shown with a fixed suffix appended, e.g. a score of 500 displays as 500
        // followed by that suffix.
        holder.mScore.setText(scoreShopGoods.getGoodsScore() + "积分");
        mImageManager.loadUrlImage_common(scoreShopGoods.getGoodsImgUrl(),
                holder.mPic, R.drawable.detials_activity);
        // Held as finals so the click listener below keeps this row's ids; each bind replaces the
        // listener with one for the new goods.
        final String pid = scoreShopGoods.getPid();//商品id
        final String type = scoreShopGoods.getType();//商品类型
        holder.mFl_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(mContext, "mall_list");
                Intent i_view = new Intent(mContext, ScoreShopProductDetailsActivity.class);
                i_view.putExtra("pid", pid);
                i_view.putExtra("type", type);
                // Read when tapped, not when bound, and turned back into text, e.g. myScore 120 is
                // sent as "120".
                i_view.putExtra("myscore", String.valueOf(myScore));
                mContext.startActivity(i_view);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<ScoreShopGoods> list) {
        // Keeps the caller's list object itself, so later edits to that list show up at the next
        // bind.
        mList = list;
    }

    public void setScore(String score) {
        // A value that is not a whole number, e.g. "12.5" or null, throws NumberFormatException,
        // which is logged and leaves myScore at its previous value.
        try {
            myScore = Integer.valueOf(score);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final View mFl_view;
        private final TextView mName;
        private final TextView mScore;
        private final ImageView mPic;

        public MyHolder(View itemView) {
            super(itemView);
            mFl_view = itemView.findViewById(R.id.scoreshop_listview_item_goods_lift_fl);
            mName = (TextView) itemView.findViewById(R.id.scoreshop_listview_item_goods_name_lift_tv);
            mScore = (TextView) itemView.findViewById(R.id.scoreshop_listview_item_goods_score_lift_tv);
            mPic = (ImageView) itemView.findViewById(R.id.scoreshop_listview_item_goods_lift_iv);
        }
    }
}
