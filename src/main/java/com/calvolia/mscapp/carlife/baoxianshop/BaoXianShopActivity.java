/*
 * Shows the insurance-shop grid of merchants. onCreate sends a POST through
 * BaoXianHttp.getMainPagerData, shows a loading animation, and gets the result back as a Message
 * on the static handler. On the success code, the handler hands the parsed BaoXianModel list to
 * the activity, which closes the animation and binds the list to the grid through
 * BaoXianShopAdapter. On the failure code, it shows a no-data notice. Tapping a cell opens
 * BaoXianWebActivity with that model's name and url.
 */
package com.calvolia.mscapp.carlife.baoxianshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baoxianshop.adapter.BaoXianShopAdapter;
import com.calvolia.mscapp.carlife.baoxianshop.baoxianhttp.BaoXianHttp;
import com.calvolia.mscapp.carlife.baoxianshop.bean.BaoXianModel;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.MyGridView;

import java.lang.ref.WeakReference;
import java.util.List;

//保险商城
public class BaoXianShopActivity extends Activity {
    //初始化控件
    ImageView back;//返回
    MyGridView shopGridView;//商家列表
    /**
     * Created with the activity on the main thread, so messages sent from the HTTP callbacks are
     * handled on that thread's looper.
     */
    Handler handler = new BaoxianShopHandler(this);
    /**
     * Stays null until the first success message. The adapter and the click listener read this
     * same list, so a grid position is also its index in the list.
     */
    private List<BaoXianModel> baoXianModelList; //保险对象集合
    private BaoXianShopAdapter baoXianShopAdapter;//商家列表适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_xian_shop);
        // 实例化控件
        initView();
        //设置监听
        setListener();
        //网络请求
        new BaoXianHttp(this).getMainPagerData(handler, "");
        // The request is asynchronous, so the animation appears right after sending and stays
        // until baoXianShopSuccess cancels it.
        DialogUtils.showLoadingAnim(this);

    }

    //初始化控件
    private void initView() {
        back = (ImageView) findViewById(R.id.activity_baoxian_shop_back_iv);
        shopGridView = (MyGridView) findViewById(R.id.activity_baoxian_shop_gv);
    }

    //设置监听
    private void setListener() {
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //点击商家跳转
        shopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No adapter is set before success, so there are no cells to tap and this list is
                // never read while null.
                Intent i = new Intent(BaoXianShopActivity.this, BaoXianWebActivity.class);
                i.putExtra("name", baoXianModelList.get(position).getName());
                i.putExtra("url", baoXianModelList.get(position).getUrl());
                startActivity(i);
            }
        });

    }

    //获取数据成功
    private void baoXianShopSuccess(Message msg) {
        DialogUtils.cancleLoadingAnim(BaoXianShopActivity.this);
        //获取解析完数据的集合
        baoXianModelList = (List<BaoXianModel>) msg.obj;
        //初始化数据，生产适配器
        initData();
    }

    //获取数据失败
    private void baoXianShopFail() {
        DialogUtils.LoadingNoData(BaoXianShopActivity.this, "暂无数据");
    }

    //初始化数据
    private void initData() {
        baoXianShopAdapter = new BaoXianShopAdapter(BaoXianShopActivity.this, baoXianModelList);
        shopGridView.setAdapter(baoXianShopAdapter);
    }

    //处理网络请求结果
    private static class BaoxianShopHandler extends Handler {
        /**
         * Holds the activity weakly, so queued messages do not keep a finished activity reachable.
         */
        private WeakReference<BaoXianShopActivity> weakReference;

        BaoxianShopHandler(BaoXianShopActivity activity) {
            weakReference = new WeakReference<BaoXianShopActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with any other what code is ignored.
            switch (msg.what) {
                case Macro.BAOXIANSHOPMAINSUC://获取商家列表成功
                    weakReference.get().baoXianShopSuccess(msg);
                    break;
                case Macro.BAOXIANSHOPMAINFAI://获取商家列表失败
                    weakReference.get().baoXianShopFail();
                    break;
            }

        }
    }
}
