package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.HealthCheckBean;

import java.util.List;

/**
 * Health questions of one tab: the doctor answering, the hospital and the question's state.
 */
public class HealthCheckAdapter extends BaseListAdapter<HealthCheckBean.QuestionListBean> {

    public HealthCheckAdapter(Context context, List<HealthCheckBean.QuestionListBean> list) {
        super(list, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_health_check, parent, false);
        }
        HealthCheckBean.QuestionListBean item = list.get(position);
        if (item.getDoctor() != null) {
            ((TextView) convertView.findViewById(R.id.tv_doctors_name)).setText(item.getDoctor().getName() + " " + item.getDoctor().getTitle());
            ((TextView) convertView.findViewById(R.id.dialog_hospital)).setText(item.getDoctor().getHospital());
        } else {
            ((TextView) convertView.findViewById(R.id.tv_doctors_name)).setText("");
            ((TextView) convertView.findViewById(R.id.dialog_hospital)).setText("");
        }
        if (item.getProblem() != null) {
            ((TextView) convertView.findViewById(R.id.tv_state)).setText(item.getProblem().getStatus());
        } else {
            ((TextView) convertView.findViewById(R.id.tv_state)).setText("");
        }
        return convertView;
    }
}
