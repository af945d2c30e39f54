/*
 * Shows question-and-answer rows in which tapping a collapsed question expands it and collapses
 * every other one. Each MyZaiXianBean carries its own isShow flag. Binding reads that flag to
 * choose the arrow icon and answer visibility. A tap on the question area rewrites the flags
 * across the list and then rebinds everything with notifyDataSetChanged. Each tap also reports the
 * question text as an analytics event through ZhugeSDK.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.MyZaiXianBean;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONObject;

/**
 * 在线问题适配器
 */
public class MyZaiXianAdapter extends RecyclerView.Adapter<MyZaiXianAdapter.ViewHolder> {
    private List<MyZaiXianBean> myZaiXianList;
    private LayoutInflater inflater;
    private Context mContext;
    private View mView;
    private boolean switchStatus = true;//开关的状态
    private int selPosition = 10001;

    public MyZaiXianAdapter(Context context, List<MyZaiXianBean> myZaiXianList) {
        this.myZaiXianList = myZaiXianList;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyZaiXianAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = inflater.inflate(R.layout.myzaixianlist_item, parent, false);
        return new MyZaiXianAdapter.ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyZaiXianAdapter.ViewHolder holder, final int position) {
        final MyZaiXianBean myZaiXianBean = myZaiXianList.get(position);
        final String question = myZaiXianBean.getQuestion();
        holder.tv_problem_description.setText(question);
        holder.tv_answer.setText(myZaiXianBean.getAnswer());
        // The flag alone decides the icon and the answer visibility, so after a rebind the row
        // mirrors its bean.
        if (myZaiXianBean.getIsShow()){
            holder.switch_Button.setImageResource(R.drawable.shouqi);
            holder.tv_answer.setVisibility(View.VISIBLE);
        }else{
            holder.switch_Button.setImageResource(R.drawable.xiala2);
            holder.tv_answer.setVisibility(View.GONE);
        }
        holder.ll_problem_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an open row only closes it; the other rows keep their flags.
                if (myZaiXianBean.getIsShow()){
                    myZaiXianBean.setIsShow(false);
                }else{
                    //将全部设置成false
                    for (int j = 0; j < myZaiXianList.size(); j++) {
                        if (position == j) {//选中的设置为true其他的全部为false
                            myZaiXianList.get(j).setIsShow(true);
                        } else {
                            myZaiXianList.get(j).setIsShow(false);
                        }
                    }
                }
                // Analytics failures are caught and printed so they never stop the rebind below.
                try {
                    JSONObject eventObject = new JSONObject();
                    eventObject.put("问题名称", question);
                    ZhugeSDK.getInstance().track(mContext, "点击_问题", eventObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A full rebind is needed because a tap can change the flags of rows other than
                // this one; it also re-creates each listener with the current position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return myZaiXianList == null ? 0 : myZaiXianList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_problem_description;
        private TextView tv_answer;
        private LinearLayout ll_problem_description;
        private ImageView switch_Button;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_problem_description = (TextView) itemView.findViewById(R.id.tv_problem_description);
            tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);
            ll_problem_description = (LinearLayout) itemView.findViewById(R.id.ll_problem_description);
            switch_Button = (ImageView) itemView.findViewById(R.id.switch_Button);
        }
    }
}
