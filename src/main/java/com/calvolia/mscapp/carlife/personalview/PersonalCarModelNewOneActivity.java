/*
 * Runs a car-brand picker. A hot-brand grid sits above an alphabetical brand list, with a letter
 * index bar beside it and a right-hand drawer that lists models. Loading is chained through
 * messageHandler: initView asks for the hot list, any hot-list reply calls initReMenData, which
 * asks for the full brand list, and that reply builds letterAndCarName in initCarData. Tapping a
 * brand in either list requests its models, and a CARLISTCEHUASUC reply fills and opens the
 * drawer. In the drawer, isFirst splits taps into a first tap, which requests a sub-list for the
 * chosen model, and a second tap, which starts PersonalCarModelNewTwoPaiLiangActivity.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.MyGridView;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.person.adapter.MyAdapterCar;
import com.calvolia.mscapp.carlife.person.adapter.MyAdapterCeHua;
import com.calvolia.mscapp.carlife.person.adapter.MyAdapterLetter;
import com.calvolia.mscapp.carlife.person.adapter.MyAdapterReMen;
import com.calvolia.mscapp.carlife.person.util.PersonLetterStringUtil;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNew;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewItemBean;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewLetterBean;
import com.calvolia.mscapp.carlife.personal.bean.ReMenCarModel;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加车辆
 *
 */
public class PersonalCarModelNewOneActivity extends Activity implements AdapterView.OnItemClickListener {

    ImageView back;// 返回
    MyGridView remen_gv;// 热门
    ListView car_lv, letter_lv, sliding_lv;// 车辆显示，字母显示，侧滑显示
    View remen_parent;// 热门头显View
    private String[] carLetter;// 车辆信息字母
    private String[] carName;// 车辆信息名字
    /**
     * Flat rows for car_lv, with each letter header followed by its brand names, such as ["A",
     * "Audi", "B", "BMW"]. Click and scroll code index it with car_lv position minus one, and the
     * letter jump selects index plus one. initCarData only appends to it.
     */
    List<String> letterAndCarName = new ArrayList<String>();
    private ImageView sliding_iv;//侧滑头部车辆ivIcon
    private TextView sliding_tv;//侧滑头部车辆名字tv
    private DrawerLayout sliding_dl;//侧滑
    List<CarModelNew> carLists; // 所有车辆详细信息
    private MyAdapterCar myAdapterCar;// 车辆适配器
    private MyAdapterLetter myAdapterLetter;// 字母适配器
    private MyAdapterReMen myAdapterReMen;// 热门适配器
    private MyAdapterCeHua myAdapterCeHua;// 侧滑适配器
    private List<CarModelNewLetterBean> letterBeans;// 字母列表
    private List<ReMenCarModel> reMenCarModels;// 热门车辆列表
    private List<CarModelNewItemBean> carModelNewItemBeans;// 侧滑车辆型号列表
    private ScoreShopLoadImageUtil imageUtil;// 图片加载工具类
    private String imgUrl;//车辆图片
    /**
     * Set to true on the first onDrawerOpened and not reset anywhere in this class, so it only
     * separates "never opened yet" from "opened at least once".
     */
    private boolean drawerOpened = false;
    /**
     * Latest DrawerLayout state from onDrawerStateChanged: 0 idle, 1 dragging, 2 settling.
     */
    private int dlState;

