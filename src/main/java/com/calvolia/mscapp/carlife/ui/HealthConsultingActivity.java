package com.calvolia.mscapp.carlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

/**
 * Health consulting: 我的咨询 lists the user's questions; a question waiting for (or having) a
 * rating opens the doctor's rating screen.
 */
public class HealthConsultingActivity extends Activity {

    private static final int REQUEST_QUESTION = 1150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_consulting);
        ((TextView) findViewById(R.id.title)).setText("健康咨询");
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_my_consulting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(HealthConsultingActivity.this, HealthCheckActivity.class), REQUEST_QUESTION);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUESTION && resultCode == REQUEST_QUESTION && data != null) {
            String type = data.getStringExtra("type");
            if ("HealthCheckScore".equals(type) || "HealthCheckScoreOver".equals(type)) {
                // The rating screen sends the question's id only for an opener of type
                // "HealthConsulting" (this screen).
                Intent intent = new Intent(this, HealthScoreActivity.class);
                intent.putExtra("type", "HealthConsulting");
                intent.putExtra("problem_id", data.getStringExtra("HealthCheckId"));
                startActivity(intent);
            }
        }
    }
}
