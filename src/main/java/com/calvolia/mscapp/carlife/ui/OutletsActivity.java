package com.calvolia.mscapp.carlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.OutletsAdapter;
import com.calvolia.mscapp.carlife.basebean.OutletsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Service outlets near the user (the outlets reply's JSON in the "outlets" extra): each row can
 * be navigated to or called.
 */
public class OutletsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlets);
        ((TextView) findViewById(R.id.title)).setText("服务网点");
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<OutletsBean.DataBean> list = new ArrayList<>();
        String json = getIntent().getStringExtra("outlets");
        if (json != null) {
            OutletsBean bean = new Gson().fromJson(json, OutletsBean.class);
            if (bean != null && bean.getData() != null) {
                list = bean.getData();
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OutletsAdapter(this, list));
    }

    /** Opens a map app at the outlet (coordinates: longitude, latitude). */
    public void goHere(String name, List<Double> coordinates) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + coordinates.get(1) + "," + coordinates.get(0)
                + "?q=" + Uri.encode(name)));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
