package com.calvolia.mscapp.carlife.newpackage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.R;

/**
 * 年检类型选择：点选一项后把类型放在 "kind" 里返回
 */
public class CheckKindsActivity extends Activity {
    static final String[] KINDS = {"上线检测", "6年免检"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_kinds);
        ListView listView = (ListView) findViewById(R.id.lv_kinds);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, KINDS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("kind", KINDS[position]));
                finish();
            }
        });
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
