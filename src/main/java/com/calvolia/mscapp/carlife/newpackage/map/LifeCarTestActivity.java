package com.calvolia.mscapp.carlife.newpackage.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.Cost;

/**
 * Nearby car services around a place: the place given ("name", "latitude", "longitude"), else
 * the user's last fix. 导航 opens a map app there.
 */
public class LifeCarTestActivity extends Activity {

    private double mLatitude;
    private double mLongitude;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_car_test);
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mLatitude = intent.getDoubleExtra("latitude", 0);
        mLongitude = intent.getDoubleExtra("longitude", 0);
        if (mLatitude == 0 && mLongitude == 0 && Cost.location != null) {
            mLatitude = Cost.location.getLatitude();
            mLongitude = Cost.location.getLongitude();
            mName = Cost.location.getPoiName();
        }
        ((TextView) findViewById(R.id.title)).setText("周边服务");
        ((TextView) findViewById(R.id.tv_address)).setText(TextUtils.isEmpty(mName) ? "" : mName);
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geo = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + mLatitude + "," + mLongitude + "?q=" + Uri.encode(mName == null ? "" : mName)));
                if (geo.resolveActivity(getPackageManager()) != null) {
                    startActivity(geo);
                } else {
                    ToastUtil.show(LifeCarTestActivity.this, "请先安装地图应用");
                }
            }
        });
    }
}
