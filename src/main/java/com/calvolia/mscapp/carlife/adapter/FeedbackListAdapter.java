/*
 * Shows the complaint-and-suggestion options as a RecyclerView list where each row can be ticked
 * on and off. Rows are bound from the list of FeedbackBean.DataBean objects given to the
 * constructor. A tap flips the row's isChecked value in that same object and swaps the icon
 * directly, without a rebind. After every tap the owning PersonalFeedbackActivity is told through
 * setImageState, so it can react to the changed flags in the list it passed in.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.FeedbackBean;
import com.calvolia.mscapp.carlife.personalview.PersonalFeedbackActivity;

import java.util.List;

//投诉建议页面列表适配器
public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.MyHolder> {
    private Context mContext;
    private List<FeedbackBean.DataBean> mList;
    private PersonalFeedbackActivity mActivity;

    /**
     * The list is stored by reference, so the activity and the adapter share each row's isChecked
     * flag.
     */
    public FeedbackListAdapter(Context context, List<FeedbackBean.DataBean> list, PersonalFeedbackActivity activity) {
        this.mContext = context;
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public FeedbackListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row gets no layout params from the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_feedback_list, null);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        final FeedbackBean.DataBean dataBean = mList.get(position);
        String string = dataBean.getDescriptions();
        String number = dataBean.getShowno();
        // Number and description are joined with no separator, e.g. "1." and "Slow service" give
        // "1.Slow service".
        holder.mTv_item.setText(number + string);
        // Only 0 means unchecked; any other value shows the checked icon.
        holder.mIv_item.setImageResource(dataBean.getIsChecked() == 0
                ? R.drawable.icon_feedback_uncheck : R.drawable.icon_feedback_checked);
        // The last row hides its divider so the list does not end with a line.
        if (position == mList.size() - 1) {
            holder.mDividing_line.setVisibility(View.GONE);
        } else {
            holder.mDividing_line.setVisibility(View.VISIBLE);
        }
        holder.mItem_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList != null) {
                    // Toggles 0 to 1, and any other value to 0. The icon is set here by hand
                    // because the adapter is not notified of the change.
                    if (dataBean.getIsChecked() == 0) {
                        holder.mIv_item.setImageResource(R.drawable.icon_feedback_checked);
                        dataBean.setIsChecked(1);
                    } else {
                        holder.mIv_item.setImageResource(R.drawable.icon_feedback_uncheck);
                        dataBean.setIsChecked(0);
                    }
                }
                // Called on every tap so the activity sees each new selection state.
                mActivity.setImageState();
            }
        });
    }

    /**
     * Finds the row's text, icon, clickable container and divider once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTv_item;
        private ImageView mIv_item;
        private RelativeLayout mItem_feedback, mDividing_line;

        public MyHolder(View itemView) {
            super(itemView);
            mTv_item = (TextView) itemView.findViewById(R.id.item_feedback_list_tv);
            mIv_item = (ImageView) itemView.findViewById(R.id.item_feedback_list_iv);
            mItem_feedback = (RelativeLayout) itemView.findViewById(R.id.item_feedback);
            mDividing_line = (RelativeLayout) itemView.findViewById(R.id.item_dividing_line);
        }
    }
}
