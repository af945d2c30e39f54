package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.InsuranceAssistantCarRadioListAdapter;
import com.calvolia.mscapp.carlife.basebean.InsuranceAssistantBandCarBean;

import java.util.ArrayList;

/**
 * Single choice of one bound car ("mList"); 确定 returns the chosen position as result 100 (no car: no result).
 */
public class InsuranceAssistantCarRadioActivity extends Activity {

    public static final int RESULT_CHOSEN = 100;

    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_assistant_car_radio);
        ((TextView) findViewById(R.id.title)).setText("选择车辆");
        ArrayList<InsuranceAssistantBandCarBean.DataBean> list =
                (ArrayList<InsuranceAssistantBandCarBean.DataBean>) getIntent().getSerializableExtra("mList");
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(i == mPosition);
        }
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new InsuranceAssistantCarRadioListAdapter(this, list, this));
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // with no car to choose the screen just closes
                if (recyclerView.getAdapter().getItemCount() > 0) {
                    Intent data = new Intent();
                    data.putExtra("position", mPosition);
                    setResult(RESULT_CHOSEN, data);
                }
                finish();
            }
        });
    }

    /** The car tapped in the list. */
    public void refreshPosition(int position) {
        mPosition = position;
    }
}
