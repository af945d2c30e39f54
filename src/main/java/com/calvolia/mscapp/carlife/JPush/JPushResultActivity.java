/*
 * Shows the notification messages stored by SharePreferenceUtil in a list that can be swiped to
 * delete. onCreate injects the views, loads the stored list into a static field and the adapter,
 * adds one red delete menu item, and then wires the listeners. Deleting removes the entry from
 * that shared list, refreshes the adapter and writes the whole list back. Tapping an entry splits
 * it on "〇"; depending on keywords in field 4, it opens a consulting or annual-inspection screen,
 * passing an id from field 5 or field 2, and finishes this activity.
 */
package com.calvolia.mscapp.carlife.JPush;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.ui.NewCarCheckActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.ui.HealthConsultingActivity;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import java.util.List;

@ContentView(R.layout.activity_jpush_result)
public class JPushResultActivity extends BaseActivity {



    @ViewInject(R.id.jpush_activity_title_iv)
    private ImageView back_iv;
    @ViewInject(R.id.jpush_activity_message_show_lv)
    private SwipeMenuListView messagecontent_lv;

    private String content;
    private String title;
    private Intent intent;
    private JPushResultAdapter adapter;
    /**
     * Static, so it outlives this activity instance. The adapter holds this same list object,
     * which is why removing an entry here shows up after notifyDataSetChanged.
     */
    private static List<String> notifactionMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // xUtils sets the layout from @ContentView and fills the @ViewInject fields; initData and
        // setListener use those fields, so injection has to come first.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        initData();
        initListMenu();
        setListener();
        CCHUtil.instance.cch(mOkHttpUtils,"PA012029","","我的消息§NULL");
    }

    private void initData(){
        notifactionMessages = SharePreferenceUtil.getInstance(this).getNotificationMessage();

        // On a null or empty list no adapter is set and adapter stays null; the no-data prompt is
        // shown instead.
        if (notifactionMessages != null && notifactionMessages.size() > 0) {
            adapter = new JPushResultAdapter(this,notifactionMessages);
            messagecontent_lv.setAdapter(adapter);
            DialogUtils.cancleLoadingAnim(this);
        }else{
            DialogUtils.LoadingNoData(this,"您还没有任何消息");
        }
    }


    private void initListMenu(){

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F,0x25)));
                // The delete button is 90 dp wide, converted to pixels for the current screen
                // density.
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);

            }
        };
        messagecontent_lv.setMenuCreator(creator);
    }

    private void setListener(){

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JPushResultActivity.this.finish();
            }
        });

        messagecontent_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds only one item, so index 0 is always delete.
                if(index == 0) {
                    MobclickAgent.onEvent(JPushResultActivity.this, "MyMessage_delet");
                    notifactionMessages.remove(position);
                    adapter.notifyDataSetChanged();
                    // The whole list, minus the removed entry, is written back so the deletion
                    // survives a restart.
                    SharePreferenceUtil.getInstance(JPushResultActivity.this).setNotificationMessage(notifactionMessages);
                }
                // Returning false lets SwipeMenuListView close the open menu after the click.
                return false;
            }
        });


        messagecontent_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The entry must have at least five fields for allTag[4]. Entries matched below
                // also read field 5 or field 2. split keeps trailing empty fields, but the field
                // count can still vary.
                String [] allTag = notifactionMessages.get(i).split("〇", -1);
                if (allTag.length < 5) {
                    return;
                }
                String  allages = notifactionMessages.get(i);
                // Worked case: "回复消息〇t〇n〇x〇春雨医生〇42" splits into six fields. Field 4 matches and
                // field 0 contains 回复消息, so HealthConsultingActivity starts with type
                // JPushReceiverHealthConsulting and HealthCheckId "42".
                if (allTag[4].contains("春雨医生")){
                    if (allTag[0].contains("已结束")) {
                        Intent intent = new Intent(JPushResultActivity.this, HealthConsultingActivity.class);
                        intent.putExtra("type", "JPushHealthCheckScore");
                        intent.putExtra("HealthCheckId", allTag[5]);
                        startActivity(intent);
                        JPushResultActivity.this.finish();
                    }
                    // This check runs independently of the one above, so if field 0 contains both
                    // keywords, two activities are started.
                    if (allTag[0].contains("回复消息")) {
                        Intent intent = new Intent(JPushResultActivity.this, HealthConsultingActivity.class);
                        intent.putExtra("type", "JPushReceiverHealthConsulting");
                        intent.putExtra("HealthCheckId", allTag[5]);
                        startActivity(intent);
                        JPushResultActivity.this.finish();
                    }
                }
                // This check runs even when a consulting screen has already been started above;
                // the licence number comes from field 2.
                if (allTag[4].contains("年检提醒")){
                    Intent intent = new Intent(JPushResultActivity.this, NewCarCheckActivity.class);
                    intent.putExtra("type", "JPushNewCarCheck");
                    intent.putExtra("licenseNo", allTag[2]);
                    startActivity(intent);
                    JPushResultActivity.this.finish();
                }

                // Logs every field for debugging. Any index from 7 upward logs allTag[7], so
                // entries with more than eight fields log field 7 repeatedly.
                LogUtil.i("tagk","alll=="+allTag.length);
                for (int j= 0;  j<allTag.length;j++){
                    if(j==0){
                        LogUtil.i("tagk","alll=="+allTag[0]);
                    }else if(j==1){
                        LogUtil.i("tagk","alll=="+allTag[1]);
                    }else if(j==2){
                        LogUtil.i("tagk","alll=="+allTag[2]);
                    }else if(j==3){
                        LogUtil.i("tagk","alll=="+allTag[3]);
                    }else if(j==4){
                        LogUtil.i("tagk","alll=="+allTag[4]);
                    }else if(j==5){
                        LogUtil.i("tagk","alll=="+allTag[5]);
                    }else if(j==6){
                        LogUtil.i("tagk","alll=="+allTag[6]);
                    }else {
                        LogUtil.i("tagk","alll=="+allTag[7]);
                    }
                }
            }
        });
    }

    /**
     * Truncates toward zero: 90 dp at density 2.0 gives 180 px, and at density 1.5 gives 135 px.
     */
    private int dp2px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
