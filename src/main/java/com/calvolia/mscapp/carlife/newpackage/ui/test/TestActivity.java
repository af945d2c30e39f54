package com.calvolia.mscapp.carlife.newpackage.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.baseutil.Cost;

/**
 * 测试入口：列出没有其它入口的页面，点一项打开它（周边查询带上关键字和当前位置）。
 */
public class TestActivity extends Activity {
    static final String[][] SCREENS = {
            {"营业网点", "com.calvolia.mscapp.carlife.newpackage.ui.OutletsNewActivity"},
            {"精彩资讯", "com.calvolia.mscapp.carlife.newpackage.ui.ShangShanActivity"},
            {"天气", "com.calvolia.mscapp.carlife.newpackage.ui.weather.NewWeatherActivity"},
            {"周边查询", "com.calvolia.mscapp.carlife.newpackage.map.poi.ArronudNavigationActivity2", "加油站"},
            {"年审试算", "com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.AnnualTrialActivity"},
            {"我的经理", "com.calvolia.mscapp.carlife.newpackage.ui.MyManagerActivity"},
            {"墨迹天气测试", "com.calvolia.mscapp.carlife.newpackage.ui.test.MojiTestActivity"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        String[] names = new String[SCREENS.length];
        for (int i = 0; i < SCREENS.length; i++) {
            names[i] = SCREENS[i][0];
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent().setClassName(TestActivity.this, SCREENS[position][1]);
                if (SCREENS[position].length > 2) {
                    // a nearby search: its keyword around the user's last location fix
                    intent.putExtra("key", SCREENS[position][2]).putExtra("Latitude", Cost.startX)
                            .putExtra("Longitude", Cost.startY).putExtra("CityName", Cost.curCity);
                }
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
