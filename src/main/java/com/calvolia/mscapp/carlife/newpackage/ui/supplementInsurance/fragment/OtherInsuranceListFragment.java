/*
 * Lists other insurance policies fetched through PersonHttp, wrapping each OtherPolicysBean in a
 * VHBean for a single-type adapter inside a pull-to-refresh layout. onCreateView binds the views,
 * creates the HTTP helper, handler and adapter, and sends the request; pull-to-refresh sends it
 * again. OherInsuranceHandler passes a successful reply to onLoadListSuccess, which rebuilds the
 * data list and calls initData. checkData switches between the list and a placeholder whose action
 * text is hidden.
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
import com.calvolia.mscapp.carlife.newpackage.bean.VHBean;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEvent;
import com.calvolia.mscapp.carlife.newpackage.viewholder.OtherPayViewHolder;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：其他保单列表界面
 */
public class OtherInsuranceListFragment extends Fragment
{
	/**
	 * One list object for the fragment's lifetime, created in the constructor; each success clears
	 * and refills it, and the adapter is given this same object.
	 */
	private List<VHBean<OtherPolicysBean>> data;
	private OnlyOneTypeAdapter<VHBean<OtherPolicysBean>> adapter;
	private SwipeRefreshLayout srl;
	private RecyclerView rvMyInsurance;
	private OherInsuranceHandler handler;
	private PersonHttp personHttp;
	private android.widget.LinearLayout llContent;
	/**
	 * Inflated into llContent on demand; showNoRecordView replaces it when it is not attached to
	 * the current llContent.
	 */
	private View noRecordView = null;
	
	private TextView tvImmediately;
	
	private View root;
	
	public OtherInsuranceListFragment()
	{
		data = new ArrayList<>();
	}
	
	
	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		// With a null parent, the layout's root LayoutParams are not applied; exceptions during
		// setup are logged, and root is returned anyway.
		root=inflater.inflate(R.layout.frg_only_recyclerview,null);
		
		try
		{
			initView();
			init();
			loadData();
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
		return root;
	}
	
	protected void initView()
	{
		rvMyInsurance = (RecyclerView) root.findViewById(R.id.rv_list);
		rvMyInsurance.setBackgroundResource(R.color.bg_color);
		llContent = (LinearLayout)root.findViewById(R.id.ll_content);
		srl = (SwipeRefreshLayout) root.findViewById(R.id.swl);
	}
	
	private void init(){
		if (personHttp == null) {
			personHttp = new PersonHttp(getActivity());
		}
		if (handler == null) {
			handler = new OherInsuranceHandler(this);
		}
		// Pull-to-refresh repeats the same request; the spinner is stopped in onLoadListSuccess.
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
		
		// The adapter is attached here, before loadData sends the request, so it exists when a
		// reply arrives.
		initRV();
		
	}
	
	protected void initData(){
		// Pushes data to the adapter only when it is non-empty; when it is empty the list is
		// hidden behind the placeholder and the adapter keeps its previous rows.
		if(checkData()){
			adapter.setList(data);
			adapter.notifyDataSetChanged();
		}
	}
	
	private void loadData(){
		
		try
		{
			// The call is asynchronous: the result reaches handler later with an OTHERPOLICYSSUC
			// or OTHERPOLICYSFAI code.
			personHttp.getOtherPolicys(handler);
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}
	
	
	private boolean checkData() {
		if (ListUtils.isEmpty(data)) {
			showNoRecordView();
			return false;
		}else{
			hideNoRecordView();
			return true;
		}
	}
	
	/**
	 * 显示NoRecordView
	 */
	public void showNoRecordView() {
		try
		{
			srl.setVisibility(View.GONE);
			// The parent check also rebuilds the placeholder when the stored one belongs to an
			// earlier llContent, as happens after the fragment's view is recreated.
			if(noRecordView==null || noRecordView.getParent()!=llContent){	
				noRecordView = LayoutInflater.from(getContext()).inflate(R.layout.view_no_insurance, llContent, false);
				tvImmediately = (TextView) noRecordView.findViewById(R.id.tv_immediately);
				// INVISIBLE rather than GONE keeps the action text's space in the layout while
				// hiding it.
				tvImmediately.setVisibility(View.INVISIBLE);
				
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
	
	private void initRV()
	{
		try
		{
			adapter = new OnlyOneTypeAdapter<>( OtherPayViewHolder.class );
			rvMyInsurance.setAdapter( adapter );
			rvMyInsurance.setLayoutManager( new LinearLayoutManager( getContext() ) );
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}
	
	/**
	 * Runs on the main thread for an ItemOnClickEvent carrying an OtherPolicysBean and only writes
	 * a debug log.
	 */
	@Subscribe( threadMode = ThreadMode.MAIN )
	public void onItemClick( ItemOnClickEvent<OtherPolicysBean> message )
	{
		Log.d( "test", "onItemClick: " );
	}
	
	
	
	private void onLoadListSuccess(Object obj){
		try
		{
			// Clearing first means a null or empty reply leaves data empty, and initData then
			// shows the placeholder; a reply of 3 beans gives 3 VHBean rows and the list is shown.
			data.clear();
			// Assumes msg.obj is a List of OtherPolicysBean; a wrong type throws
			// ClassCastException, which is logged after data has already been cleared.
			List<OtherPolicysBean> listData = (List<OtherPolicysBean>) obj;
			if (!ListUtils.isEmpty(listData)) {
				for (OtherPolicysBean bean : listData) {
					data.add(new VHBean<>(bean));
				}
			}
			srl.setRefreshing(false);
			
			initData();
		}
		catch( Exception e )
		{
			Log.e("ExtendBaseActivity", "onCreate: " + e.getMessage());
		}
	}
	
	
	/**
	 * Static, with a WeakReference to the fragment, so pending messages do not keep it reachable;
	 * messages that arrive after collection are ignored.
	 */
	private static class OherInsuranceHandler extends Handler{
		private WeakReference<OtherInsuranceListFragment> reference;
		
		OherInsuranceHandler(OtherInsuranceListFragment fragment){
			reference = new WeakReference<OtherInsuranceListFragment>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			OtherInsuranceListFragment fragment = reference.get();
			if (fragment == null) {
				return;
			}
			switch (msg.what) {
				// 获取其他保单列表成功
				case Macro.OTHERPOLICYSSUC:
					fragment.onLoadListSuccess(msg.obj);
					break;
				// Failure leaves data as it was and only re-runs checkData, so the placeholder
				// appears only if nothing was loaded before.
				case Macro.OTHERPOLICYSFAI:
					fragment.checkData();
					break;
			}
		}
	}
	
}