    private HomeHttp homeHttp;
    /**
     * True means the next drawer tap loads a sub-list. False means the next tap opens the next
     * screen.
     */
    private boolean isFirst = true;
    private Intent intent;
    PreferenceUtil preferenceUtil=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_car_model_new_one);
        ActivityUtil.pushActivtity(this);
        homeHttp = new HomeHttp(this);
        preferenceUtil= PreferenceUtil.getInstance(this);
        // letterBeans must exist before any network reply arrives, because initCarData, the scroll
        // listener and the letter clicks all read it.
        initBaseLetter();
        initView();
    }

    /**
     * 初始化字母
     */
    private void initBaseLetter() {
        letterBeans = new ArrayList<CarModelNewLetterBean>();
        // getAllLetter fills the list passed in, and that list fixes the header order and the
        // letter bar contents.
        PersonLetterStringUtil.getAllLetter(letterBeans);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        imageUtil = new ScoreShopLoadImageUtil(this);
        back = (ImageView) findViewById(R.id.carmodel_addcar_new_back_iv);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inflated without a parent and never added to this layout directly. It reaches the screen
        // only through MyAdapterCar in initCarData.
        remen_parent = LayoutInflater.from(this).inflate(R.layout.personal_carmodel_new_remen_item, null);
        remen_gv = (MyGridView) remen_parent.findViewById(R.id.personal_carmodel_new_remen_item_gv);
        car_lv = (ListView) findViewById(R.id.personal_carmodel_new_car_lv);
        letter_lv = (ListView) findViewById(R.id.personal_carmodel_new_letter_lv);

        sliding_dl = (DrawerLayout) findViewById(R.id.dl);
        sliding_dl.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.i("tag", "onDrawerSlide" + slideOffset);
                // A drag (state 1) before the drawer has ever opened is closed again, so a swipe
                // cannot pull it open before setCarItemData has opened it with data.
                if (dlState == 1 && !drawerOpened) {
                    sliding_dl.closeDrawer(Gravity.RIGHT);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i("tag", "onDrawerOpened");
                drawerOpened = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.i("tag", "onDrawerClosed");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.i("tag", "onDrawerStateChanged" + newState);
                dlState = newState;
            }
        });
        sliding_iv = (ImageView) findViewById(R.id.personal_carmodel_new_car_sliding_iv);
        sliding_tv = (TextView) findViewById(R.id.personal_carmodel_new_car_sliding_tv);
        sliding_lv = (ListView) findViewById(R.id.personal_carmodel_new_car_sliding_lv);
        sliding_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clears every flag and then marks the tapped row, keeping a single selection in
                // the drawer list.
                for (int i = 0; i < carModelNewItemBeans.size(); i++) {
                    carModelNewItemBeans.get(i).setIsSelect(false);
                }
                carModelNewItemBeans.get(position).setIsSelect(true);
                myAdapterCeHua.notifyDataSetChanged();
                // The drawer works in two steps. The first click shows the chosen model's name and
                // requests a new list for it. The second click opens the next screen. isFirst goes
                // back to true when a car is clicked in car_lv or a hot car in remen_gv.
                if (isFirst) {
                    //车辆名称
                    sliding_tv.setText(carModelNewItemBeans.get(position).getCarXingHao());
                    sliding_iv.setVisibility(View.GONE);
                    // The loading dialog is closed by the CARLISTCEHUASUC or CARLISTCEHUAFAI
                    // branch of messageHandler.
                    DialogUtils.createLoadingDialog(PersonalCarModelNewOneActivity.this, "正在加载");
                    //保存车型id
                    preferenceUtil.setString("breadId",carModelNewItemBeans.get(position).getId());
                    homeHttp.getCarForNewCeHua(carModelNewItemBeans.get(position).getCarXingHao(), carModelNewItemBeans.get(position).getId(), messageHandler);
                    isFirst = false;
                } else {
                    // sliding_tv now holds the model name set by the first tap, and imgUrl holds
                    // the image of the last brand tapped in car_lv or remen_gv.
                    intent = new Intent(PersonalCarModelNewOneActivity.this, PersonalCarModelNewTwoPaiLiangActivity.class);
                    intent.putExtra("name", sliding_tv.getText().toString());
                    intent.putExtra("xinghaoid", carModelNewItemBeans.get(position).getId());
                    intent.putExtra("xinghao", carModelNewItemBeans.get(position).getCarXingHao());
                    intent.putExtra("imgUrl", imgUrl);
                    startActivity(intent);
                }
            }
        });

        // Starts the request chain. This animation stays on until the CARLISTNEWSUC reply cancels
        // it.
        DialogUtils.showLoadingAnim(this);
        homeHttp.getReMenCarList(messageHandler);

    }

    /**
     * 热门数据显示
     */
    private void initReMenData() {
        myAdapterReMen = new MyAdapterReMen(this, reMenCarModels);
        remen_gv.setAdapter(myAdapterReMen);
        remen_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //车辆名称
                isFirst = true;
                sliding_tv.setText(reMenCarModels.get(position).getName());
                imageUtil.getUrlImageView(reMenCarModels.get(position).getImgurl(), sliding_iv);
                imgUrl = reMenCarModels.get(position).getImgurl();
                DialogUtils.createLoadingDialog(PersonalCarModelNewOneActivity.this, "正在加载");
                homeHttp.getCarMode(reMenCarModels.get(position).getName(), messageHandler);
            }
        });
        // The full car list is requested only here. It is fetched after the hot-list reply has
        // arrived, empty or not. The car adapter also receives remen_parent, so remen_gv needs its adapter
        // first.
        homeHttp.getVehicleModelForNew(messageHandler);
    }

    /**
     * 车辆数据显示
     */
    private void initCarData() {
        // Parallel arrays: carLetter[i] and carName[i] both come from carLists.get(i).
        carLetter = new String[carLists.size()];
        carName = new String[carLists.size()];
        for (int i = 0; i < carLists.size(); i++) {
            carLetter[i] = carLists.get(i).getLetter();
            carName[i] = carLists.get(i).getCarName();
        }
        // Groups brands by letter in letterBeans order, and within a letter keeps carLists order.
        // For letters A and B and cars (B, BMW), (A, Audi), (A, Acura), the result is [A, Audi,
        // Acura, B, BMW]. A brand whose letter is not in letterBeans is left out, and a letter
        // with no brands gets no header.
        for (int i = 0; i < letterBeans.size(); i++) {
            String bean_name = letterBeans.get(i).getName();
            boolean isAddLetter = false;
            for (int j = 0; j < carLetter.length; j++) {
                if (bean_name.equals(carLetter[j])) {
                    if (!isAddLetter) {
                        letterAndCarName.add(bean_name);//添加字母
                        isAddLetter = true;
                    }
                    letterAndCarName.add(carName[j]);//添加车辆名称
                }
            }
        }
        Log.i("tag","carLetter.length="+carLetter.length);
        Log.i("tag","carName.length="+carName.length);
        Log.i("tag","letterAndCarName.size()="+letterAndCarName.size());

        if(carLetter.length>0)
        {
            for (String string : carLetter) {
                Log.i("tag","carLetter="+string);
            }
        }
        if(carName.length>0)
        {
            for (String string : carName) {
                Log.i("tag","carName="+string);
            }
        }
        if(letterAndCarName.size()>0)
        {
            for (int i=0;i<letterAndCarName.size();i++) {
                Log.i("tag","letterAndCarName="+letterAndCarName.get(i));
            }
        }

        // 字母数据显示
        myAdapterLetter = new MyAdapterLetter(this, letterBeans);
        letter_lv.setAdapter(myAdapterLetter);
        // The activity listens to both lists and tells them apart by view id in onItemClick.
        letter_lv.setOnItemClickListener(this);
        // 车辆显示
        myAdapterCar = new MyAdapterCar(this, letterAndCarName,
                letterBeans, remen_parent, carLists);
        car_lv.setAdapter(myAdapterCar);
        car_lv.setOnItemClickListener(this);
        car_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                Log.i("tag", "-0-letterBeans.size()-0-" + letterBeans.size());
                Log.i("tag", "-0-firstVisibleItem-0-" + firstVisibleItem);
                Log.i("tag", "-0-0-" + letterAndCarName.get(firstVisibleItem).charAt(0));
                // firstVisibleItem minus one turns the car_lv position into a letterAndCarName
                // index. Codes 65 to 90 are 'A' to 'Z', so the bar changes only when the top row
                // is a letter header. For example, firstVisibleItem 4 maps to index 3; if that row
                // is "B", the code is 66 and B is selected. Brand rows whose name starts with a
                // capital A to Z also pass this test, but they select a letter only if their first
                // character equals some letterBeans name.
                if (firstVisibleItem - 1 >= 0) {
                    int letterNum = letterAndCarName.get(firstVisibleItem - 1).charAt(0);
                    Log.i("tag", "-0-letterNum-0-" + letterNum);
                    // 上一项是大写字母时同步选中字母栏
                    if (letterNum >= 65 && letterNum <= 90) {
                        for (int i = 0; i < letterBeans.size(); i++) {
                            letterBeans.get(i).setIsSelect(false);
                            if (letterBeans.get(i).getName().equals(String.valueOf(letterAndCarName.get(firstVisibleItem - 1).charAt(0)))) {
                                letterBeans.get(i).setIsSelect(true);
                            }
                        }
                        myAdapterLetter.notifyDataSetChanged();
                    }
                }

            }
        });

    }

    /**
     * Built on the main thread as a field, so all network replies are handled on the UI thread,
     * where the views can be updated directly.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.CARLISTREMENSUC: // 查询热门车辆成功
                    reMenCarModels = (List<ReMenCarModel>) msg.obj;
                    // Both branches call initReMenData, so the full brand list is requested even
                    // when the hot list is empty.
                    if (reMenCarModels != null && reMenCarModels.size() > 0) {
                        initReMenData();
                    } else {
                        Toast.makeText(PersonalCarModelNewOneActivity.this, "没有热门车辆信息!", Toast.LENGTH_SHORT).show();
                        reMenCarModels = new ArrayList<ReMenCarModel>();
                        initReMenData();
                    }
                    break;
                // On failure the grid still gets an empty adapter, and the brand list request
                // still goes out through initReMenData.
                case Macro.CARLISTREMENFAI: // 查询热门车辆失败
                    DialogUtils.LoadingNoData(PersonalCarModelNewOneActivity.this, "没有热门车辆信息!");
                    reMenCarModels = new ArrayList<ReMenCarModel>();
                    initReMenData();
                    break;
                case Macro.CARLISTNEWSUC: // 查询车辆成功
                    // This closes the loading animation started in initView. It is reached after
                    // any hot-list reply, including a failure or an empty hot list.
                    DialogUtils.cancleLoadingAnim(PersonalCarModelNewOneActivity.this);
                    carLists = (List<CarModelNew>) msg.obj;
                    // An empty or null list only shows a toast. car_lv and letter_lv then get no
                    // adapter, and their click and scroll listeners are never set.
                    if (carLists != null && carLists.size() > 0) {
                        initCarData();
                    } else {
                        Toast.makeText(PersonalCarModelNewOneActivity.this, "没有车辆信息!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Macro.CARLISTNEWFAI: // 查询车辆失败
                    DialogUtils.LoadingNoData(PersonalCarModelNewOneActivity.this, "没有车辆信息!");
                    break;
                case Macro.CARLISTCEHUASUC: // 查询车辆型号成功
                    // Closes the dialog opened by a brand tap or the first drawer tap. Both
                    // requests are answered through these two cases.
                    DialogUtils.closeLoadingDialog(PersonalCarModelNewOneActivity.this);
                    carModelNewItemBeans = (List<CarModelNewItemBean>) msg.obj;
                    if (carModelNewItemBeans != null && carModelNewItemBeans.size() > 0) {
                        // A new list replaces the previous drawer contents, and a second-step tap
                        // then indexes into this new list.
                        setCarItemData(carModelNewItemBeans);
                    } else {
                        Toast.makeText(PersonalCarModelNewOneActivity.this, "没有找到车辆信息!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Macro.CARLISTCEHUAFAI: // 查询车辆型号失败
                    DialogUtils.closeLoadingDialog(PersonalCarModelNewOneActivity.this);
                    Toast.makeText(PersonalCarModelNewOneActivity.this, "没有找到车辆信息!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.personal_carmodel_new_car_lv:
                // A new brand tap restarts the two-step drawer flow.
                isFirst = true;
                // 车辆点击事件
                boolean isLetter = false;
                // A tap on a letter header matches a letterBeans name and does nothing.
                for (int i = 0; i < letterBeans.size(); i++) {
                    if (letterBeans.get(i).getName().equals(letterAndCarName.get(position - 1))) {
                        isLetter = true;
                        break;
                    }
                }
                if (!isLetter) {
                    // Every carLists entry whose name equals the row sends its own request, so
                    // duplicate names send more than one request and open more than one dialog.
                    for (int i = 0; i < carLists.size(); i++) {
                        if (letterAndCarName.get(position - 1).equals(carLists.get(i).getCarName())) {
                            sliding_tv.setText(carLists.get(i).getCarName());
                            imageUtil.getUrlImageView(carLists.get(i).getImgurl(), sliding_iv);
                            imgUrl = carLists.get(i).getImgurl();
                            DialogUtils.createLoadingDialog(PersonalCarModelNewOneActivity.this, "正在加载");
                            homeHttp.getCarMode(carLists.get(i).getCarName(), messageHandler);
                        }
                    }
                }

                break;
            case R.id.personal_carmodel_new_letter_lv:
                // 字母点击事件
                for (int i = 0; i < letterAndCarName.size(); i++) {
                    if (letterBeans.get(position).getName().equals(letterAndCarName.get(i))) {
                        car_lv.setSelection(i + 1);
                        break;
                    }
                }
                for (int j = 0; j < letterBeans.size(); j++) {
                    letterBeans.get(j).setIsSelect(false);
                }
                letterBeans.get(position).setIsSelect(true);
                myAdapterLetter.notifyDataSetChanged();
                break;


        }
    }

    /**
     * 显示车辆型号
     */
    private void setCarItemData(List<CarModelNewItemBean> carModelNewItemBeanss) {
        Log.i("tag", "carModelNewItemBeanss.size()=" + carModelNewItemBeanss.size());
        // A new adapter is made on each reply, and the selection flags live in the beans
        // themselves. The drawer is opened in code, which also sets drawerOpened through the
        // listener in initView.
        myAdapterCeHua = new MyAdapterCeHua(PersonalCarModelNewOneActivity.this, carModelNewItemBeanss);
        sliding_lv.setAdapter(myAdapterCeHua);
        sliding_dl.openDrawer(Gravity.RIGHT);
    }
}
