package com.calvolia.mscapp.carlife.newpackage.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.adapter.MyNewsAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.JPushResultBean;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：收到的推送（JPushSaveMassageUtil 存下的），点开即标为已读。
 */
public class MyNewsActivity extends Activity {
    private final Gson gson = new Gson();
    private List<JPushResultBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String saved = SharePreferenceUtil.getInstance(this).getNotificationMessage_new();
        if (!TextUtils.isEmpty(saved)) {
            List<JPushResultBean> read = gson.fromJson(saved, new TypeToken<List<JPushResultBean>>() {
            }.getType());
            if (read != null) {
                list = read;
            }
        }
        findViewById(R.id.ll_no_news).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyNewsAdapter adapter = new MyNewsAdapter(this, this);
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
    }

    /** A message was tapped: it is read now (the unread count drops by one). */
    public void setOnRecyclerViewItemListener(JPushResultBean bean, String content) {
        if (bean.isNotRead()) {
            bean.setNotRead(false);
            SharePreferenceUtil.getInstance(this).setNotificationMessage_new(gson.toJson(list));
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(this);
            int unread = preferenceUtil.getInt(Contant.NO_READ_MSG, 0);
            preferenceUtil.setInt(Contant.NO_READ_MSG, Math.max(0, unread - 1));
        }
    }
}
