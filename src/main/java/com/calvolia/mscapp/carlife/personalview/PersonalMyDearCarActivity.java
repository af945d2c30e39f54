/*
 * Shows the user's cars in a swipe-menu list, loaded through PersonHttp, with results returned as
 * messages to two Handlers. onCreate fetches the list under a loading animation, builds a
 * two-button swipe menu (set default, delete) and wires the listeners. handler binds the first
 * load and handles delete and set-default replies. A successful set-default starts a second fetch
 * routed to mhandler, which confirms with its own toast. myTempDearCarInfos is the list that the
 * menu clicks, item clicks and both handlers read or replace.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.MyDearCarAdapter;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import java.io.Serializable;
import java.util.List;

/**
 * 类: PersonalMyDearCarActivity
 * 功能描述: 爱车列表
 */
@ContentView(R.layout.activity_mydear_car)
public class PersonalMyDearCarActivity extends Activity {

    @ViewInject(R.id.personal_mydearcar_titleback_iv)
    ImageView back_iv;   //返回

    @ViewInject(R.id.personal_mydearcar_titleback_add_iv)
    ImageView add_iv;    //添加

    @ViewInject(R.id.personal_mydearcar_content_lv)
    SwipeMenuListView content_lv;  // 内容显示ListView

    /**
     * Replaced with a new adapter each time either handler receives a non-empty car list.
     */
    private MyDearCarAdapter adapter;
    private PersonHttp personHttp;
    /**
     * Stays null until the first CARINFOSUCCESS arrives; the menu and item listeners index it by
     * list position, so they rely on a load having completed.
     */
    private List<InstanceDataBean> myTempDearCarInfos;

