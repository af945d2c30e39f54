/*
 * Shows a list of insurance policies fetched through PersonHttp in a pull-to-refresh RecyclerView,
 * and puts an inflated placeholder in its place when the list is empty. onCreateView binds the
 * views, creates the HTTP helper and a static Handler, attaches the adapter and sends the first
 * request, and onStart sends the request again. Replies come back as Messages to
 * MyInsuranceHandler, which sends the success, no-data and failure codes to the matching fragment
 * methods. The placeholder's button posts a SupplementInsuranceEvent on the default EventBus for
 * other code to handle.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.OnlyOneTypeAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.supplement.InsuranceBean;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.SupplementInsuranceEvent;
import com.calvolia.mscapp.carlife.newpackage.viewholder.MyInsuranceViewHolder;
import com.calvolia.mscapp.carlife.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyInsuranceListFragment extends Fragment {
	
	//查询我的保单列表
	private RecyclerView rvMyInsurance;
	/**
	 * Renders each InsuranceBean through MyInsuranceViewHolder; initRV creates it during
	 * onCreateView.
	 */
	private OnlyOneTypeAdapter<InsuranceBean> adapter;
	private PersonHttp personHttp;
	private SwipeRefreshLayout srl;
	/**
	 * Holds the last list received and starts empty, so checkData shows the placeholder until a
	 * non-empty success arrives; a success replaces this reference with the reply's list.
	 */
	private List<InsuranceBean> insuranceInfoBeanList = new ArrayList<>();

	private LinearLayout llContent;
	/**
	 * Inflated on the first empty state and added to llContent once, then only shown or hidden.
	 */
	private View noRecordView = null;
	private TextView tvImmediately;
	private MyInsuranceHandler handler;
	private View root;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// With a null parent, the layout's root LayoutParams are not applied at inflation; the
		// fragment manager attaches the returned view.
		root=inflater.inflate(R.layout.frg_only_recyclerview,null);
		
		// Order matters: views must be bound before init sets the refresh listener and before
		// initData attaches the adapter. An exception is only logged, and the root is still
		// returned.
		try
		{
			initView();
			init();
			initData();
			
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
		return root;
	}
	
	protected void initView() {
		// Reset so that a recreated view inflates a fresh placeholder into the new llContent
		// instead of reusing one attached to the old layout.
		noRecordView = null;
		rvMyInsurance = (RecyclerView) root.findViewById(R.id.rv_list);
		llContent = (LinearLayout)root.findViewById(R.id.ll_content);
		srl = (SwipeRefreshLayout)root.findViewById(R.id.swl);

		
	}

	private void init(){
		try
		{
			// The null checks keep the same helper and handler when only the view is recreated,
			// because these fields outlive onDestroyView.
			if (personHttp == null) {
				personHttp = new PersonHttp(getActivity());
			}
			if (handler == null) {
				handler = new MyInsuranceHandler(this);
			}
			// Pull-to-refresh asks for the list again. The spinner is cleared on the success and
			// failure paths.
			srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				
				@Override
				public void onRefresh() {
					initMyInsuranceData();
				}
			});
			
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}
	
	@Override
	public void onStart()
	{
		try
		{
			super.onStart();

			// Runs on every start, so returning to the fragment refetches; on first display this
			// is a second request after the one from initData.
			initMyInsuranceData();
			
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}
	
	protected void initData() {
		try
		{
			initRV();
			initMyInsuranceData();
			// Runs before any reply can arrive, so the placeholder shows at first and stays until
			// a success brings a non-empty list.
			checkData();
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}
	
	
	
	private void initMyInsuranceData() {
		// The call is asynchronous: the outcome arrives later as a Message to handler, carrying
		// one of the Macro codes that MyInsuranceHandler switches on.
		personHttp.getMyInsuranceList(handler);
	}
	private void checkData() {
		if (ListUtils.isEmpty(insuranceInfoBeanList)) {
			showNoRecordView();
		}else{
			hideNoRecordView();
		}
	}
	
	/**
	 * 显示NoRecordView
	 */
	public void showNoRecordView() {
		try
		{
			srl.setVisibility(View.GONE);
			// Keeps a single placeholder in llContent across repeated empty results; later calls
			// only make it visible again.
			if(noRecordView==null){	
				noRecordView = LayoutInflater.from(getContext()).inflate(R.layout.view_no_insurance, llContent, false);
				tvImmediately = (TextView) noRecordView.findViewById(R.id.tv_immediately);
				tvImmediately.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EventBus.getDefault().post(new SupplementInsuranceEvent());
					}
				});
				// MATCH_PARENT in both directions lets the placeholder fill llContent while the
				// refresh layout is GONE.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				noRecordView.setLayoutParams(params);
				noRecordView.setVisibility(View.VISIBLE);
				llContent.addView(noRecordView);
			}
			noRecordView.setVisibility(View.VISIBLE);
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}
	
	
	
	/**
	 * 隐藏NoRecordView
	 */
	public void hideNoRecordView() {
		try
		{
			if(noRecordView!=null){
				noRecordView.setVisibility(View.GONE);
			}
			srl.setVisibility(View.VISIBLE);
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}

	private void initRV(){
		try
		{
			adapter = new OnlyOneTypeAdapter<>(MyInsuranceViewHolder.class);
			rvMyInsurance.setLayoutManager(new LinearLayoutManager(getActivity()));
			rvMyInsurance.setAdapter(adapter);
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}
	
	/**
	 * Leaves the list and the placeholder state as they were; it only stops the spinner and shows
	 * a toast.
	 */
	private void getInsuranceFail() {
		srl.setRefreshing(false);
		ToastUtils.showMessage(getActivity(), "获取保单联网异常");
		
	}
	
	private void getInsuranceListSuccess(Object obj) {
		try
		{
			// Assumes msg.obj is a List of InsuranceBean; any other type throws
			// ClassCastException, which is logged and leaves the old list in place.
			insuranceInfoBeanList = (List<InsuranceBean>) obj;
			adapter.setList(insuranceInfoBeanList);
			adapter.notifyDataSetChanged();
			srl.setRefreshing(false);
			// Runs after every success, so a null or empty reply swaps back to the placeholder.
			checkData();
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
		
	}
	
	
	public void supplementInsurance() {

	}

	/**
	 * Static, with a WeakReference, so queued messages do not keep the fragment reachable; once
	 * the fragment is collected, messages are dropped.
	 */
	private static class MyInsuranceHandler extends Handler{
		private WeakReference<MyInsuranceListFragment> reference;
		MyInsuranceHandler(MyInsuranceListFragment fragment){
			reference = new WeakReference<>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			MyInsuranceListFragment fragment = reference.get();
			if (fragment == null) {
				return;
			}
			switch (msg.what) {
			// 获取保单列表成功
			case Macro.INSURANCEINFOSERVLETSUCCESS:
				fragment.getInsuranceListSuccess(msg.obj);
				break;
			// The no-data code leaves the list untouched and only re-applies the placeholder
			// decision to the list already held.
			case Macro.INSURANCEINFOSERVLETNOINFO:
				fragment.checkData();
				break;
			// 获取保单列表失败
			case Macro.INSURANCEINFOPOLICYSFAI:
				fragment.getInsuranceFail();
				break;
			}
		}
	}
	
	
	
}
