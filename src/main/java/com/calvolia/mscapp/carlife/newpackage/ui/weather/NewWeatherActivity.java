package com.calvolia.mscapp.carlife.newpackage.ui.weather;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.adapter.NewWeather15dayAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.NewWeatherAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.Weather15DayBean;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.Weather24HoursBean;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.WeatherCurrentBean;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.WeatherXianxingBean;
import com.calvolia.mscapp.carlife.newpackage.view.DatePickerDialog;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 天气：实时天气、24 小时与 15 天预报、今日限行，以及生日（运势用）设置。
 */
public class NewWeatherActivity extends Activity implements HttpActionHandle {
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.tv_temperature_now)
    TextView mTvTemperatureNow;
    @Bind(R.id.tv_du)
    TextView mTvDu;
    @Bind(R.id.iv_weather_icon)
    ImageView mIvWeatherIcon;
    @Bind(R.id.tv_weather_icon)
    TextView mTvWeatherIcon;
    @Bind(R.id.tv_weather_now)
    TextView mTvWeatherNow;
    @Bind(R.id.tv_air)
    TextView mTvAir;
    @Bind(R.id.ll_now)
    LinearLayout mLlNow;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_future_weather)
    TextView mTvFutureWeather;
    @Bind(R.id.ll_sun_upAndDown)
    LinearLayout mLlSunUpAndDown;
    @Bind(R.id.tv_sun_up)
    TextView mTvSunUp;
    @Bind(R.id.tv_sun_down)
    TextView mTvSunDown;
    @Bind(R.id.ll_control)
    LinearLayout mLlControl;
    @Bind(R.id.tv_control)
    TextView mTvControl;
    @Bind(R.id.ll_wash)
    LinearLayout mLlWash;
    @Bind(R.id.tv_wash)
    TextView mTvWash;
    @Bind(R.id.ll_exercise)
    LinearLayout mLlExercise;
    @Bind(R.id.tv_exercise)
    TextView mTvExercise;
    @Bind(R.id.ll_cold)
    LinearLayout mLlCold;
    @Bind(R.id.tv_cold)
    TextView mTvCold;
    @Bind(R.id.ll_make_up)
    LinearLayout mLlMakeUp;
    @Bind(R.id.tv_make_up)
    TextView mTvMakeUp;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_week_lunar)
    TextView mTvWeekLunar;
    @Bind(R.id.tv_suit)
    TextView mTvSuit;
    @Bind(R.id.tv_unsuit)
    TextView mTvUnsuit;
    @Bind(R.id.iv_mood)
    ImageView mIvMood;
    @Bind(R.id.tv_set_birthday)
    TextView mTvSetBirthday;
    @Bind(R.id.tv_today_fortune)
    TextView mTvTodayFortune;
    @Bind(R.id.tv_week_fortune)
    TextView mTvWeekFortune;
    @Bind(R.id.ll_month_fortune)
    LinearLayout mLlMonthFortune;
    @Bind(R.id.tv_month_fortune)
    TextView mTvMonthFortune;
    @Bind(R.id.line_year)
    View mLineYear;
    @Bind(R.id.ll_year_fortune)
    LinearLayout mLlYearFortune;
    @Bind(R.id.tv_year_fortune)
    TextView mTvYearFortune;
    @Bind(R.id.ll_bottom_line)
    LinearLayout mLlBottomLine;

    private final Gson gson = new Gson();
    private NewWeatherAdapter hoursAdapter;
    private final List<Weather15DayBean.DataBean.ForecastBean> days = new ArrayList<>();
    private boolean showingDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_weather);
        ButterKnife.bind(this);
        mTitle.setText("天气");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hoursAdapter = new NewWeatherAdapter(this, new ArrayList<Weather24HoursBean.DataBean.HourlyBean>());
        mRecyclerView.setAdapter(hoursAdapter);
        String birthday = PreferenceUtil.getInstance(this).getString("weatherBirthday", "");
        if (!TextUtils.isEmpty(birthday)) {
            mTvSetBirthday.setText(birthday);
        }
        HomeHttp homeHttp = new HomeHttp(this, this);
        homeHttp.getMojiWeather_current("current");
        homeHttp.getMojiWeather_24h("24h");
        homeHttp.getMojiWeather_15day("15day");
        homeHttp.getMojiWeather_xianxing("xianxing");
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        String result = (String) object;
        try {
            switch (actionName) {
                case "current":
                    WeatherCurrentBean current = gson.fromJson(result, WeatherCurrentBean.class);
                    if (current.getCode() != 0 || current.getData() == null || current.getData().getCondition() == null) {
                        return;
                    }
                    WeatherCurrentBean.DataBean.ConditionBean condition = current.getData().getCondition();
                    mTvTemperatureNow.setText(condition.getTemp());
                    mIvWeatherIcon.setImageResource(getResources().getIdentifier("weather_icon_" + condition.getIcon(), "drawable", getPackageName()));
                    break;
                case "24h":
                    Weather24HoursBean hours = gson.fromJson(result, Weather24HoursBean.class);
                    if (hours.getCode() == 0 && hours.getData() != null && hours.getData().getHourly() != null) {
                        hoursAdapter.setNewData(hours.getData().getHourly());
                    }
                    break;
                case "15day":
                    Weather15DayBean forecast = gson.fromJson(result, Weather15DayBean.class);
                    if (forecast.getCode() == 0 && forecast.getData() != null && forecast.getData().getForecast() != null) {
                        days.clear();
                        days.addAll(forecast.getData().getForecast());
                        if (!days.isEmpty()) {
                            mTvWeatherNow.setText(days.get(0).getConditionDay());
                        }
                    }
                    break;
                case "xianxing":
                    WeatherXianxingBean limit = gson.fromJson(result, WeatherXianxingBean.class);
                    if (limit.getCode() == 0 && limit.getData() != null && limit.getData().getLimit() != null
                            && !limit.getData().getLimit().isEmpty()) {
                        mTvControl.setText(limit.getData().getLimit().get(0).getPrompt());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        Toast.makeText(this, "获取天气失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleActionStart(String actionName, Object object) {
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_future_weather, R.id.ll_control, R.id.ll_wash, R.id.ll_exercise,
            R.id.ll_cold, R.id.ll_make_up, R.id.tv_set_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.tv_future_weather:
                // switches the list between the coming hours and the coming 15 days
                showingDays = !showingDays;
                if (showingDays) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    mRecyclerView.setAdapter(new NewWeather15dayAdapter(this, days));
                } else {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    mRecyclerView.setAdapter(hoursAdapter);
                }
                break;
            case R.id.tv_set_birthday:
                DatePickerDialog dialog = new DatePickerDialog(this);
                dialog.setDialogMode(1);
                dialog.setDatePickListener(new DatePickerDialog.OnDatePickListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        String birthday = year + "-" + month + "-" + day;
                        PreferenceUtil.getInstance(NewWeatherActivity.this).setString("weatherBirthday", birthday);
                        mTvSetBirthday.setText(birthday);
                    }
                });
                dialog.show();
                break;
            case R.id.ll_control:
                showAdvice(mTvControl);
                break;
            case R.id.ll_wash:
                showAdvice(mTvWash);
                break;
            case R.id.ll_exercise:
                showAdvice(mTvExercise);
                break;
            case R.id.ll_cold:
                showAdvice(mTvCold);
                break;
            case R.id.ll_make_up:
                showAdvice(mTvMakeUp);
                break;
            default:
                break;
        }
    }

    /** A life index tapped: its advice in full. */
    private void showAdvice(TextView advice) {
        Toast.makeText(this, advice.getText(), Toast.LENGTH_SHORT).show();
    }
}
