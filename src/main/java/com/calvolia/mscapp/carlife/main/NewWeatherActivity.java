/*
 * Shows current conditions, the next three days' forecast and, for Beijing, the plate-number
 * driving restriction, all fetched through HomeHttp. onCreate reads the province extra and calls
 * initView, which starts the current-weather request. A successful current reply in
 * handleActionSuccess sends the 15-day request, so the forecast always follows the current reply,
 * and the loading animation stays up until the forecast rows are filled. Each request carries an
 * action-name string that handleActionSuccess switches on, while failed requests reach
 * handleActionError. One Gson instance is created lazily and shared by all three parse paths.
 */
package com.calvolia.mscapp.carlife.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.Weather15DayBean;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.WeatherCurrentBean;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.WeatherXianxingBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.weather_activity)
public class NewWeatherActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.weather_back_iv)
    ImageView backiv;
    @ViewInject(R.id.weather_location_ll)
    LinearLayout location_ll;
    @ViewInject(R.id.weather_location_tv)
    TextView location_tv;
    @ViewInject(R.id.weather_temp_tv)
    TextView temp_tv;
    @ViewInject(R.id.weather_info_tv)
    TextView weather_tv;
    @ViewInject(R.id.weather_img_iv)
    ImageView img_iv;
    @ViewInject(R.id.weather_info_weekfi_tv)
    TextView weekfi_tv;
    @ViewInject(R.id.weather_info_datefi_tv)
    TextView datefi_tv;
    @ViewInject(R.id.weather_info_tempfi_tv)
    TextView tempfi_tv;
    @ViewInject(R.id.weather_info_weatherfi_tv)
    TextView weatherfi_tv;
    @ViewInject(R.id.weather_imgfi_iv)
    ImageView imgfi_iv;
    @ViewInject(R.id.weather_info_weekse_tv)
    TextView weekse_tv;
    @ViewInject(R.id.weather_info_datese_tv)
    TextView datese_tv;
    @ViewInject(R.id.weather_info_tempse_tv)
    TextView tempse_tv;
    @ViewInject(R.id.weather_info_weatherse_tv)
    TextView weatherse_tv;
    @ViewInject(R.id.weather_imgse_iv)
    ImageView imgse_iv;
    @ViewInject(R.id.weather_info_weekth_tv)
    TextView weekth_tv;
    @ViewInject(R.id.weather_info_dateth_tv)
    TextView dateth_tv;
    @ViewInject(R.id.weather_info_tempth_tv)
    TextView tempth_tv;
    @ViewInject(R.id.weather_info_weatherth_tv)
    TextView weatherth_tv;
    @ViewInject(R.id.weather_imgth_iv)
    ImageView imgth_iv;

    @ViewInject(R.id.weather_xianxing_tv)
    TextView xianxing_tv;

    private String cityId;

    private HomeHttp mHomeHttp;
    private Gson mGson;

    Intent intent;
    String province;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so it must start at Sunday and hold exactly
     * WEEKDAYS entries.
     */
    public String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public final int WEEKDAYS = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any view field is touched, since location_ll and location_tv are used a
        // few lines below.
        ViewUtils.inject(this);//注入
        super.onCreate(savedInstanceState);
        // The tag strings passed to its request methods are the same strings matched by the cases
        // of handleActionSuccess.
        mHomeHttp = new HomeHttp(this, this);
        ActivityUtil.pushActivtity(this);
        intent = getIntent();
        // A missing extra becomes "", so province is never null when initData calls contains() on
        // it.
        province = intent.getStringExtra("provinceName") != null ? intent.getStringExtra("provinceName") : "";
        if (!TextUtils.isEmpty(province)) {
            location_ll.setVisibility(View.VISIBLE);
            location_tv.setText(province);
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout when no province was
            // passed.
            location_ll.setVisibility(View.INVISIBLE);
        }
        initView();
    }

    private void initView() {
        backiv.setOnClickListener(this);
        location_ll.setOnClickListener(this);
        initData(province);
    }

    // 网络请求
    private void initData(String city) {
        // Only the 15-day branch cancels this animation; every failure path calls LoadingNoData
        // instead.
        DialogUtils.showLoadingAnim(this);
        mHomeHttp.getMojiWeather_current("current_weather");
        MobclickAgent.onEvent(this, "moji_request");
        // The restriction lookup is sent only when the province contains Beijing's name; with an
        // empty province nothing is requested and xianxing_tv keeps its layout visibility.
        if (province.contains("北京")) {
            mHomeHttp.getMojiWeather_xianxing("xianxing");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.weather_location_ll:

                break;
            case R.id.weather_back_iv:
                backMainAty();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the back arrow, so finish() runs instead of
        // the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backMainAty();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void backMainAty() {
        finish();
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        super.handleActionSuccess(actionName, object);
        String result;
        switch (actionName) {
            case "current_weather":
                // Sent before the current reply is parsed, so the forecast is still requested when
                // the current conditions turn out to be unusable.
                mHomeHttp.getMojiWeather_15day("15day_weather");
                MobclickAgent.onEvent(this, "moji_request");

                result = (String) object;
                if (mGson == null) {
                    mGson = new Gson();
                }
                WeatherCurrentBean current;
                // Each step below stops the handler with the no-data dialog on null, a non-zero
                // code, or an empty temperature, going from reply to data to condition to temp; a
                // temp of "23" is shown as "23°C" only when every level is present.
                current = parseOrNull(result, WeatherCurrentBean.class);
                if (current == null) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }
                int code = current.getCode();
                if (code != 0) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }
                WeatherCurrentBean.DataBean data = current.getData();
                if (data == null) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }
                WeatherCurrentBean.DataBean.ConditionBean conditionBean = data.getCondition();
                if (conditionBean == null) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }
                String temp = conditionBean.getTemp();
                if (TextUtils.isEmpty(temp)) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }

                temp_tv.setText(temp + "°C");
                String icon = conditionBean.getIcon();
                try {
                    // The icon value is appended to weather_icon_ and looked up as a drawable
                    // name; the try keeps a failed lookup from ending the handler.
                    img_iv.setImageResource(getResources().getIdentifier("weather_icon_" + icon, "drawable", getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "15day_weather":
                result = (String) object;
                if (mGson == null) {
                    mGson = new Gson();
                }
                Weather15DayBean mojiWeather;
                mojiWeather = parseOrNull(result, Weather15DayBean.class);
                if (mojiWeather == null) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }
                int code0 = mojiWeather.getCode();
                if (code0 != 0) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }
                Weather15DayBean.DataBean dataBean = mojiWeather.getData();
                if (dataBean == null) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }
                List<Weather15DayBean.DataBean.ForecastBean> forecast = dataBean.getForecast();
                if (forecast == null) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }
                // 取下标1到3的三条预报
                Weather15DayBean.DataBean.ForecastBean forecastBean1 = forecast.get(1);
                Weather15DayBean.DataBean.ForecastBean forecastBean2 = forecast.get(2);
                Weather15DayBean.DataBean.ForecastBean forecastBean3 = forecast.get(3);
                // Entry 0 is skipped, so the forecast list needs at least four entries; a null
                // among entries 1 to 3 aborts with the no-data dialog.
                if (null == forecastBean1 || null == forecastBean2 || null == forecastBean3) {
                    DialogUtils.LoadingNoData(this, "");
                    return;
                }

                // Any exception while filling the three rows shows the no-data dialog and leaves
                // the loading animation uncancelled.
                try {
                    String tempday1 = forecastBean1.getTempDay();
                    String tempnight1 = forecastBean1.getTempNight();
                    String weather1 = forecastBean1.getConditionDay();
                    String img1 = forecastBean1.getConditionIdDay();
                    String predict_date1 = forecastBean1.getPredictDate();
                    String week1 = DateToWeek(predict_date1);

                    weekfi_tv.setText(week1);
                    // Day and night temperatures are joined, so "25" and "15" give "25~15℃".
                    tempfi_tv.setText(tempday1 + "~" + tempnight1 + "℃");
                    weatherfi_tv.setText(weather1);
                    datefi_tv.setText(DateFomat(predict_date1));
                    imgfi_iv.setImageResource(getResources().getIdentifier("weather_icon_" + img1, "drawable", getPackageName()));

                    String tempday2 = forecastBean2.getTempDay();
                    String tempnight2 = forecastBean2.getTempNight();
                    String weather2 = forecastBean2.getConditionDay();
                    String img2 = forecastBean2.getConditionIdDay();
                    String predict_date2 = forecastBean2.getPredictDate();
                    String week2 = DateToWeek(predict_date2);

                    weekse_tv.setText(week2);
                    tempse_tv.setText(tempday2 + "~" + tempnight2 + "℃");
                    weatherse_tv.setText(weather2);
                    datese_tv.setText(DateFomat(predict_date2));
                    imgse_iv.setImageResource(getResources().getIdentifier("weather_icon_" + img2, "drawable", getPackageName()));

                    String tempday3 = forecastBean3.getTempDay();
                    String tempnight3 = forecastBean3.getTempNight();
                    String weather3 = forecastBean3.getConditionDay();
                    String img3 = forecastBean3.getConditionIdDay();
                    String predict_date3 = forecastBean3.getPredictDate();
                    String week3 = DateToWeek(predict_date3);

                    weekth_tv.setText(week3);
                    tempth_tv.setText(tempday3 + "~" + tempnight3 + "℃");
                    weatherth_tv.setText(weather3);
                    dateth_tv.setText(DateFomat(predict_date3));
                    imgth_iv.setImageResource(getResources().getIdentifier("weather_icon_" + img3, "drawable", getPackageName()));

                    // Reached only after all three rows are filled; this is the only place the
                    // loading animation is cancelled.
                    DialogUtils.cancleLoadingAnim(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.LoadingNoData(this, "");
                }
                break;
            case "xianxing":
                try {
                    result = (String) object;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    WeatherXianxingBean xian;
                    // Unlike the other branches this parses without parseOrNull; malformed JSON is
                    // caught by the JsonSyntaxException handler below, and every bad-data case
                    // here returns silently without a dialog.
                    xian = mGson.fromJson(result, WeatherXianxingBean.class);
                    int code2 = xian.getCode();
                    if (code2 != 0) {
                        return;
                    }
                    WeatherXianxingBean.DataBean dataBean1 = xian.getData();
                    if (null == dataBean1) {
                        return;
                    }
                    List<WeatherXianxingBean.DataBean.LimitBean> limitBeen = dataBean1.getLimit();
                    if (limitBeen == null) {
                        return;
                    }
                    // The second limit entry (index 1) is the one shown, so the list needs at
                    // least two entries.
                    WeatherXianxingBean.DataBean.LimitBean limitBean = limitBeen.get(1);
                    String prompt = limitBean.getPrompt();
                    if (TextUtils.isEmpty(prompt)) {
                        return;
                    }
                    // A two-character prompt is split into two tail digits, so "38" becomes "限行尾号
                    // 3和8"; "W" means no restriction; any other value follows the prefix
                    // unchanged.
                    if (prompt.length() == 2) {
                        xianxing_tv.setText("限行尾号 " + prompt.substring(0, 1) + "和" + prompt.substring(1, 2));
                    } else {
                        if (prompt.equals("W")) {
                            xianxing_tv.setText("不限行");
                        } else {
                            xianxing_tv.setText("限行尾号 " + prompt);
                        }
                    }
                    // The label is made visible only once a prompt has been set.
                    xianxing_tv.setVisibility(View.VISIBLE);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /** The reply parsed as the given bean, or null when it is not JSON of that shape. */
    private <T> T parseOrNull(String json, Class<T> type) {
        // Requires mGson to be set first; each caller creates it just before the call.
        try {
            return mGson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        // Any failed request, the restriction lookup included, ends with the no-data dialog.
        super.handleActionError(actionName, object);
        DialogUtils.LoadingNoData(this, "");
    }

    //日期转星期
    public String DateToWeek(String s_date) { //参数s_date为字符串型的日期，格式为yyyy-MM-dd
        SimpleDateFormat sdf;
        try {
            // The pattern must match predictDate; a parse failure is caught below and yields "".
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(s_date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // 一周的第几天
            int w = cal.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so w - 1 indexes WEEK directly,
            // and a Wednesday gives 4 and "周三"; the range check guards the array bounds.
            if (w < 1 || w > WEEKDAYS) {
                return "";
            }
            return WEEK[w - 1];

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    //日期格式化
    public String DateFomat(String s_date) {
        String date = "";
        // Only a ten-character yyyy-MM-dd string is reformatted, with characters 5-6 and 8-9
        // becoming "MM/dd"; any other length gives "".
        if (s_date.length() == 10) {
            date = s_date.substring(5, 7) + "/" + s_date.substring(8, 10);
        }
        return date;
    }
}
