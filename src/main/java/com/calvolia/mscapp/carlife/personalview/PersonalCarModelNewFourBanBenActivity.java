/*
 * Shows the versions available for one car model and stores the one the user taps as the chosen
 * car. The model details arrive as intent extras and, with a saved "breadId" preference, form a
 * HomeHttp request whose reply reaches carDataHandler, which binds the list. A tap marks one
 * version selected, builds a CarModel from the extras plus that version's name, price and code,
 * puts it in Contant.carModel and closes the activity stack.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.person.adapter.MyAdapterCarBanBen;
import com.calvolia.mscapp.carlife.personal.bean.CarModel;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewBanBenBean;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import java.util.List;

public class PersonalCarModelNewFourBanBenActivity extends Activity {
	ImageView back_iv;
	TextView title_tv;
	ListView content_lv;
	private HomeHttp homeHttp;
	private PreferenceUtil preferenceUtil = null;
	/**
	 * Filled from intent extras in getintent; used for the request, the title and the built car
	 * name.
	 */
	private String name, xinghao, xinghaoid, pailiang, dangwei, imgUrl;
	/**
	 * Null until a successful reply arrives; the item click indexes into it.
	 */
	private List<CarModelNewBanBenBean> carModelNewBanBenBeans;

	private MyAdapterCarBanBen adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_car_model_new_four_ban_ben);
		homeHttp = new HomeHttp(this);
		// initView must run first because getintent writes the title into title_tv; getintent must
		// run before the request because the extras are its parameters.
		initView();
		getintent();
		preferenceUtil = PreferenceUtil.getInstance(this);
		DialogUtils.showLoadingAnim(PersonalCarModelNewFourBanBenActivity.this);
		homeHttp.getCarForNewBanBen(preferenceUtil.getString("breadId", ""),
				name, xinghaoid, pailiang, dangwei, carDataHandler);
		setListener();
	}

	private void initView() {
		back_iv = (ImageView) findViewById(R.id.carmodel_addcar_new_banben_back_iv);
		title_tv = (TextView) findViewById(R.id.carmodel_addcar_new_banben_title_tv);
		content_lv = (ListView) findViewById(R.id.carmodel_addcar_new_banben_lv);
	}

	private void getintent() {
		Intent i = getIntent();
		name = i.getStringExtra("name");
		xinghao = i.getStringExtra("xinghao");
		xinghaoid = i.getStringExtra("xinghaoid");
		pailiang = i.getStringExtra("pailiang");
		dangwei = i.getStringExtra("dangwei");
		imgUrl = i.getStringExtra("imgUrl");
		Log.i("tagh", name + "=" + xinghao + "=" + pailiang + "=" + dangwei
				+ "=" + xinghaoid);

		// Joins the four extras with hyphens, e.g. "A-B-1.6L-AT"; a missing extra appears as the
		// text null.
		String title = name + "-" + xinghao + "-" + pailiang + "-" + dangwei;
		Log.i("tagh", "title===" + title);
		if (title != null && !title.equals("")) {
			title_tv.setText(title);
		}

	}

	private void setListener() {
		back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		content_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 点击后让adapter相对应的改变
				for (int i = 0; i < carModelNewBanBenBeans.size(); i++) {
					carModelNewBanBenBeans.get(i).setIdSelect(false);
				}
				// The position indexes straight into the list given to the adapter, since no
				// header view is added to this ListView.
				carModelNewBanBenBeans.get(position).setIdSelect(true);
				adapter.notifyDataSetChanged();
				CarModel carModel = new CarModel();
				// With extras X, Y, 1.6L, AT and a version Z priced 100, the name becomes "X Y
				// 1.6L ATZ 100".
				carModel.setCarName(name
						+ " "
						+ xinghao
						+ " "
						+ pailiang
						+ " "
						+ dangwei
						+ carModelNewBanBenBeans.get(position).getBanBenName()
						+ " "
						+ carModelNewBanBenBeans.get(position).getPurchasePrice());
				carModel.setKey(carModelNewBanBenBeans.get(position)
						.getVehicleCode());
				carModel.setImgUrl(imgUrl);

				Log.i("tag", carModel.getCarName() + "==jj==" + carModel.getKey());
				// The chosen model is passed on through this static field rather than through a
				// result intent.
				Contant.carModel = carModel;

				// Calls ActivityUtil.popAllActivity for the activities it tracks, then finishes
				// this one too, which is not pushed onto that stack here.
				ActivityUtil.popAllActivity();

				finish();
			}
		});

	}

	Handler carDataHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case Macro.CARLISTBANBENSUC:
				DialogUtils
						.cancleLoadingAnim(PersonalCarModelNewFourBanBenActivity.this);
				@SuppressWarnings("unchecked")
				List<CarModelNewBanBenBean> banbens = (List<CarModelNewBanBenBean>) msg.obj;
				carModelNewBanBenBeans = banbens;

				if (carModelNewBanBenBeans != null
						&& carModelNewBanBenBeans.size() > 0) {
					// Only a non-empty list is bound; otherwise a toast reports that no car was
					// found and the list stays unbound.
					initData(carModelNewBanBenBeans);
				} else {
					Toast.makeText(PersonalCarModelNewFourBanBenActivity.this,
							"没有找到车辆信息!", Toast.LENGTH_SHORT).show();
				}

				break;
			case Macro.CARLISTBANBENFAI:
				DialogUtils
						.LoadingNoData(PersonalCarModelNewFourBanBenActivity.this,
								"未得到相关数据!");
				break;
			default:
				break;
			}
		};
	};

	private void initData(List<CarModelNewBanBenBean> carModelNewBanBeans) {
		adapter = new MyAdapterCarBanBen(
				PersonalCarModelNewFourBanBenActivity.this, carModelNewBanBeans);
		content_lv.setAdapter(adapter);
	}

}
