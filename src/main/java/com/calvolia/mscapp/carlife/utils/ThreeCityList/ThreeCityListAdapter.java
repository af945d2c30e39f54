/*
 * Adapts a list of place items for the city and district lists, showing only each item's name in
 * an item_citylist_layout row.
 */
package com.calvolia.mscapp.carlife.utils.ThreeCityList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.BaseListAdapter;

import java.util.List;

public class ThreeCityListAdapter extends BaseListAdapter<ThreeCityListBean.DataBean> {
    private List<ThreeCityListBean.DataBean> list;
    private Context context;

    public ThreeCityListAdapter(List<ThreeCityListBean.DataBean> list, Context context) {
        super(list,context);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, using the inflater from BaseListAdapter. The
            // alpha header in the layout is not touched here, so it keeps its layout default.
            View view = inflater.inflate(R.layout.item_citylist_layout, null);
            ViewHolder holder = new ViewHolder(view);

            holder.nametv.setText(list.get(position).getName());

            return view;

    }
    private static class ViewHolder {

        private TextView nametv;
        private TextView alphatv;

        /**
         * Looks up the name and letter header text views of one freshly inflated row.
         */
        public ViewHolder(View iteView) {
            nametv = (TextView) iteView.findViewById(R.id.city_name_tv);
            alphatv = (TextView) iteView.findViewById(R.id.alpha_tv);
        }
    }
}
