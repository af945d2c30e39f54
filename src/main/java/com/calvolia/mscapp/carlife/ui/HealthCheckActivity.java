package com.calvolia.mscapp.carlife.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.ui.fragment.FragmentFactory;

/**
 * The user's health questions in three tabs (ongoing, to evaluate, completed). A tapped question
 * goes back to the opener as result 1150.
 */
public class HealthCheckActivity extends FragmentActivity {

    private TextView mNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_check);
        ((TextView) findViewById(R.id.title)).setText("我的咨询");
        mNoData = (TextView) findViewById(R.id.tv_no_data);
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ViewPager pager = (ViewPager) findViewById(R.id.vp_health_check);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragmentFactory.createFragment(position);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        int[] tabs = {R.id.tv_ongoing, R.id.tv_to_evaluate, R.id.tv_completed};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
    }

    /** Whether the shown tab has questions. */
    public void new_checke(boolean hasData) {
        mNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }
}
