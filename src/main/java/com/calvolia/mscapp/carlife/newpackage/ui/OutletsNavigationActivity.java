package com.calvolia.mscapp.carlife.newpackage.ui;

import android.content.Intent;

import com.calvolia.mscapp.carlife.newpackage.map.LifeCarTestActivity;

/**
 * 营业网点导航：网点名称、地址与距离；参数 latticepointname、detailaddress、juli 与字符串形式的
 * longitude、latitude。
 */
public class OutletsNavigationActivity extends LifeCarTestActivity {
    private String address;
    private String distance;

    @Override
    protected void readTarget(Intent intent) {
        name = intent.getStringExtra("latticepointname");
        address = intent.getStringExtra("detailaddress");
        distance = intent.getStringExtra("juli");
        latitude = parse(intent.getStringExtra("latitude"));
        longitude = parse(intent.getStringExtra("longitude"));
    }

    @Override
    protected String describe() {
        return address + "    距您" + distance;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
