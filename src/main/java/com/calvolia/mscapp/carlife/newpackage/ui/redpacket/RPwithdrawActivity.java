/*
 * Lists the user's red-packet records and runs the checks before a withdrawal. Each PersonHttp
 * request posts its result to RPHandler, which dispatches on msg.what to one method of this
 * activity. The balance from the last list response is stored in cash and gates withdrawing. A
 * withdrawal runs checkWithdraw, then checkRPQR. If that succeeds the amount screen opens; if it
 * fails the locally stored car list is inspected, which may lead to the add-car screen and, after
 * its car-list refresh, back into withDraw. EventBus subscribers handle record taps, dialog closes
 * and the bind-car button.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.redpacket;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;
import com.calvolia.mscapp.carlife.basebean.redpacket.Data;
import com.calvolia.mscapp.carlife.basebean.redpacket.Tracks;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.OnlyOneTypeAdapter;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogClossEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEvent;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.RPOpenDialog;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.RPbindCarDialog;
import com.calvolia.mscapp.carlife.newpackage.viewholder.RPBottom;
import com.calvolia.mscapp.carlife.newpackage.viewholder.RPViewHolder;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.CommonUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RPwithdrawActivity extends ExtendBaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvGuide;
    private TextView tvCash;
    private TextView tvFunction;
    private RecyclerView rvRp;
    private OnlyOneTypeAdapter<Tracks> adapter;
    private PersonHttp personHttp;

    /**
     * Stays null until the ViewStub is first inflated; hideRecord inflates it once and reuses it
     * after that.
     */
    private LinearLayout llNoRecord = null;
    private LinearLayout llContent;
    private ViewStub vsNoRecord;
    /**
     * Request code for the add-car screen, matched in onActivityResult.
     */
    private final int bindCar = 300;
    /**
     * The handler holds only a weak reference, so pending responses do not keep a finished
     * activity reachable.
     */
    private RPHandler handler = new RPHandler(this);
    /**
     * Balance from the last successful fetch, clamped to be non-negative. It stays 0 until the
     * first response, so withDraw turns the user away before data arrives.
     */
    private double cash = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Refetching on every onStart refreshes the list and balance after returning from the
        // detail or add-car screens. personHttp is created in init, so this relies on init having
        // run first.
        personHttp.redEnvelopesServlet(handler);
    }

    private static class RPHandler extends Handler{
        private WeakReference<RPwithdrawActivity> weakReference;
        RPHandler(RPwithdrawActivity activity){
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RPwithdrawActivity activity = weakReference.get();
            // Messages arriving after the activity has been collected are dropped.
            if (activity == null)
                return;
            switch (msg.what){
                case Macro.GET_RP_SUCCESS:
                    activity.setData(msg);
                    break;
                case Macro.GET_RP_FAI:
                    activity.hideRecord();
                    break;
                case Macro.OPEN_RP_SUCCESS:
                    activity.openRP(msg);
                    break;
                case Macro.OPEN_RP_FAI:
                    activity.openRPError();
                    break;
                case Macro.QR_RP_SUCCESS:
                    activity.openRPDetail();
                    break;
                case Macro.QR_RP_FAI:
                    // A failed QR check falls back to the local car check rather than showing an
                    // error.
                    activity.checkCarInfo();
                    break;
                case Macro.QR_CHECK_DRAW_SUCCESS:
                    //检查提现支付宝账号
                    activity.checkWithdrawSuccess();
                    break;
                case Macro.QR_CHECK_DRAW_FAI:
                    activity.checkWithdrawFai(msg);
                    break;
                case Macro.CARINFOSUCCESS:
                    // Sent by the car-list request made after the add-car screen returns, and
                    // restarts the withdrawal checks.
                    activity.withDraw();
                    break;
            }
        }

    }

    //  解析数据
    private void setData(Message msg) {
        // For GET_RP_SUCCESS, msg.obj is cast to Data.
        Data data = (Data) msg.obj;
        // The balance string is parsed with Double.valueOf; a negative value such as "-3.5"
        // becomes 0.
        cash = Double.valueOf(data.getBalance());
        if (cash < 0)
            cash = 0;
        if (ListUtils.isEmpty(data.getTracks())) {
            adapter.setBottom(null);
            hideRecord();
        } else {
            // Removing through the iterator avoids ConcurrentModificationException. Records with
            // status "1" or "2" are dropped in place from the response's own list.
            for (Iterator<Tracks> it = data.getTracks().iterator(); it.hasNext(); ) {
                Tracks tracks = it.next();
                if (tracks.getRedenvelopesstatus().equals("1")||tracks.getRedenvelopesstatus().equals("2")) {
                    it.remove();
                }
            }
            // Filtering can empty the list: if every record has status "1", the no-record view is
            // shown instead.
            if (ListUtils.isEmpty(data.getTracks())) {
                adapter.setBottom(null);
                hideRecord();
            } else {
                // The balance text is set only on this branch, so it is not updated when no
                // records remain.
                adapter.setList(data.getTracks());
                // The footer row is added only when there are rows above it.
                adapter.setBottom(RPBottom.class);
                adapter.notifyDataSetChanged();
                tvCash.setText(String.valueOf(cash));
                showRecord();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rp_withdraw;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvGuide = (TextView) findViewById(R.id.tv_guide);
        tvCash = (TextView) findViewById(R.id.tv_cash);
        tvFunction = (TextView) findViewById(R.id.tv_function);
        rvRp = (RecyclerView) findViewById(R.id.rv_rp);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        vsNoRecord = (ViewStub) findViewById(R.id.vs_no_record);

    }

    @Override
    protected void init() {
        personHttp = new PersonHttp(this);
        // The adapter has a single row type, built from RPViewHolder.
        adapter = new OnlyOneTypeAdapter<>(RPViewHolder.class);
        rvRp.setLayoutManager(new LinearLayoutManager(this));
        rvRp.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.colorf3f3f3)));
        rvRp.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        ivBack.setOnClickListener(this);
        tvGuide.setOnClickListener(this);
        tvCash.setOnClickListener(this);
        tvFunction.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cash:
                // The balance text has a click listener, but clicking it does nothing.
                break;
            case R.id.tv_function:
                withDraw();
                break;
            case R.id.tv_guide:
                openGuide();
                break;
        }
    }

    /**
     * 打开教程
     */
    private void openGuide() {
        Intent i = new Intent(this, NewWebViewActivity.class);
        i.putExtra("title", "用户手册");
        i.putExtra("headType", 0);
        i.putExtra("url", "http://redpacket.example/WebContent/cams/html5/red_packet/html/course.html");
        startActivity(i);
    }

    /**
     * 提现功能
     */
    private void withDraw() {
        // If the user is not logged in, nothing further happens here.
        if (CommonUtils.instance.checkLoginState(this)){
            // The balance must exceed 1, so exactly 1.0 is rejected while 1.01 passes.
            if (cash<=1){
                Toast.makeText(this,"红包金额超过1元才可以提现哦",Toast.LENGTH_LONG).show();
                return;
            }
            personHttp.checkWithdraw(handler);
        }
    }

    //检查支付宝账号是否绑定成功
    private void checkWithdrawSuccess() {
        // A second server check: its success opens the amount screen, and its failure falls back
        // to checkCarInfo.
        personHttp.checkRPQR(handler);
    }

    //检查支付宝账号是否绑定失败
    private void checkWithdrawFai(Message msg) {
        ToastUtil.show(this, String.valueOf(msg.obj));
    }

    /**
     * 提现页面跳转到输入提现金额界面
     */
    private void openRPDetail() {
        Intent intent = new Intent(this, RPwithdrawDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 检测车辆信息是否满足提现 绑定了陕牌车辆即可
     */
    private void checkCarInfo() {
        // Order matters: a qualifying car opens the amount screen first, then the cap is checked,
        // and only otherwise is the bind dialog shown. Any exception is only printed.
        try {
            if (checkCar()) {
                openRPDetail();
            } else if (checkCarNum()) {
                ToastUtil.show(RPwithdrawActivity.this, "绑定的车辆数已达上限");
            } else {
                RPbindCarDialog dialog = new RPbindCarDialog(RPwithdrawActivity.this);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测绑定的车辆数是否已达上限
     */
    private boolean checkCarNum() {
        // The car list is a JSON string in preferences. For an empty string Gson returns null, and
        // the ListUtils.isEmpty check guards the size call.
        String carlist = PreferenceUtil.getInstance(this).getString(Contant.carlist_data, "");
        Gson mGson = new Gson();
        ArrayList<InstanceDataBean> list = mGson.fromJson(carlist,
                new TypeToken<List<InstanceDataBean>>() {
                }.getType());
        // Compares with == MAX_CAR_NUM, so only a list of exactly that size counts as full.
        return !ListUtils.isEmpty(list) && list.size() == Contant.MAX_CAR_NUM;
    }

    /**
     * 检测是否绑定了陕牌车辆
     */
    private boolean checkCar() {
        String carlist = PreferenceUtil.getInstance(this).getString(Contant.carlist_data, "");
        Gson mGson = new Gson();
        // An empty stored string returns false before any parsing.
        if (TextUtils.isEmpty(carlist)) {
            return false;
        } else {
            ArrayList<InstanceDataBean> list = mGson.fromJson(carlist,
                    new TypeToken<List<InstanceDataBean>>() {
                    }.getType());
            for (InstanceDataBean bean : list) {
                // The first car whose licence number contains 陕 qualifies, so one such car is
                // enough.
                if (bean.getLicenseNo().contains("陕")) {
                    return true;
                }
            }
        }
        return false;
    }

    //子item红包点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemclick(ItemOnClickEvent<Tracks> event) {
        // Opens the tapped packet by id; OPEN_RP_SUCCESS then shows the result dialog.
        personHttp.openRedEnvelopes(handler, event.getContent().getId());
    }

    //打开红包失败
    private void openRPError() {
        ToastUtil.show(this, "打开红包失败");
    }

    //打开红包弹窗
    private void openRP(Message message) {
        RPOpenDialog dialog = new RPOpenDialog(this);
        dialog.show();
        // The amount is taken from msg.obj as text.
        dialog.setNum(message.obj.toString());
    }

    /**
     * 弹窗关闭时重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogClose(DialogClossEvent event) {
        // Refetching after the dialog closes makes the list and balance reflect the packet just
        // opened.
        personHttp.redEnvelopesServlet(handler);
    }

    //绑车按鈕回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogClick(DialogEvent event) {
        try {
            String carlist = PreferenceUtil.getInstance(this).getString(Contant.carlist_data, "");
            // With no stored list the add-car screen opens straight away.
            if (TextUtils.isEmpty(carlist)) {
                bindCar();
            } else {
                Gson mGson = new Gson();
                ArrayList<InstanceDataBean> list = mGson.fromJson(carlist, new TypeToken<List<InstanceDataBean>>() {
                }.getType());
                // At the cap only a toast is shown. Malformed stored JSON is caught below as
                // JsonSyntaxException.
                if (list.size() == Contant.MAX_CAR_NUM) {
                    ToastUtil.show(this, "绑定的车辆数已达上限");
                } else {
                    bindCar();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开绑车界面
     */
    private void bindCar() {
        Intent intent = new Intent(this, PersonalAddCarActivity.class);
        intent.putExtra("isAddCar", true);
        intent.putExtra("rpType", 1);
        // Started for a result so that onActivityResult sees the bindCar code.
        startActivityForResult(intent, bindCar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case bindCar:
                try {
                    // Runs for any result code, cancel included. Its CARINFOSUCCESS reply calls
                    // withDraw again.
                    personHttp.getCarInfoList(handler, "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 没有红包的时候调用的方法
     */
    private void hideRecord() {
        llContent.setVisibility(View.GONE);
        rvRp.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, because it removes itself from the layout, so the
        // inflated layout is kept in llNoRecord.
        if (llNoRecord == null) {
            llNoRecord = (LinearLayout) vsNoRecord.inflate();
        }
        llNoRecord.setVisibility(View.VISIBLE);
    }

    private void showRecord(){
        llContent.setVisibility(View.VISIBLE);
        rvRp.setVisibility(View.VISIBLE);

        // The stub may never have been inflated if records were present from the start.
        if (llNoRecord!=null){
            llNoRecord.setVisibility(View.GONE);
        }
    }
}
