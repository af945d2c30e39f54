/*
 * Shows the user's score-shop exchange records in a list. init asks ScoreShopHttp.selectOrder for
 * the orders with handler as the callback and starts a loading animation. The handler stops it and
 * either fills the list through initListMessage or shows the empty-state frame.
 * productSelectOrders is set by the handler and read by the item listener, which opens
 * ScoreShopProductDetailsActivity for the tapped order's pid.
 */
package com.calvolia.mscapp.carlife.scoreshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.ScoreShopExchangeRecordAdapter;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.scoreshop.beans.ProductSelectOrder;
import com.calvolia.mscapp.carlife.scoreshop.http.ScoreShopHttp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 兑换记录
 */
@ContentView(R.layout.activity_score_shop_exchange_record)
public class ScoreShopExchangeRecordActivity extends Activity{
	@ViewInject(R.id.home_scoreshop_exchangerecord_titleback_iv)
	private ImageView backiv;

	@ViewInject(R.id.home_scoreshop_exchangerecord_content_lv)
	private ListView contentlv;
	@ViewInject(R.id.home_scoreshop_exchangerecord_content_fl)
	private FrameLayout contentflnone;
	
	private ScoreShopHttp scoreShopHttp;
	private DialogUtils dialogUtils;
	private ScoreShopExchangeRecordAdapter adapter;
	private List<ProductSelectOrder> productSelectOrders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate so the layout and view fields exist before init and
		// setListener use them.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		init();
		setListener();
	}

	private void init() {
		scoreShopHttp = new ScoreShopHttp(this);
		// The result of this request is delivered to handler, which also stops the loading
		// animation started next.
		scoreShopHttp.selectOrder(handler);
		dialogUtils.showLoadingAnim(this);

	}
	

	private void setListener() {
		backiv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		contentlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row position; it indexes productSelectOrders because the
				// adapter is built from that same list.
				Intent i=new Intent(ScoreShopExchangeRecordActivity.this,ScoreShopProductDetailsActivity.class);
				i.putExtra("pid", productSelectOrders.get(arg2).getPid());
				i.putExtra("visbili", "visbili");
				startActivity(i);
				
			}
		});
	}
	/**
	 * Created in a field initializer during construction, so it is bound to the main thread's
	 * looper and handleMessage runs on the UI thread.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.RELOGIN:
				DialogUtils.showReLoginDialog(ScoreShopExchangeRecordActivity.this);
				break;
			case Macro.SCORESHOPSELECTORDERSUC:
				dialogUtils.cancleLoadingAnim(ScoreShopExchangeRecordActivity.this);
				Log.i("tag", "setAdapter(adapter)+hander");
				// msg.obj is cast unchecked; a null or empty list shows the empty frame and hides
				// the list.
				productSelectOrders=(List<ProductSelectOrder>) msg.obj;
				if(productSelectOrders!=null&&productSelectOrders.size()>0){
					initListMessage(productSelectOrders);
					contentflnone.setVisibility(View.GONE);
					contentlv.setVisibility(View.VISIBLE);
				}else{
					contentflnone.setVisibility(View.VISIBLE);
					contentlv.setVisibility(View.GONE);
				}
				
				break;
			case Macro.SCORESHOPSELECTORDERFAI:
				// On failure a no-data message is shown and the empty frame replaces the list.
				dialogUtils.LoadingNoData(ScoreShopExchangeRecordActivity.this,"您还没有兑换商品");
				contentflnone.setVisibility(View.VISIBLE);
				contentlv.setVisibility(View.GONE);
				break;
			}
		};
	};
	/**
	 * Builds a new adapter on each call over the given list; with a null or empty list the
	 * ListView keeps its current adapter.
	 */
	private void initListMessage(List<ProductSelectOrder> productSelectOrders){
		if(productSelectOrders!=null&&productSelectOrders.size()>0){
			adapter=new ScoreShopExchangeRecordAdapter(this, productSelectOrders);
			contentlv.setAdapter(adapter);
		}
	}
}
