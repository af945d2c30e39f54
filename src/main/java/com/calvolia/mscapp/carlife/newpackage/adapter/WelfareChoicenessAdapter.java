/*
 * Shows at most two featured welfare items, each with picture, title, redemption count, market
 * price and FRACTION value. setList supplies the rows. Each row's click first checks login. A
 * logged-in click reports an event through CCHUtil and then opens WelfareDetailsActivity for that
 * item's id and status.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareListBean;
import com.calvolia.mscapp.carlife.newpackage.ui.WelfareActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.welfare.WelfareDetailsActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.utils.cache.ImageLoader;

import java.util.List;

public class WelfareChoicenessAdapter extends RecyclerView.Adapter<WelfareChoicenessAdapter.MyHolder> {

    private Context mContext;
    private List<WelfareListBean.DataBean.WelfareBean> mList;
    private ImageLoader mImageLoader;
    private WelfareActivity mActivity;

    /**
     * The context is used for inflating rows, the image loader and starting activities, and the
     * click handler casts it to Activity.
     */
    public WelfareChoicenessAdapter(Context context, WelfareActivity activity) {
        mContext = context;
        mActivity = activity;
        mImageLoader = new ImageLoader(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_welfare_choiceness, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        WelfareListBean.DataBean.WelfareBean welfareBean = mList.get(position);
        final String name = welfareBean.getNAME();
        holder.mTv_welfare_title.setText(name);

        int exchange = welfareBean.getEXCHANGE();
        int sum = welfareBean.getSUM();
        // The total comes before the redeemed count, e.g. SUM 100 and EXCHANGE 30 show
        // "100份已有30人兑换".
        holder.mTv_welfare_desc.setText(sum + "份已有" + exchange + "人兑换");

        mImageLoader.DisplayImage(welfareBean.getIMG(), holder.mWelfare_picture, false);

        holder.mTv_market_price.setText("(市场参考价: " + welfareBean.getWORTH() + "元)");
        // Concatenating with "" turns the int into text, because an int passed to setText is read
        // as a string resource id.
        holder.mTv_myriadStore_code.setText("" + welfareBean.getFRACTION());
        // These values are copied into finals so the listener keeps this row's values from bind
        // time.
        final String id = welfareBean.getID();
        final int status = welfareBean.getSTATUS();
        holder.mRl_choiceness_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断登录状态
                boolean b1 = ActivityJumpUtil.getInstance().checkLoginState((Activity) mContext);
                // When not logged in, only the opening animation is applied, so nothing is
                // reported and no detail page opens.
                if (!b1) {
                    // 没有登录
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                    }
                    return;
                }
                OkHttpUtils mOkHttpUtils = new OkHttpUtils(mContext);
                // Because of operator precedence, an empty name sends "NULL", while a name such as
                // "A" sends "A§NULL".
                CCHUtil.instance.cch(mOkHttpUtils, "PA010002", "", TextUtils.isEmpty(name) ? "NULL" : name + "§" + "NULL");
                // 跳转到精选兑换详情页面
                Intent intent = new Intent(mContext, WelfareDetailsActivity.class);
                intent.putExtra("id", id);
                // The status int travels as a String extra, e.g. 1 becomes "1".
                intent.putExtra("status", status + "");
                intent.putExtra("type", "processing");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // 截取列表最多显示2个item
        int i = mList == null ? 0 : mList.size();
        // This caps the row count, e.g. 5 items give 2, 1 item gives 1 and a null list gives 0.
        return i <= 2 ? i : 2;

    }

    /**
     * Only the reference is replaced, with no notify call, so the caller must refresh the view;
     * until then the count is 0.
     */
    public void setList(List<WelfareListBean.DataBean.WelfareBean> list) {
        this.mList = list;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
            mWelfare_picture = itemView.findViewById(R.id.welfare_picture);
            mTv_welfare_title = itemView.findViewById(R.id.tv_welfare_title);
            mTv_welfare_desc = itemView.findViewById(R.id.tv_welfare_desc);
            mTv_market_price = itemView.findViewById(R.id.tv_market_price);
            mRl_choiceness_item = itemView.findViewById(R.id.rl_choiceness_item);
            mTv_myriadStore_code = itemView.findViewById(R.id.tv_myriadStore_code);
        }

        private final ImageView mWelfare_picture;
        private final TextView mTv_welfare_title;
        private final TextView mTv_welfare_desc;
        private final TextView mTv_market_price;
        private final View mRl_choiceness_item;
        private final TextView mTv_myriadStore_code;
    }
}
