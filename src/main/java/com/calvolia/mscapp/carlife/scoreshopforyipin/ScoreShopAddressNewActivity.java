/*
 * Lists the user's delivery addresses and lets them add a new one, set the default, or follow
 * deletions. Each onResume asks ScoreShopForYiPinHttp for the list, and results come back as
 * messages to handler. init then shows the first 10 entries, and the scroll listener appends 10
 * more each time the list is scrolled to its end. The entry marked TAG 1 is the default, and its
 * fields are copied into the select* fields. getMoren saves a new default, and a successful save
 * triggers a fresh reload.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopMyAddress;
import com.calvolia.mscapp.carlife.scoreshopforyipin.adapter.AddressItemAdapter;
import com.calvolia.mscapp.carlife.scoreshopforyipin.http.ScoreShopForYiPinHttp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_score_shop_address_new)
public class ScoreShopAddressNewActivity extends BaseActivity {


    @ViewInject(R.id.scoreshop_address_titleback_iv)
    private ImageView backiv;
    @ViewInject(R.id.scoreshop_address_exchange_fl)
    private FrameLayout orderfl;

    @ViewInject(R.id.iv_insert_new_address)
    private ImageView iv_insert_new_address;//增加收获地址

    @ViewInject(R.id.ll_no_address)
    private LinearLayout ll_no_address; //没有地址显示空页面


    private String pid;
    private String shopPrice;

    private Map<String, String> mCchMap;
    /**
     * Holds the full list from the last successful load and is replaced on each reload. The page
     * shown on screen is tempaddresses, which is always a prefix of this list.
     */
    private List<ScoreShopMyAddress> addresses;

    // 为地址第一次分页做准备的
    private List<ScoreShopMyAddress> tempaddresses;
    /**
     * The value is firstVisibleItem + visibleItemCount, an exclusive end. It equals the adapter
     * count exactly when the last row is on screen: rows 5 to 9 visible out of 10 gives 10.
     */
    private int visibleLastIndex;// 最后一个可以看见的item的索引

    private AddressItemAdapter addressItemAdapter;

    @ViewInject(R.id.scoreshop_address_show_lv)
    private ListView showlv;


    private ScoreShopForYiPinHttp scoreShopForYiPinHttp;


    /**
     * These fields mirror the current default entry. The three code fields keep only the text
     * after the first "-".
     */
    private String selectId;
    private String selectName;
    private String selectAddress;
    private String selectPhone;
    private String selectEmainAddress;
    private String selectYouZhengBianMa;
    private String selectProvinceCode;
    private String selectProvinceName;
    private String selectCityCode;
    private String selectCityName;
    private String selectDistrictCode;
    private String selectDistrictName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the layout and view fields are already bound
        // when BaseActivity's onCreate runs.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);
        initAndConn();
        setListener();
        CCHUtil.instance.cch(mOkHttpUtils, "PA012025", "",
                "管理收货地址§NULL");
    }

    /**
     * Only reads the intent extras and creates the helpers. getStringExtra yields null for an
     * extra that is absent, and the first load happens in onResume.
     */
    private void initAndConn() {
        Intent i = getIntent();
        pid = i.getStringExtra("pid");
        shopPrice = i.getStringExtra("shopPrice");

        orderfl.setVisibility(View.VISIBLE);

        addresses = new ArrayList<ScoreShopMyAddress>();
        scoreShopForYiPinHttp = new ScoreShopForYiPinHttp(this);

    }

    /**
     * Each load builds a new page list and a new adapter, so paging restarts at the first 10
     * entries. The scroll listener is also registered again, replacing the previous one.
     */
    private void init(List<ScoreShopMyAddress> addresses) {
        tempaddresses = new ArrayList<ScoreShopMyAddress>();
        initFirstAllDataToTempAddresses(addresses);
        addressItemAdapter = new AddressItemAdapter(this,
                tempaddresses,scoreShopForYiPinHttp,handler);
        showlv.setAdapter(addressItemAdapter);
        setListViewListener();
    }

    /**
     * Copies min(10, size) entries: 23 addresses give 10, and 7 give 7.
     */
    private void initFirstAllDataToTempAddresses(List<ScoreShopMyAddress> addresses) {
        if (addresses.size() > 10) {
            for(int i = 0; i < 10; i++) {
                tempaddresses.add(addresses.get(i));
            }
        }else {
            for (int i = 0; i < addresses.size(); i++) {
                tempaddresses.add(addresses.get(i));
            }
        }

        refreshVisbilityTempAddressesFirstDefault();
    }

    /**
     * Clears every TAG and then marks entry 0 as the default, whatever tags the loaded data
     * carried. An empty page leaves the select* fields unchanged.
     */
    private void refreshVisbilityTempAddressesFirstDefault(){
        if(tempaddresses.size() >0 ){
            for (int i = 0; i < tempaddresses.size(); i++){
                tempaddresses.get(i).setTAG(0);
            }
            tempaddresses.get(0).setTAG(1);
            Log.i("tag", tempaddresses.get(0).getTAG()+"==1==");
            selectId=tempaddresses.get(0).getId();
            selectName=tempaddresses.get(0).getName();
            selectAddress=tempaddresses.get(0).getAddress();
            selectPhone=tempaddresses.get(0).getPhone();
            selectEmainAddress=tempaddresses.get(0).getEmainAddress();
            selectYouZhengBianMa=tempaddresses.get(0).getYouZhengBianMa();

            // substring(indexOf("-") + 1) drops everything up to the first "-": "P-32" becomes
            // "32". With no "-", indexOf returns -1, so the whole string is kept. A null code
            // throws NullPointerException.
            selectProvinceCode=tempaddresses.get(0).getProvinceCode().substring(tempaddresses.get(0).getProvinceCode().indexOf("-")+1);
            selectProvinceName=tempaddresses.get(0).getProvinceName();
            selectCityCode=tempaddresses.get(0).getCityCode().substring(tempaddresses.get(0).getCityCode().indexOf("-")+1);
            selectCityName=tempaddresses.get(0).getCityName();
            selectDistrictCode=tempaddresses.get(0).getDistrictCode().substring(tempaddresses.get(0).getDistrictCode().indexOf("-")+1);
            selectDistrictName=tempaddresses.get(0).getDistrictName();

        }
    }


    private void setListViewListener() {
        showlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                // 滚动到最底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == addressItemAdapter
                        .getCount()) {
                    // 还有数据没有添加
                    int temp = tempaddresses.size();
                    int temps = temp + 10;
                    if (temp < addresses.size()) {
                        // If more than 10 entries remain, exactly indices temp to temp+9 are
                        // added; otherwise the rest are added. With 23 addresses, the pages are
                        // 0-9, then 10-19, then 20-22. Null entries are skipped.
                        if ((addresses.size() - temp) > 10) {
                            for (int i = temp; i < temps; i++) {
                                if (addresses.get(i) != null) {
                                    tempaddresses.add(addresses.get(i));
                                }
                            }
                        }else {
                            for (int i = temp; i < addresses.size(); i++) {
                                if (addresses.get(i) != null) {
                                    tempaddresses.add(addresses.get(i));
                                }
                            }
                        }

                        // The adapter is refreshed only when something was appended, that is, when
                        // temp < addresses.size().
                        addressItemAdapter.setData(tempaddresses);
                        addressItemAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount;
            }
        });

    }


    private void setListener() {
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // Both add buttons open the same screen, but only this one also sends the Zhuge tracking
        // event. A new address shows up through the reload in onResume when this activity returns.
        orderfl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ZhugeSDK.getInstance().track(ScoreShopAddressNewActivity.this,"V1_我的_收货地址_添加新地址");
                Intent i=new Intent(ScoreShopAddressNewActivity.this,ScoreShopAddAddressNewActivity.class);
                startActivity(i);
            }
        });
        iv_insert_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i=new Intent(ScoreShopAddressNewActivity.this,ScoreShopAddAddressNewActivity.class);
                startActivity(i);

            }
        });

    }

    /**
     * Reloads every time the activity becomes visible, including after returning from the add
     * screen. The loading animation started here is cancelled only by the GETADDRESS success or
     * failure messages.
     */
    @Override
    public void onResume() {
        super.onResume();
        scoreShopForYiPinHttp.getAddress(handler);
        DialogUtils.showLoadingAnim(this);
    }

    /**
     * Declared as a field, this Handler is bound to the looper of the thread that constructs the
     * activity. The HTTP helper and the adapter both receive it, so their results and row actions
     * arrive here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // After a default is saved, the whole list is fetched again. init then marks entry
                // 0 as the default, so the displayed default comes from the order the server
                // returns.
                case Macro.SCORESHOPADDADDRESSCHANGESAVESUC:
                    MobclickAgent.onEvent(ScoreShopAddressNewActivity.this, "MyAddress_SetDefault");
                    scoreShopForYiPinHttp.getAddress(handler);
                    DialogUtils.showLoadingAnim(ScoreShopAddressNewActivity.this);
                    break;

                case Macro.SCORESHOPGETADDRESSSUC:
                    addresses = (List<ScoreShopMyAddress>) msg.obj;
                    DialogUtils.cancleLoadingAnim(ScoreShopAddressNewActivity.this);
                    // A null or empty result shows the empty page and leaves the previous adapter
                    // in place.
                    if(addresses == null || addresses.size()<=0 ){
                        ll_no_address.setVisibility(View.VISIBLE);
                    }else{
                        ll_no_address.setVisibility(View.GONE);
                        init(addresses);
                    }
                    break;
                case Macro.SCORESHOPGETADDRESSFAI:
                    DialogUtils.cancleLoadingAnim(ScoreShopAddressNewActivity.this);
                    ll_no_address.setVisibility(View.VISIBLE);
                    break;

             // msg.arg1 is a row position. It is removed from both lists at the same index, which
             // relies on tempaddresses being a prefix of addresses.
             case Macro.SCORESHOPDELETEADDRESSSUC:
                    MobclickAgent.onEvent(ScoreShopAddressNewActivity.this, "MyAddress_DeletAddress");

                    addresses.remove(msg.arg1);
                    tempaddresses.remove(msg.arg1);
                 addressItemAdapter.notifyDataSetChanged();
                 Toast.makeText(ScoreShopAddressNewActivity.this, "删除成功", Toast.LENGTH_SHORT).show();

                 // The empty page shows when the displayed page becomes empty, even if later pages
                 // were never loaded.
                 if (tempaddresses.size() == 0) {
                     ll_no_address.setVisibility(View.VISIBLE);
                 } else {
                     ll_no_address.setVisibility(View.GONE);
                 }
                 // CCH-删除地址
                 CCHUtil.instance.cch(mOkHttpUtils, "PA012028", "", "NULL");
                    break;
           case Macro.SCORESHOPDELETEADDRESSFAI:
               Toast.makeText(ScoreShopAddressNewActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
               // The String cast sits inside the try, so a non-String msg.obj only prints a stack
               // trace instead of crashing the handler.
               try {
                   if (msg.obj != null) {
                       String faildmessage = (String) msg.obj;
                       CCHUtil.instance.cch(mOkHttpUtils, "PA012028",
                               "失败", faildmessage);
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
               break;
           case Macro.RELOGIN:
                DialogUtils.showReLoginDialog(ScoreShopAddressNewActivity.this);
                   break;
            }
        }
    };

    /**
     * 设置 选项为默认
     */
    public void getMoren(int possion) {

        // possion indexes tempaddresses, the displayed page, so it must be below
        // tempaddresses.size() or get throws IndexOutOfBoundsException. Only that entry keeps TAG
        // 1, and the list is redrawn before the save is sent.
        for (int i = 0; i < tempaddresses.size(); i++){
            tempaddresses.get(i).setTAG(0);
        }

        tempaddresses.get(possion).setTAG(1);

        Log.i("tag", tempaddresses.get(possion).getTAG() + "==1==");
        addressItemAdapter.setData(tempaddresses);
        addressItemAdapter.notifyDataSetChanged();

        selectId = tempaddresses.get(possion).getId();
        selectName = tempaddresses.get(possion).getName();
        selectAddress = tempaddresses.get(possion).getAddress();
        selectPhone = tempaddresses.get(possion).getPhone();
        selectEmainAddress = tempaddresses.get(possion).getEmainAddress();
        selectYouZhengBianMa = tempaddresses.get(possion).getYouZhengBianMa();

        selectProvinceCode = tempaddresses.get(possion).getProvinceCode().substring(tempaddresses.get(possion).getProvinceCode()
                .indexOf("-")+1);
        selectProvinceName=tempaddresses.get(possion).getProvinceName();
        selectCityCode=tempaddresses.get(possion).getCityCode().substring(tempaddresses.get(possion).getCityCode().indexOf("-")+1);
        selectCityName=tempaddresses.get(possion).getCityName();
        selectDistrictCode=tempaddresses.get(possion).getDistrictCode().substring(tempaddresses.get(possion).getDistrictCode()
                .indexOf("-")+1);
        selectDistrictName=tempaddresses.get(possion).getDistrictName();

        // The entry is re-sent with its codes stripped of the "-" prefix and a final "1". Success
        // arrives as SCORESHOPADDADDRESSCHANGESAVESUC, which reloads the list.
        scoreShopForYiPinHttp.saveChangeMessage(handler,selectId,selectAddress,selectCityCode,
               selectCityName,selectDistrictCode,selectDistrictName,selectEmainAddress,
               selectName,selectPhone,selectProvinceCode,selectProvinceName,selectYouZhengBianMa,"1");

    }

}
