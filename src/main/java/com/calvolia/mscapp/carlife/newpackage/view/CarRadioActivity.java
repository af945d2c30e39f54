package com.calvolia.mscapp.carlife.newpackage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.adapter.CarRadioListAdapter;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;

import java.util.ArrayList;

/**
 * 切换车辆：从 "mList" 的车辆里单选一辆，确定后以 "position" 返回所选下标。
 */
public class CarRadioActivity extends Activity {
    private int position = -1;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_radio);
        ArrayList<InstanceDataBean> list = (ArrayList<InstanceDataBean>) getIntent().getSerializableExtra("mList");
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                position = i;
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_car_radio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CarRadioListAdapter(this, list, this));
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0) {
                    setResult(RESULT_OK, new Intent().putExtra("position", position));
                }
                finish();
            }
        });
    }

    public void refreshPosition(int position) {
        this.position = position;
    }
}
