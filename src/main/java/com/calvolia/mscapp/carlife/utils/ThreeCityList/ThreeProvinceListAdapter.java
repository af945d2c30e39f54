/*
 * Adapts a list of place items for a list grouped by pinyin initial. Each row shows the name, plus
 * an uppercase letter header when its initial differs from the previous row's.
 */
package com.calvolia.mscapp.carlife.utils.ThreeCityList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.BaseListAdapter;

import java.util.List;

public class ThreeProvinceListAdapter extends BaseListAdapter<ThreeCityListBean.DataBean> {
    private List<ThreeCityListBean.DataBean> list;
    private Context context;

    public ThreeProvinceListAdapter(List<ThreeCityListBean.DataBean> list, Context context) {
        super(list,context);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_citylist_layout, null);
            ViewHolder holder = new ViewHolder(view);


            //判断当前字首字母是否相同
            String currentStr = list.get(position).getPinyin().substring(0, 1).toUpperCase();
            //上一个字首字母,当前位置大于0的情况下才取上一个字首字母，其他情况字首为" "
            String previewStr = (position - 1) >= 0 ? list.get(position - 1).getPinyin().substring(0, 1).toUpperCase() : " ";
            // Example with the pinyin anhui, beijing, baoding: row 0 compares "A" with " " and
            // shows A, row 1 shows B, and row 2 finds B again and hides its header. Grouping only
            // holds if the list is ordered by pinyin, and every pinyin must be non-empty or
            // substring throws.
            if (!previewStr.equals(currentStr)) {//上一个字首字母和当前字首字母不相等，需显示该字首字母
                holder.alphatv.setVisibility(View.VISIBLE);
                holder.alphatv.setText(currentStr);
            } else {//不用显示
                holder.alphatv.setVisibility(View.GONE);
            }
            // The name is set whatever the header decision was, so every row shows its item's
            // name.
            holder.nametv.setText(list.get(position).getName());

            return view;

    }
    private static class ViewHolder {

        private TextView nametv;
        private TextView alphatv;

        public ViewHolder(View iteView) {
            alphatv = (TextView) iteView.findViewById(R.id.alpha_tv);
            nametv = (TextView) iteView.findViewById(R.id.city_name_tv);
        }
    }
}
