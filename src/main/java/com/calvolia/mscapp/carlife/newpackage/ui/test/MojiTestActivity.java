/*
 * Hides a horizontal scroll view, links it to a Today24HourView, and requests data under the
 * action name MojiWeather_24h. onCreate inflates the layout, binds the two annotated fields, runs
 * initView and then initData. The HttpActionHandle methods compare the action name against that
 * same string to recognise this request.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.view.moji.IndexHorizontalScrollView;
import com.calvolia.mscapp.carlife.newpackage.view.moji.Today24HourView;

public class MojiTestActivity extends AppCompatActivity implements HttpActionHandle {
    @Bind(R.id.today24HourView)
    Today24HourView mToday24HourView;
    @Bind(R.id.indexHorizontalScrollView)
    IndexHorizontalScrollView mIndexHorizontalScrollView;
    private HomeHttp mHomeHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moji_test);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The activity is passed for both constructor arguments, one of which is the
        // HttpActionHandle.
        mHomeHttp = new HomeHttp(this, this);
        mHomeHttp.getMojiWeather_24h("MojiWeather_24h");
    }

    private void initView() {
        mIndexHorizontalScrollView.setVisibility(View.GONE);
        // Both views must already be bound here, which the ButterKnife.bind call in onCreate
        // ensures by running first.
        mIndexHorizontalScrollView.setToday24HourView(mToday24HourView);

    }

    @Override
    public void handleActionStart(String actionName, Object object) {

    }

    @Override
    public void handleActionFinish(String actionName, Object object) {

    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        if (actionName.equals("MojiWeather_24h")){
            // The payload for this action is cast to String, so any other type would throw
            // ClassCastException.
            String s = (String) object;
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        if (actionName.equals("MojiWeather_24h")){}
    }
}
