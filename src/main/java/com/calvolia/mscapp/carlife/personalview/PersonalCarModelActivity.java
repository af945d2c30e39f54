/*
 * Lets the user search car models by keyword and pick one to return to the caller. A search or a
 * pull-to-refresh requests page 0 through HomeHttp, and a load-more requests the next page. Each
 * reply comes back as a Message to the shared handler, which replaces or extends the list and
 * rebinds or refreshes the adapter. The page field and list are shared between the click, refresh
 * and load paths and the handler. Tapping a row puts that CarModel into a result intent and
 * finishes.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.CarModelListAdapter;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.XListView;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.personal.bean.CarModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表界面
 */
@ContentView(R.layout.personal_carmodel_activity)
public class PersonalCarModelActivity extends Activity implements
		View.OnClickListener, XListView.IXListViewListener {
	// 返回按钮
	@ViewInject(R.id.carmodel_addcar_back_iv)
	ImageView backiv;
	// 搜索输入框
	@ViewInject(R.id.carmodel_addcar_et)
	EditText carmodel_fl;
	// 搜索按钮
	@ViewInject(R.id.search_carmodel_addcar_tv)
	TextView search_btn;
	// listview
	@ViewInject(R.id.carmodel_addcar_lv)
	XListView listView;
	// 适配器
	private CarModelListAdapter adapter;
	/**
	 * Created in initView; every page request goes through it and replies to handler.
	 */
	private HomeHttp personHttp;
	// 默认加载数据页数
	private int page = 0;
	// 数据源
	private List<CarModel> list;
	// 传递数据
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection applies the @ContentView layout and binds the @ViewInject fields, so it has to
		// run before initView touches them.
		ViewUtils.inject(PersonalCarModelActivity.this);
		super.onCreate(savedInstanceState);
		// Registers this screen with ActivityUtil's stack of activities.
		ActivityUtil.pushActivtity(PersonalCarModelActivity.this);
		list = new ArrayList<CarModel>();
		initView();
	}

	/**
	 * 组件初始化
	 */
	private void initView() {
		personHttp = new HomeHttp(this);
		backiv.setOnClickListener(this);
		search_btn.setOnClickListener(this);

		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(PersonalCarModelActivity.this,
						PersonalAddCarActivity.class);
				// 列表带有头部视图，位置需减一
				intent.putExtra("carinfo", (Serializable) list.get(arg2 - 1));

				// The request constant is also used as the result code the caller receives along
				// with the chosen model.
				setResult(PersonalAddCarActivity.REQUEST_CAR_MODEL, intent);

				finish();
			}
		});
	}

	private void setAdapter(List<CarModel> list) {
		adapter = new CarModelListAdapter(list, this);
		listView.setAdapter(adapter);
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.carmodel_addcar_back_iv: // 返回按钮
			finish();
			break;
		case R.id.search_carmodel_addcar_tv: // 搜索按钮
			// An empty keyword sends nothing, so no loading dialog opens that only the handler
			// would close.
			if (carmodel_fl.getText() != null
					&& !carmodel_fl.getText().toString().equals("")) {
				DialogUtils.createLoadingDialog(this, "正在加载");
				page = 0;
				// 根据搜索信息获取车型列表
				personHttp.getVehicleModel(page, carmodel_fl.getText()
						.toString(), handler);
			}
			break;

		}
	}

	@Override
	public void onRefresh() {
		// The request is sent two seconds after the pull; onLoad then stops the pull indicators
		// right away, before any reply arrives.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				personHttp.getVehicleModel(0, carmodel_fl.getText().toString(),
						handler);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Moves to the next page before sending, e.g. from 0 to 1 after the first search,
				// so the handler appends the reply instead of replacing the list.
				page++;
				personHttp.getVehicleModel(page, carmodel_fl.getText()
						.toString(), handler);
				onLoad();
			}
		}, 2000);
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.CODESUCCESS: // 车型列表
				DialogUtils.closeLoadingDialog(PersonalCarModelActivity.this);
				// Page 0 (a new search or a refresh) starts the list again; a later page is
				// appended to it. Item clicks index into the whole list.
				List<CarModel> found = (List<CarModel>) msg.obj;
				if (found != null && !found.isEmpty()) {
					// A missing adapter also forces a fresh bind, which covers a reply for a later
					// page arriving before any list was shown.
					if (page == 0 || adapter == null) {
						list = found;
						setAdapter(list);
					} else {
						list.addAll(found);
						adapter.notifyDataSetChanged();
					}
				} else {
					// An empty reply leaves the shown list as it is.
					Cost.toast(PersonalCarModelActivity.this, "已经全部加载完毕！");
				}
				break;
			case Macro.CODEFAILED:// 未找到相关信息
				DialogUtils.closeLoadingDialog(PersonalCarModelActivity.this);
				Cost.toast(PersonalCarModelActivity.this, "没有搜索到符合条件内容，请重试！");
				break;
			case Macro.RELOGIN: // 登录失效
				DialogUtils.closeLoadingDialog(PersonalCarModelActivity.this);
				DialogUtils.showReLoginDialog(PersonalCarModelActivity.this);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued delayed reloads and reply messages so they do not run against a destroyed
		// screen.
		handler.removeCallbacksAndMessages(null);
	}
}