    /**
     * Reused by the add button each time it is tapped.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the layout from @ContentView is set and the
        // @ViewInject fields are filled before any of them is used below.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);
        // Must exist before initData, which sends the first request through it.
        personHttp = new PersonHttp(this);

        // Only starts the request; the list arrives later in handler, so the menu and listeners
        // below are set on an empty list view.
        initData();


        // Items are added in a fixed order: index 0 is set default and index 1 is delete. The
        // switch in onMenuItemClick depends on this order. Each button is 90dp wide, converted to
        // pixels by dp2px.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set background
                openItem.setBackground(new ColorDrawable(Color.rgb(226, 181,
                        0)));

                // set width
                openItem.setWidth(dp2px(90));
                // set title
                openItem.setTitle("默认");
                // set title size
                openItem.setTitleSize(18);
                // set title color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
                        37)));
                // set width
                deleteItem.setWidth(dp2px(90));
                // set title
                deleteItem.setTitle("删除");
                // set title size
                deleteItem.setTitleSize(18);
                // set title color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        content_lv.setMenuCreator(creator);

        setListener();
    }

    private void initData() {
        DialogUtils.showLoadingAnim(this);
        // Replies come back to handler keyed by Macro codes; the loading animation started above
        // is cancelled there when a non-empty list arrives.
        personHttp.getCarInfoList(handler, "", "");
    }

    private void setListener() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PersonalMyDearCarActivity.this,"loveCar_addCar");
                intent = new Intent(PersonalMyDearCarActivity.this, PersonalAddCarActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 设置滑动菜单栏－－点击事件监听
         */
        content_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // index is the menu item's position as added in the creator, and position is the
                // row in myTempDearCarInfos.
                switch (index) {
                    case 0:
                        MobclickAgent.onEvent(PersonalMyDearCarActivity.this,"loveCar_default");
                        // The dialog opened here is closed by handler on SETDEFAULTCARFAI, or by
                        // mhandler after the list is reloaded on success.
                        DialogUtils.createLoadingDialog(PersonalMyDearCarActivity.this, "正在加载");
                        // 点击默认
                        personHttp.setMyDearCarSetDefaultCar(handler, myTempDearCarInfos.get(position).getLicenseNo(), "yes");
                        break;
                    case 1:
                        // Row 0 is the car the handlers mark as selected, so delete is refused for
                        // it with a toast.
                        if (position == 0){
                            Toast.makeText(PersonalMyDearCarActivity.this, "默认不可删除", Toast.LENGTH_SHORT).show();
                        }else{
                            MobclickAgent.onEvent(PersonalMyDearCarActivity.this,"loveCar_delete");
                            // 点击删除
                            DialogUtils.createLoadingDialog(PersonalMyDearCarActivity.this, "正在加载");
                            // The licence number is read before the row is removed, because
                            // removal shifts later rows up. For example, with three cars, deleting
                            // position 2 sends the third car's licence and leaves two rows.
                            personHttp.setMyDearCarDelcarinfo(handler, myTempDearCarInfos.get(position).getLicenseNo());
                            // The row leaves the local list as soon as the request is sent,
                            // without waiting for DELCARINFOSUC or DELCARINFOFAI.
                            myTempDearCarInfos.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                // Returning false lets the swipe list close the open menu after the click.
                return false;
            }
        });

        /*
         * 给ListView 设置item点击事件
         */
        content_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PersonalMyDearCarActivity.this, PersonalAppMyCarActivity.class);
                // The cast throws ClassCastException at runtime if the bean does not implement
                // Serializable.
                intent.putExtra("data", (Serializable) myTempDearCarInfos.get(position));
                intent.putExtra("type", "breakrule");
                startActivity(intent);
            }
        });
    }

    /**
     * Handle发送信息
     */

    private Handler handler = new Handler() {
        // Created on the main thread during field setup, so messages are handled on the main
        // thread, where touching the views is allowed.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Macro.CARINFOSUCCESS: {
                    // Unchecked cast; the new list replaces any earlier one, so the menu and item
                    // listeners read from it from now on.
                    myTempDearCarInfos = (List<InstanceDataBean>) msg.obj;
                    if (myTempDearCarInfos != null && !myTempDearCarInfos.isEmpty()) {
                        DialogUtils.cancleLoadingAnim(PersonalMyDearCarActivity.this);
                        // Marks only the first car as selected. For example, three cars become
                        // yes, no, no.
                        for (int i = 0; i < myTempDearCarInfos.size(); i++) {
                            if (i == 0) {
                                myTempDearCarInfos.get(i).setIsSelected("yes");
                            } else {
                                myTempDearCarInfos.get(i).setIsSelected("no");
                            }

                        }
                        adapter = new MyDearCarAdapter(PersonalMyDearCarActivity.this, myTempDearCarInfos);
                        content_lv.setAdapter(adapter);
                    } else {
                        // A null or empty list shows the no-data message instead of binding an
                        // adapter.
                        DialogUtils.LoadingNoData(PersonalMyDearCarActivity.this, "您还没有车辆信息");
                    }

                }
                break;
                case Macro.CARINFOFAILED: {
                    DialogUtils.LoadingNoData(PersonalMyDearCarActivity.this, "您还没有车辆信息");
                }
                break;
                case Macro.RELOGIN: {
                    DialogUtils.showReLoginDialog(PersonalMyDearCarActivity.this);
                    break;
                }
                case Macro.DELCARINFOSUC: {
                    DialogUtils.closeLoadingDialog(PersonalMyDearCarActivity.this);
                    Cost.toast(PersonalMyDearCarActivity.this, "删除成功");
                }
                break;
                case Macro.DELCARINFOFAI: {
                    DialogUtils.closeLoadingDialog(PersonalMyDearCarActivity.this);
                }
                break;
                // The loading dialog is left open here; the reload goes to mhandler, which closes
                // it and shows the success toast.
                case Macro.SETDEFAULTCARSUC: {
                    // 设置默认后重新加载列表
                    personHttp.getCarInfoList(mhandler, "", "");
                }
                break;
                case Macro.SETDEFAULTCARFAI: {
                    DialogUtils.closeLoadingDialog(PersonalMyDearCarActivity.this);
                    Cost.mtoast(PersonalMyDearCarActivity.this);
                }
                break;

            }
        }
    };

    /**
     * 默认操作
     * Handle发送信息
     */
    private Handler mhandler = new Handler() {
        // Serves only the reload after a successful set-default. It handles success, failure and
        // relogin, and ignores every other code.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Macro.CARINFOSUCCESS: {
                    // The success toast and dialog close happen before the list is checked, so
                    // both occur even when the reload returns no cars.
                    Cost.toast(PersonalMyDearCarActivity.this, "默认成功");
                    DialogUtils.closeLoadingDialog(PersonalMyDearCarActivity.this);
                    myTempDearCarInfos = (List<InstanceDataBean>) msg.obj;
                    if (myTempDearCarInfos != null && !myTempDearCarInfos.isEmpty()) {
                        // Same marking as in handler, so the first entry in the server's order is
                        // shown as the default.
                        for (int i = 0; i < myTempDearCarInfos.size(); i++) {
                            if (i == 0) {
                                myTempDearCarInfos.get(i).setIsSelected("yes");
                            } else {
                                myTempDearCarInfos.get(i).setIsSelected("no");
                            }

                        }
                        adapter = new MyDearCarAdapter(PersonalMyDearCarActivity.this, myTempDearCarInfos);
                        content_lv.setAdapter(adapter);
                    } else {
                        Cost.mtoast(PersonalMyDearCarActivity.this);
                    }

                }
                break;
                case Macro.CARINFOFAILED: {
                    DialogUtils.closeLoadingDialog(PersonalMyDearCarActivity.this);
                    Cost.mtoast(PersonalMyDearCarActivity.this);
                }
                break;
                case Macro.RELOGIN: {
                    DialogUtils.showReLoginDialog(PersonalMyDearCarActivity.this);
                    break;
                }
            }
        }
    };

    private int dp2px(int dp) {
        // Converts using the screen density, and the cast truncates. For example, 90dp at density
        // 2.0 gives 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the page start and resume calls in onResume, so analytics time this screen
        // only while it is visible.
        MobclickAgent.onPageEnd("PersonalMyDearCarActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PersonalMyDearCarActivity");
        MobclickAgent.onResume(this);
    }
}
