/*
 * Shows one hourly forecast entry per row, with its hour, temperature and an icon. convert uses
 * the day icon by default and switches to the night icon when the row's hour falls outside the two
 * bounds stored by setTime. Until both bounds are non-zero, every row keeps the day icon. Parse
 * and lookup failures are printed and swallowed, so a bad row never interrupts binding.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.Weather24HoursBean;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.UIUtils;

import java.util.List;

public class NewWeatherAdapter extends BaseQuickAdapter<Weather24HoursBean.DataBean.HourlyBean, BaseViewHolder> {

    private Context mContext;
    private final ImageManager mImageManager;
    /**
     * Bounds in whole hours, written only by setTime; 0 means the bound is unset.
     */
    int up_time;
    int down_time;

    public NewWeatherAdapter(Context context, List<Weather24HoursBean.DataBean.HourlyBean> data) {
        super(R.layout.item_new_weather, data);
        this.mContext = context;
        mImageManager = new ImageManager(mContext);
        up_time = 0;
        down_time = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Weather24HoursBean.DataBean.HourlyBean bean) {
        try {
            String weatherDay = bean.getIconDay();
            String weatherNight = bean.getIconNight();
            int drawable_id = UIUtils.getResources().getIdentifier("weather_icon_" + weatherDay, "drawable", mContext.getPackageName());
            String hour = bean.getHour();
            try {
                // The switch is skipped while either bound is 0. With up 6 and down 18, hour "20"
                // is greater than 18 and takes the night icon, while "6" and "18" keep the day
                // icon because both ends count as inside.
                if (up_time != 0 && down_time != 0) {
                    int time = Integer.parseInt(hour);
                    if (time < up_time || time > down_time) {
                        drawable_id = UIUtils.getResources().getIdentifier("weather_icon_" + weatherNight, "drawable", mContext.getPackageName());
                    }
                }
            } catch (Exception e) {
                // A non-numeric hour only lands here and keeps the day icon chosen above.
                e.printStackTrace();
            }
            helper.setImageResource(R.id.iv_24_icon, drawable_id);
            helper.setText(R.id.tv_24_time, hour + "时");


            helper.setText(R.id.tv_24_temp, bean.getTemp()+"°");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses both strings into locals before touching the fields, so the fields change only when
     * both parse. A failure leaves the earlier bounds in place. New bounds affect only rows that
     * are bound after the call.
     */
    public void setTime(String up, String down) {
        try {
            int up_time = Integer.parseInt(up);
            int down_time = Integer.parseInt(down);
            this.up_time = up_time;
            this.down_time = down_time;
        } catch (Exception e) {

        }
    }
}
