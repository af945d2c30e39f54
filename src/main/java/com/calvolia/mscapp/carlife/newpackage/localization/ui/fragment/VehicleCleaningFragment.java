/*
 * Lists nearby cleaning suppliers page by page from a server query and supports load-more.
 * onCreate registers for EventBus events. onCreateView binds the views, then initView reads the
 * type and order number from the host LocalizationHomeActivity, wires the adapter to a shared list
 * and requests the current page. Load-more requests the next page and appends it. An
 * "updataAdapter" event re-reads the filters and reloads page 1, replacing the rows.
 * onOkHttpSuccess parses each response and updates the shared list. Once the view is destroyed,
 * refreshLayout is null and responses are ignored.
 */
package com.calvolia.mscapp.carlife.newpackage.localization.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.adapter.VehicleCleaningAdapter;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.bean.BusinessListBean;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.view.LocalizationHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.LWLogUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//车辆清洁
public class VehicleCleaningFragment extends Fragment implements OkHttpUtils.OkHttpCallback {

    /**
     * These views are set by the generated binder in onCreateView and become null after
     * onDestroyView.
     */
    @Bind(R.id.recyclerView)RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)SmartRefreshLayout refreshLayout;
    private VehicleCleaningAdapter adapter;
    /**
     * The adapter holds this same instance, so it must only be changed in place with clear and
     * addAll, never reassigned.
     */
    private List<BusinessListBean.DataBean.SuppliersBean>  suppliersBeanList = new ArrayList<>();
    private OkHttpUtils mOkhttpUtils = null;
    /**
     * The page number sent to the server starts at 1 and grows by one per load-more.
     */
    private int currentPagNo = 1;
    /**
     * When true, the next successful response replaces the rows instead of appending to them.
     */
    private boolean isClearData = false;
    private String order_number ="";
    private String type = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //必须先加载view，然后调用butterKnife.bind.否则寻找contentView为null
        View view = inflater.inflate(R.layout.fragment_vehicle_cleaning,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        try {
            // If the host is not a LocalizationHomeActivity, the cast throws, the catch below
            // swallows it, and nothing is set up or loaded.
            type = ((LocalizationHomeActivity)getActivity()).getTypeName();
            order_number = ((LocalizationHomeActivity) getActivity()).getOrder_number();
            // Cleared because the fragment instance, and this list with it, can outlive its view;
            // old rows would otherwise stay when the view is rebuilt.
            suppliersBeanList.clear();
            mOkhttpUtils = new OkHttpUtils(getActivity(),this);
            adapter = new VehicleCleaningAdapter(getActivity(),suppliersBeanList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            //垂直方向的分割线
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(adapter);;


            refreshLayout.setHeaderHeight(100);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableScrollContentWhenLoaded(true);
            refreshLayout.setEnableOverScrollDrag(false);

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Pull-to-refresh does not refetch anything; it only closes the header after a
                    // 2000 ms delay.
                    refreshlayout.finishRefresh(2000);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // The page is advanced before the request and the clear flag is dropped, so
                    // the response is appended below the existing rows.
                    currentPagNo++;
                    isClearData = false;
                    getVehicleCleaningList(type);
                }
            });
            // This is the first request for the view, sent with the current page and the filters
            // just read.
            getVehicleCleaningList(type);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getVehicleCleaningList(String type) {
        try {
            Map<String, String> map = new HashMap<>();
            // Without a known location, the coordinates are left out of the request entirely.
            if (Cost.location != null) {
                double latitude =  Cost.location.getLatitude();
                double longitude =  Cost.location.getLongitude();
                map.put("latitude",String.valueOf(latitude));
                map.put("longitude",String.valueOf(longitude));
            }
            if(!TextUtils.isEmpty(type)){
                map.put("type",type);
            }

            // Both an empty order number and the literal text "null" are treated as absent.
            if (!TextUtils.isEmpty(order_number)&&!order_number.equals("null")){
                map.put("order_number",order_number);
            }
            // With 10 rows per page, after two load-more calls pageNo is 3, which asks the server
            // for rows 21 to 30.
            map.put("pageSize","10");
            map.put("pageNo",String.valueOf(currentPagNo));

            // The "BusinessList" tag is what routes the reply to the matching case in
            // onOkHttpSuccess or onOkHttpError.
            mOkhttpUtils.postParmasWithNoDialog("http://carowner.example/WebContent/AppLocalServiceServlet?actionType=getBusinessListInfoByLocation","BusinessList",map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            String name = event.name;
            switch (name){
                // The page is reset and the clear flag set before refetching, so the reply
                // replaces the list with page 1 for the new filters.
                case "updataAdapter":
                    isClearData = true;
                    currentPagNo =1;
                    order_number = ((LocalizationHomeActivity)getActivity()).getOrder_number();
                    type = ((LocalizationHomeActivity)getActivity()).getTypeName();
                    getVehicleCleaningList(type);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the views are null; the null checks in the callbacks depend on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering happens here rather than in onDestroyView, so events can still arrive
        // while the view is gone. Their replies are then dropped by the null check in
        // onOkHttpSuccess.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onOkHttpError(String actionName, Exception e) {
        try {
            switch (actionName){
                case "BusinessList":
                    if (refreshLayout!=null){
                        // The load-more spinner is stopped on failure too; otherwise it would keep
                        // spinning.
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(getActivity(),"服务器请求异常,请稍后再试!");
                    break;
            }
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    @Override
    public void onOkHttpSuccess(String actionName, String json) {
        try {
            switch (actionName){
                case "BusinessList":
                    // The view is already unbound, so the reply is dropped.
                    if (refreshLayout==null){
                        break;
                    }
                    refreshLayout.finishLoadMore();
                    Gson gson = new Gson();
                    BusinessListBean businessListBean =gson.fromJson(json,BusinessListBean.class);
                    // A success needs code "0", message "success" and non-null data. If the result
                    // object itself is missing, the calls here throw a NullPointerException, which
                    // the JsonSyntaxException catch below does not handle.
                    if (businessListBean.getResult().getCode().equals("0")&&businessListBean.getResult().getMsg().equals("success")&&businessListBean.getData()!=null){
                        if (businessListBean.getData().getSuppliers()!=null&&businessListBean.getData().getSuppliers().size()>0){
                            // A reset empties the list first; a load-more keeps the existing rows
                            // and appends the new page.
                            if(isClearData){
                                suppliersBeanList.clear();
                            }
                            suppliersBeanList.addAll(businessListBean.getData().getSuppliers());
                            adapter.notifyDataSetChanged();
                            LWLogUtils.d("执行了");

                        }else {
                            // On a reset, an empty reply clears the list so the screen shows no
                            // rows. On a load-more, the existing rows stay and only the "all
                            // loaded" toast appears.
                            if(isClearData){
                                suppliersBeanList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtils.showMessage(getActivity(),"数据全部加载完成");
                        }
                    }else {
                        ToastUtils.showMessage(getActivity(),"服务器请求异常,请稍后再试!");
                    }
                    break;
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
