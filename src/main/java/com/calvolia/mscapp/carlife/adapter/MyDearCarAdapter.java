/*
 * Fills the car rows of the "my dear car" list from InstanceDataBean records. Each row shows the
 * plate number, brand logo, the first word of the vehicle type and a marker for the selected car.
 * Rows are recycled through the convertView tag, so every field is set on each call, including
 * clearing the logo. This keeps a reused row from showing a previous car's data. Logos are fetched
 * by URL through one ScoreShopLoadImageUtil per adapter.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;

import java.util.List;

/**
 * 我的爱车商家页面，车牌号内容的适配器类，填充控件内容
 */
public class MyDearCarAdapter extends BaseAdapter {
    private Context context;
    private List<InstanceDataBean> carInfos;
    private ScoreShopLoadImageUtil imageUtil;

    public MyDearCarAdapter(Context contexts, List<InstanceDataBean> myDearCarInfos) {
        super();
        this.context = contexts;
        this.carInfos = myDearCarInfos;
        // Created once here and shared by every row.
        this.imageUtil = new ScoreShopLoadImageUtil(context);
    }

    @Override
    public int getCount() {
        // The list must not be null; there is no empty fallback.
        return carInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.carInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use a row is inflated and its four views kept in a holder set as the tag. Later
        // calls with a recycled convertView get that holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_mydear_car_item, null);
            holder = new ViewHolder();
            holder.setTitle_icon((ImageView) convertView.findViewById(R.id.personal_mydearcar_content_item_title_icon_iv));
            holder.setTitle_name((TextView) convertView.findViewById(R.id.personal_mydearcar_content_item_title_carname_tv));
            holder.setTitle_num((TextView) convertView.findViewById(R.id.personal_mydearcar_content_item_title_carnum_tv));
            holder.setTitle_type((ImageView) convertView.findViewById(R.id.personal_mydearcar_content_item_title_type_iv));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The plate number goes into the view named title_name.
        holder.getTitle_name().setText(carInfos.get(position).getLicenseNo());
        // The logo is loaded only for a non-null, non-empty URL. Otherwise the image is cleared,
        // so a recycled row does not keep the previous car's logo.
        if (carInfos.get(position).getBrandImg() != null && !carInfos.get(position).getBrandImg().equals("")) {
            imageUtil.getUrlImageView(carInfos.get(position).getBrandImg(), holder.getTitle_icon());
        } else {
            holder.getTitle_icon().setImageDrawable(null);
        }
        // Shows the text before the first space, e.g. "SUV 2.0T" becomes "SUV". Without a space
        // the whole value is shown, and null sets null text.
        if (carInfos.get(position).getVehicleType() != null && carInfos.get(position).getVehicleType().contains(" ")) {
            holder.getTitle_num().setText(carInfos.get(position).getVehicleType().substring(0, carInfos.get(position).getVehicleType().indexOf(" ")));
        } else {
            holder.getTitle_num().setText(carInfos.get(position).getVehicleType());

        }
        // Only the exact string "yes" shows the marker, and getIsSelected must not be null.
        // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned.
        if (carInfos.get(position).getIsSelected().equals("yes")) {
            holder.getTitle_type().setVisibility(View.VISIBLE);
        } else {
            holder.getTitle_type().setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Set as the row tag so the findViewById lookups run once per inflated row.
     */
    private class ViewHolder {
        private ImageView title_icon;
        private TextView title_name;
        private TextView title_num;
        private ImageView title_type;

        public ImageView getTitle_icon() {
            return title_icon;
        }

        public void setTitle_icon(ImageView title_icon) {
            this.title_icon = title_icon;
        }

        public TextView getTitle_name() {
            return title_name;
        }

        public void setTitle_name(TextView title_name) {
            this.title_name = title_name;
        }

        public TextView getTitle_num() {
            return title_num;
        }

        public void setTitle_num(TextView title_num) {
            this.title_num = title_num;
        }

        public ImageView getTitle_type() {
            return title_type;
        }

        public void setTitle_type(ImageView title_type) {
            this.title_type = title_type;
        }

    }

}
