package com.calvolia.mscapp.carlife.newpackage.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

/**
 * 导航页：显示目的地名称与坐标，"开始导航" 交给手机上的地图应用（geo: 链接）。
 * 参数 name、latitude、longitude(double)。
 */
public class LifeCarTestActivity extends Activity {
    protected String name;
    protected double latitude;
    protected double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_target);
        readTarget(getIntent());
        ((TextView) findViewById(R.id.tv_target_name)).setText(name);
        ((TextView) findViewById(R.id.tv_target_desc)).setText(describe());
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, geoUri());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(LifeCarTestActivity.this, "未找到地图应用");
                }
            }
        });
    }

    protected void readTarget(Intent intent) {
        name = intent.getStringExtra("name");
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
    }

    protected String describe() {
        return latitude + "," + longitude;
    }

    Uri geoUri() {
        return Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + "(" + Uri.encode(name == null ? "" : name) + ")");
    }
}
