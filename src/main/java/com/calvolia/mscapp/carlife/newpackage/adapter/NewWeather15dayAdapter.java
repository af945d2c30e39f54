/*
 * Shows one daily forecast entry per row. The constructor passes the row layout and the data list
 * to BaseQuickAdapter, which calls convert for each row it binds. convert chooses an icon by
 * building a drawable name from the day condition id, then fills in the date, condition text and
 * temperature range. A text field is set only when its source strings are non-empty.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.Weather15DayBean;
import com.calvolia.mscapp.carlife.utils.DateUtils;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.UIUtils;

import java.util.List;

public class NewWeather15dayAdapter extends BaseQuickAdapter<Weather15DayBean.DataBean.ForecastBean, BaseViewHolder> {

    /**
     * Kept so that convert can read the package name for drawable lookups by name.
     */
    private Context mContext;
    private final ImageManager mImageManager;

    public NewWeather15dayAdapter(Context context, List<Weather15DayBean.DataBean.ForecastBean> data) {
        super(R.layout.item_new_weather_15, data);
        this.mContext = context;

        mImageManager = new ImageManager(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, Weather15DayBean.DataBean.ForecastBean bean) {
        String predictDate = bean.getPredictDate();
        String conditionDay = bean.getConditionDay();
        String conditionIdDay = bean.getConditionIdDay();
        String tempDay = bean.getTempDay();
        String tempNight = bean.getTempNight();
        // The drawable is found by name at runtime, so condition id "7" resolves weather_icon_7;
        // getIdentifier returns 0 when no drawable has that name.
        int drawable_id = UIUtils.getResources().getIdentifier("weather_icon_" + conditionIdDay, "drawable", mContext.getPackageName());
        helper.setImageResource(R.id.iv_icon, drawable_id);

        String s;
        if (!TextUtils.isEmpty(predictDate)) {
            // Turns an input in yyyy-MM-dd form into month and day followed by the full weekday
            // name, using the MM月dd日 EEEE pattern.
            s = DateUtils.changeFormat(predictDate, "yyyy-MM-dd", "MM月dd日 EEEE");
            helper.setText(R.id.tv_date, s);
        }

        if (!TextUtils.isEmpty(conditionDay)) {
            helper.setText(R.id.tv_weather, conditionDay);
        }

        // The range is shown only when both temperatures are present, night value first: night
        // "12" and day "20" give 12°c~20°c.
        if (!TextUtils.isEmpty(tempDay) && !TextUtils.isEmpty(tempNight)) {
            helper.setText(R.id.tv_temperature, tempNight + "°c~" + tempDay + "°c");
        }

    }
}
