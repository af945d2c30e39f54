/*
 * Shows the current car owner's list of reprint records. Once the views are found and the adapter
 * is attached, initData posts the owner code under the action tag "supplementRecordList". On
 * success the response is parsed as a list wrapper, and each record is wrapped in a VHBean tied to
 * SupplementRecordInfoActivity and added to the shared data list that the adapter displays.
 * checkData then switches between the list and the no-record view, and a failed request clears the
 * list so that the empty view appears.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.adapter.OnlyOneTypeAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.VHBean;
import com.calvolia.mscapp.carlife.newpackage.bean.base.ResultInnerListBean;
import com.calvolia.mscapp.carlife.newpackage.bean.supplement.RecordListBean;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.newpackage.viewholder.SupplementRecordViewHolder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Packagename:com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance
 * Description:补打记录
 */
public class SupplementRcordActivit extends ExtendBaseActivity implements View.OnClickListener, OkHttpUtils.OkHttpCallback {
    private RecyclerView recyclerView;
    private OkHttpUtils mOkHttpUtils;
    /**
     * Shared by setData, checkData and the adapter, which receives this same list instance; it is
     * cleared before each fill so that a repeated response does not duplicate rows.
     */
    private List<VHBean<RecordListBean>> data = new ArrayList<>();
    private OnlyOneTypeAdapter<VHBean<RecordListBean>> adapter;
    private LinearLayout llContent;
    private ImageView ivBack;
    private TextView tvTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_recyclerview;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_list);
        llContent = findViewById(R.id.ll_content);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void init() {
        // This activity is both the context and the callback, so results of the post below arrive
        // in onOkHttpSuccess or onOkHttpError.
        mOkHttpUtils = new OkHttpUtils(this, this);
        tvTitle.setText("补打记录");
        // Every row is built and bound through SupplementRecordViewHolder.
        adapter = new OnlyOneTypeAdapter<>(SupplementRecordViewHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The inherited request map is reused across requests, so it is cleared first to drop keys
        // left by an earlier call. The action tag passed below is the one onOkHttpSuccess checks.
        mOkHttpMap.clear();
        mOkHttpMap.put("carownercode", getCarOwnerCode());
        mOkHttpUtils.okHttpPost(0, "http://api.example:18686/rest/appointment/searchAppointment", "supplementRecordList", mOkHttpMap);
    }

    @Override
    public void onOkHttpError(String actionName, Exception e) {
        // Emptying the list makes checkData show the no-record view instead of leaving rows from
        // an earlier load.
        data.clear();
        checkData();
    }

    @Override
    public void onOkHttpSuccess(String actionName, String response) {
        try {
            // Responses carrying any other action tag are ignored.
            if (actionName.equals("supplementRecordList")) {
                data.clear();
                Type type = new TypeToken<ResultInnerListBean<RecordListBean>>() {
                }.getType();
                ResultInnerListBean<RecordListBean> recordListBeanResultInnerListBean = mOkHttpGson.fromJson(response, type);
                // If getData returns null or an empty list, setData adds nothing, and checkData,
                // which looks only at data, shows the empty view.
                setData(recordListBeanResultInnerListBean.getData());
                checkData();
            }
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    /**
     * 设置列表参数
     *
     * @param recordListBeans
     */
    private void setData(List<RecordListBean> recordListBeans) {
        try {
            // A null or empty list returns early and leaves the adapter untouched.
            if (ListUtils.isEmpty(recordListBeans)) {
                return;
            }
            for (RecordListBean recordListBean : recordListBeans) {
                // Each record is paired with the detail activity class inside its VHBean.
                data.add(new VHBean<RecordListBean>(SupplementRecordInfoActivity.class, recordListBean));
            }
            // The same list instance is handed over every time, followed by a full refresh rather
            // than item-level updates.
            adapter.setList(data);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    /**
     * 验证是否有数据显示
     */
    private void checkData() {
        try {
            // For example, three parsed records hide the empty view, while zero records show it
            // over the recycler view inside llContent.
            if (ListUtils.isEmpty(data)) {
                showNoRecordView(recyclerView, llContent, true);
            } else {
                hideNoRecordView(recyclerView);
            }
        } catch (Exception e) {
            Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
