/*
 * Shows one selection step of an add-car flow: it reads name, xinghao, xinghaoid, pailiang and
 * imgUrl from the starting intent, shows them as the title, and asks HomeHttp for the matching
 * dangwei list. The request also sends the "breadId" preference. The reply comes back as a message
 * on handler, which shows a loading animation until then. A success with a non-empty list binds
 * the rows to MyAdapterCarDangWei. Tapping a row marks it as the only selected one and starts
 * PersonalCarModelNewFourBanBenActivity, passing every received extra plus the chosen dangwei
 * name.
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
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.person.adapter.MyAdapterCarDangWei;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewDangWeiBean;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import java.util.List;

public class PersonalCarModelNewThreeDangWeiActivity extends Activity {
	ListView content_lv;
	TextView title_tv;
	ImageView back_iv;
	/**
	 * Set only by the success message and handed to the adapter as the same list object, so a row
	 * position from the list view indexes straight into it.
	 */
	private List<CarModelNewDangWeiBean> carModelNewDangWeiBeans;
	private HomeHttp homeHttp;
	private MyAdapterCarDangWei adapter;
	private String name;
	private String xinghao;// 型号名
	private String xinghaoid;// 型号id
	private String pailiang;// 排量值
	private String imgUrl;
	private PreferenceUtil preferenceUtil = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_car_model_new_three_dang_wei);
		ActivityUtil.pushActivtity(PersonalCarModelNewThreeDangWeiActivity.this);
		homeHttp = new HomeHttp(PersonalCarModelNewThreeDangWeiActivity.this);
		// initView must come before getintent, because getintent writes into title_tv. getintent
		// must come before the request, because the request sends the name, xinghaoid and pailiang
		// it reads.
		initView();
		getintent();
		DialogUtils.showLoadingAnim(PersonalCarModelNewThreeDangWeiActivity.this);
		preferenceUtil = PreferenceUtil.getInstance(PersonalCarModelNewThreeDangWeiActivity.this);
		// The brand id comes from the stored "breadId" preference, defaulting to an empty string.
		// The result is not returned here but posted later to handler.
		homeHttp.getCarForNewDangWei(preferenceUtil.getString("breadId", ""),name,xinghaoid, pailiang,handler);
		setListener();
	}

	private void initView() {
		back_iv = (ImageView) findViewById(R.id.carmodel_addcar_new_dangwei_back_iv);
		title_tv = (TextView) findViewById(R.id.carmodel_addcar_new_danwei_title_tv);
		content_lv = (ListView) findViewById(R.id.carmodel_addcar_new_dangwei_lv);
	}

	private void getintent() {
		Intent i = getIntent();
		name = i.getStringExtra("name");
		xinghao = i.getStringExtra("xinghao");
		xinghaoid = i.getStringExtra("xinghaoid");
		pailiang = i.getStringExtra("pailiang");
		imgUrl = i.getStringExtra("imgUrl");
		Log.i("tagh", name + "=" + xinghao + "=" + xinghaoid + "=" + pailiang);
		// Joins the three extras with dashes: name A, xinghao B and pailiang 1.6 give the title
		// A-B-1.6.
		String title = name + "-" + xinghao + "-" + pailiang;
		Log.i("tagh", "title===" + title);
		if (title != null && !title.equals("")) {
			title_tv.setText(title);
		}
	}

	/**
	 * Created during construction on the main thread, so the no-argument Handler uses the main
	 * looper and handleMessage may update views directly.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Macro.CARLISTDANGWEISUC:
				DialogUtils.cancleLoadingAnim(PersonalCarModelNewThreeDangWeiActivity.this);
				carModelNewDangWeiBeans = (List<CarModelNewDangWeiBean>) msg.obj;
				// Only a non-empty list gets an adapter. A null or empty reply leaves the list
				// view without rows and only shows a toast, so the item-click listener can never
				// run without data.
				if (carModelNewDangWeiBeans != null
						&& carModelNewDangWeiBeans.size() > 0) {
					initData(carModelNewDangWeiBeans);
				} else {
					Toast.makeText(
							PersonalCarModelNewThreeDangWeiActivity.this,
							"没有找到车辆信息!", Toast.LENGTH_SHORT).show();
				}
				break;
			case Macro.CARLISTDANGWEIFAI:
				DialogUtils.LoadingNoData(PersonalCarModelNewThreeDangWeiActivity.this,"未得到相关数据!");
				break;
			}
		};
	};

	private void setListener() {
		back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalCarModelNewThreeDangWeiActivity.this.finish();
			}
		});
		content_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears the flag on every row and then sets it on the tapped one, so exactly one
				// row is marked when notifyDataSetChanged redraws.
				for (int i = 0; i < carModelNewDangWeiBeans.size(); i++) {
					carModelNewDangWeiBeans.get(i).setIdSelect(false);
				}
				carModelNewDangWeiBeans.get(position).setIdSelect(true);
				adapter.notifyDataSetChanged();
				// This screen stays on the back stack, so going back from the next step shows the
				// tapped row still marked.
				Intent i = new Intent(PersonalCarModelNewThreeDangWeiActivity.this,PersonalCarModelNewFourBanBenActivity.class);
				i.putExtra("name", name);
				i.putExtra("xinghao", xinghao);
				i.putExtra("xinghaoid", xinghaoid);
				i.putExtra("pailiang", pailiang);
				i.putExtra("dangwei", carModelNewDangWeiBeans.get(position).getDangWeiName());
				i.putExtra("imgUrl", imgUrl);
				startActivity(i);
			}
		});
	}

	private void initData(List<CarModelNewDangWeiBean> dangWeiBeans) {
		// A new adapter is built on each success message and replaces any adapter set before.
		adapter = new MyAdapterCarDangWei(
				PersonalCarModelNewThreeDangWeiActivity.this, dangWeiBeans);
		content_lv.setAdapter(adapter);
	}
}
