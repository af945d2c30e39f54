package com.calvolia.mscapp.carlife.ui.activity.Zebra;

import android.content.Context;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.ZebraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Trips of the safe-driving screen: start and end place, start time, distance and score; the
 * delete button is a child click.
 */
public class ZebraHeaderAdapter extends BaseQuickAdapter<ZebraBean, BaseViewHolder> {

    public ZebraHeaderAdapter(Context context) {
        super(R.layout.item_zebra);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZebraBean item) {
        helper.setText(R.id.tv_start_location, item.getStartLocationName());
        helper.setText(R.id.tv_end_location, item.getEndLocationName());
        helper.setText(R.id.tv_start_time, item.getStartTime());
        helper.setText(R.id.tv_mileage, item.getMileage() + "km");
        helper.setText(R.id.tv_score, item.getScore());
        helper.addOnClickListener(R.id.tv_delete);
    }
}
