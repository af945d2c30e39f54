/*
 * A weather screen that fetches through HttpBiz and receives results on a Handler as a
 * List<WeatherData>, with entry 0 for today and entries 1 to 3 for the forecast rows. The city
 * comes from the static Cost.wCity, falling back to Cost.curCity, and the restriction text from
 * Cost.limitLine, so the screen depends on shared state set elsewhere. Tapping the location row
 * opens WeatherCityListActivity, whose result reloads the weather and stores the chosen city in
 * Cost.wCity so later visits open on it. Leaving returns result code 1002 with the current
 * province to the caller.
 */
package com.calvolia.mscapp.carlife.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.weather.bean.WeatherData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Uses the same layout and view IDs as NewWeatherActivity, injected by ViewUtils.
 */
@ContentView(R.layout.weather_activity)
public class WeatherActivity extends Activity implements View.OnClickListener {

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

    private HttpBiz httpBiz;

    private String cityId;

    private HomeHttp http;

    private List<WeatherData> weatherList;

    Intent intent;
    String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewUtils.inject(this);//注入
        super.onCreate(savedInstanceState);
        http = new HomeHttp(this);
        httpBiz = new HttpBiz(this);
        ActivityUtil.pushActivtity(this);
        intent = getIntent();
        province = intent.getStringExtra("provinceName") != null ? intent.getStringExtra("provinceName") : "";
        // The restriction label is shown only for a province containing Beijing's name; an absent
        // extra becomes "" and hides it.
        if (province.contains("北京")) {
            xianxing_tv.setVisibility(View.VISIBLE);
        } else {
            xianxing_tv.setVisibility(View.GONE);
        }
        initView();
    }

    private void initView() {
        backiv.setOnClickListener(this);
        location_ll.setOnClickListener(this);

        // A city chosen earlier in Cost.wCity wins; null or empty falls back to the current city.
        if (Cost.wCity == null || Cost.wCity.equals("")) {
            initData(Cost.curCity);
        } else {
            initData(Cost.wCity);
        }
    }

    private void initData(String city) {
        DialogUtils.showLoadingAnim(this);
        httpBiz.getWeather(city, handler);
        // With no stored restriction the label keeps its layout text; "不限行" is shown bare, and any
        // other value follows the tail-number prefix.
        if (Cost.limitLine == null || Cost.limitLine.equals("")) {
        } else {
            if (Cost.limitLine.equals("不限行")) {
                xianxing_tv.setText(Cost.limitLine);
            } else {
                xianxing_tv.setText("限行尾号  " + Cost.limitLine);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.weather_location_ll:
                intent = new Intent(WeatherActivity.this, WeatherCityListActivity.class);
                // Request code 1004 must match the check in onActivityResult.
                startActivityForResult(intent, 1004);
                break;
            case R.id.weather_back_iv:
                backMainAty();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1004; any other result, including a cancelled picker, leaves the
        // screen unchanged.
        if (requestCode == 1004
                && resultCode == 1004) {
            location_tv.setText(data.getStringExtra("cityname"));
            cityId = data.getSerializableExtra("cityid").toString();
            //获取城市省
            province = data.getSerializableExtra("province").toString();
            if (province == null || province.contains("北京")) {
                xianxing_tv.setVisibility(View.VISIBLE);
            } else {
                xianxing_tv.setVisibility(View.GONE);
            }
            // The weather is reloaded for the picked name, and Cost.wCity keeps that name so
            // initView uses it on the next visit.
            initData(data.getSerializableExtra("cityname").toString());
            Cost.wCity = data.getSerializableExtra("cityname").toString();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backMainAty();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void backMainAty() {
        // The province goes back with result code 1002 so the caller learns the last chosen
        // province; null is sent as "".
        Intent data = new Intent();
        data.putExtra("provinceName", province != null ? province : "");
        setResult(1002, data);
        finish();
    }

    /**
     * Created with the activity on its main thread, so handleMessage runs there and may update
     * views; msg.what selects the outcome reported by HttpBiz.getWeather.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.CODESUCCESS:// 获取天气信息
                    // Cancelled before the size check, so a too-short list leaves the screen with
                    // neither a loading animation nor data.
                    DialogUtils.cancleLoadingAnim(WeatherActivity.this);
                    weatherList = (List<WeatherData>) msg.obj;
                    // At least two entries are needed; entries past index 3 are ignored by the
                    // loop.
                    if (weatherList == null || weatherList.size() <= 1) {
                        return;
                    }
                    // Overwritten by entry 0's current city a few lines down.
                    location_tv.setText(Cost.curCity);
                    for (int i = 0; i < weatherList.size(); i++) {
                        if (i == 0) {
                            WeatherData weatherData = weatherList.get(i);
                            // Entry 0's date text is split on spaces, and piece 2 holds the
                            // temperature.
                            String[] dates = weatherData.getDate().split(" ");
                            String temp = "";

                            for (int j = 0; j < dates.length; j++) {
                                if (j == 0) {
                                    // 今天
                                }
                                if (j == 1) {
                                    // 日期
                                    dates[j] = dates[j].replace("月", "/").replace("日", "");
                                }
                                // The text between the full-width colon and the last character is
                                // kept, so "实时：23℃" gives "23"; without a colon indexOf gives -1
                                // and the cut starts at 0, and with fewer than three pieces temp
                                // stays "".
                                if (j == 2) {
                                    // 温度
                                    temp = dates[j].substring(
                                            dates[j].indexOf("：") + 1,
                                            dates[j].length() - 1);
                                }
                            }
                            location_tv.setText(weatherData.getCurrentCity());
                            temp_tv.setText(temp);
                            weather_tv.setText(weatherData.getWeather()
                                    + weatherData.getWind());
                            // The big icon variant is picked from the day picture URL, while rows
                            // 1 to 3 use the small variant.
                            img_iv.setImageResource(StringUtil.getWeatherImageBig(weatherData
                                    .getDayPictureUrl()));
                        } else if (i == 1) {
                            WeatherData weatherData = weatherList.get(i);
                            //日期-星期
                            weekfi_tv.setText(weatherData.getDate());
                            // The row index is passed along with the entry's current date to
                            // produce the row's date text.
                            datefi_tv.setText(DateUtil.getChangedDate(weatherData.getCurrentDate(), i));
                            weatherfi_tv.setText(weatherData.getWeather());
                            tempfi_tv.setText(weatherData.getTemperature());
                            imgfi_iv.setImageResource(StringUtil
                                    .getWeatherImage(weatherData.getDayPictureUrl()));
                        } else if (i == 2) {
                            WeatherData weatherData = weatherList.get(i);
                            weekse_tv.setText(weatherData.getDate());
                            datese_tv.setText(DateUtil.getChangedDate(weatherData.getCurrentDate(), i));
                            tempse_tv.setText(weatherData.getTemperature());
                            weatherse_tv.setText(weatherData.getWeather());
                            imgse_iv.setImageResource(StringUtil
                                    .getWeatherImage(weatherData.getDayPictureUrl()));
                        } else if (i == 3) {
                            WeatherData weatherData = weatherList.get(i);
                            weekth_tv.setText(weatherData.getDate());
                            dateth_tv.setText(DateUtil.getChangedDate(weatherData.getCurrentDate(), i));
                            tempth_tv.setText(weatherData.getTemperature());
                            weatherth_tv.setText(weatherData.getWeather());
                            imgth_iv.setImageResource(StringUtil
                                    .getWeatherImage(weatherData.getDayPictureUrl()));
                        }
                    }
                    break;
                // LIMITSUCCESS is ignored here; the label text is taken from Cost.limitLine in
                // initData.
                case Macro.LIMITSUCCESS:
                    break;
                // An exception and an empty result both end with the no-data dialog.
                case Macro.CODEEXCEPTION:
                    DialogUtils.LoadingNoData(WeatherActivity.this, "");
                    break;
                case Macro.CODENODATA:
                    DialogUtils.LoadingNoData(WeatherActivity.this, "");
                    break;
                default:
                    break;
            }
        }

    };

}
