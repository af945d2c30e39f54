package com.calvolia.mscapp.carlife.newpackage.ui.rescue;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.adapter.RescueHistoryAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueProgressBean;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.RescueMessageEvent;
import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One rescue's progress. Opened with "progressData" (the progress reply) or, right after
 * applying, with "rescueNo", "serviceType" and "serviceName"; a rescue push for the same number
 * asks the server for the current progress again.
 */
public class RescueDetailsActivity extends Activity {
    private final Gson mOkHttpGson = new Gson();
    private TextView tvRescueNo;
    private TextView tvService;
    private TextView tvServiceName;
    private TextView tvProgress;
    private TextView tvPlate;
    private String rescueNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_details);
        tvRescueNo = (TextView) findViewById(R.id.tv_rescue_no);
        tvService = (TextView) findViewById(R.id.tv_service_type);
        tvServiceName = (TextView) findViewById(R.id.tv_service_name);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String progressData = getIntent().getStringExtra("progressData");
        if (!TextUtils.isEmpty(progressData)) {
            showProgress(progressData);
        } else {
            rescueNo = getIntent().getStringExtra("rescueNo");
            tvRescueNo.setText(rescueNo);
            tvService.setText(getIntent().getStringExtra("serviceType"));
            tvServiceName.setText(getIntent().getStringExtra("serviceName"));
            tvProgress.setText(RescueHistoryAdapter.getCurrentProgress("1"));
        }
        EventBus.getDefault().register(this);
    }

    private void showProgress(String json) {
        RescueProgressBean bean = mOkHttpGson.fromJson(json, RescueProgressBean.class);
        if (bean == null || bean.getRet() != 0 || bean.getData() == null) {
            return;
        }
        RescueProgressBean.DataBean.ContentBean content = bean.getData().getContent();
        if (content != null) {
            rescueNo = content.getRescueno();
            tvRescueNo.setText(rescueNo);
            tvService.setText(content.getItems());
            tvServiceName.setText(content.getResservicename());
            tvPlate.setText(content.getReslicenseno());
        }
        RescueProgressBean.DataBean.TrajectoryBean trajectory = bean.getData().getTrajectory();
        String progress = trajectory == null ? null : trajectory.getRescueprogress();
        tvProgress.setText(TextUtils.isEmpty(progress) ? "未受理" : RescueHistoryAdapter.getCurrentProgress(progress));
    }

    /** A rescue push for this rescue: ask for its current progress. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRescueMessage(RescueMessageEvent event) {
        if (TextUtils.isEmpty(rescueNo) || !rescueNo.equals(event.rescueNo)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("carownerCode", Contant.userCode);
            json.put("actionType", "unfinishedRescue");
            JSONObject rescueInfo = new JSONObject();
            rescueInfo.put("rescueno", rescueNo);
            json.put("rescueInfo", rescueInfo);
            RequestParams params = new RequestParams();
            params.addBodyParameter("jsonStr", DES.urlEncrypt(json.toString()).replaceAll(" ", ""));
            new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://rescue.host.example/WebContent/rescueServlet",
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            showProgress(responseInfo.result);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
