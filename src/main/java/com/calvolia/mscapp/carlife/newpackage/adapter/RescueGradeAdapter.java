/*
 * Shows each rescue grade's description as the only text of its row; BaseQuickAdapter calls
 * convert for every row it binds from the list given to the constructor.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueGradeBean;

import java.util.List;

public class RescueGradeAdapter extends BaseQuickAdapter<RescueGradeBean, BaseViewHolder> {

    private Context mContext;

    public RescueGradeAdapter(Context context, List<RescueGradeBean> data) {
        super(R.layout.item_rescue_grade, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RescueGradeBean bean) {

        String des = bean.getDes();
        // A null description is passed to setText unchanged.
        helper.setText(R.id.tv_grade_des,des);
    }
}
