/*
 * Shows push-notification records as RecyclerView rows. Each row gets a title and date from the
 * record's detail bean, the notification title as body text, and an unread marker from the
 * record's flag. Data arrives through setList, and a row tap hands the record back to the owning
 * MyNewsActivity.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.newpackage.bean.JPushResultBean;
import com.calvolia.mscapp.carlife.newpackage.ui.MyNewsActivity;

import java.util.List;

public class MyNewsAdapter extends RecyclerView.Adapter<MyNewsAdapter.MyHolder> {
    private List<JPushResultBean> mList;
    private MyNewsActivity mActivity;
    private Context mContext;

    public MyNewsAdapter(Context context, MyNewsActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is not attached here; RecyclerView attaches it when
        // the holder is laid out.
        View view = View.inflate(mContext, R.layout.activity_jpush_result_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Only called for positions below getItemCount, so mList is non-null here;
        // getMsgDetailsBean must return a bean or the title line throws.
        final JPushResultBean jPushResultBean = mList.get(position);
        final String content = jPushResultBean.getNotification_title();
        final boolean notRead = jPushResultBean.isNotRead();//true未读  false已读
        final JPushResultBean.MsgDetailsBean msgDetailsBean = jPushResultBean.getMsgDetailsBean();

        holder.mTv_title.setText(msgDetailsBean.getTitle());
        holder.mTv_content.setText(content);
        String date = msgDetailsBean.getDate();
        if (TextUtils.isEmpty(date)) {
            // Cleared explicitly because holders are reused; without it a recycled row would keep
            // the previous record's time.
            holder.mTv_time.setText("");
        } else {
            holder.mTv_time.setText(DateUtil.getMessageData_new(date));
        }
        //控制未读
        holder.mIvReadState.setVisibility(notRead == true ? View.VISIBLE : View.INVISIBLE);
        holder.mLl_jpush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity gets the record and its notification title. The dot is then hidden
                // on this view only; the bean's isNotRead value is not changed here, so a later
                // rebind shows the dot again while the flag is still true.
                mActivity.setOnRecyclerViewItemListener(jPushResultBean, content);
                holder.mIvReadState.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /*
     * 设置 推送的数据
     * */
    public void setList(List<JPushResultBean> list) {
        // Stores the reference without notifying the adapter, so the screen changes only after a
        // notify call.
        mList = list;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_title;
        private final TextView mTv_content;
        private final TextView mTv_time;
        private final ImageView mIvReadState;
        private final View mLl_jpush;
        public MyHolder(View itemView) {
            super(itemView);
            mTv_title = ((TextView) itemView.findViewById(R.id.jpush_activity_message_show_item_tv));
            mTv_time = ((TextView) itemView.findViewById(R.id.jpush_activity_message_show_data_tv));
            mTv_content = ((TextView) itemView.findViewById(R.id.jpush_activity_message_show_content_tv));
            mIvReadState = (ImageView) itemView.findViewById(R.id.iv_read_state);
            mLl_jpush = itemView.findViewById(R.id.ll_jpush);
        }
    }
}
