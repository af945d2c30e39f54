/*
 * Shows the layout used by the suiping screens and binds its six views through ButterKnife, with
 * no behaviour of its own beyond that.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.suiping;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class SuipingActivity4 extends AppCompatActivity {


    @Bind(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @Bind(R.id.tv_random_num)
    TextView mTvRandomNum;
    @Bind(R.id.tv_seconds)
    TextView mTvSeconds;
    @Bind(R.id.rl_count_down)
    RelativeLayout mRlCountDown;
    @Bind(R.id.iv_result)
    ImageView mIvResult;
    @Bind(R.id.rl_result)
    RelativeLayout mRlResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suiping);
        // Must follow setContentView, because binding looks the views up in the layout that call
        // has just inflated.
        ButterKnife.bind(this);
    }


}
