/*
 * Shows the pailiang selection step of the same add-car flow. It takes name, xinghao, xinghaoid
 * and imgUrl from the starting intent, titles the screen with name and xinghao, and requests the
 * pailiang list from HomeHttp with the stored "breadId". The list arrives on handler as a success
 * or failure message. A non-empty success binds the rows to MyAdapterCarFaDongJiPaiLiang. Tapping
 * a row marks it alone as selected and opens PersonalCarModelNewThreeDangWeiActivity, passing the
 * same extras plus the chosen pailiang name, which that screen then sends in its own request.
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
import com.calvolia.mscapp.carlife.person.adapter.MyAdapterCarFaDongJiPaiLiang;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewPaiLiangBean;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import java.util.List;

public class PersonalCarModelNewTwoPaiLiangActivity extends Activity {
	ListView content_lv;
	TextView title_tv;
	ImageView back_iv;
	/**
	 * Assigned only when a success message arrives, and shared by reference with the adapter, so
	 * click positions line up with its entries.
	 */
	private List<CarModelNewPaiLiangBean> carModelNewPaiLiangBeans;
	private HomeHttp homeHttp;
	private MyAdapterCarFaDongJiPaiLiang adapter;
	private String name;
	private String xinghao;// 型号名
	private String xinghaoid;// 型号id
	private String imgUrl;
	private PreferenceUtil preferenceUtil = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_car_model_new_two_pai_liang);
		ActivityUtil
				.pushActivtity(PersonalCarModelNewTwoPaiLiangActivity.this);
		homeHttp = new HomeHttp(PersonalCarModelNewTwoPaiLiangActivity.this);
		// View lookup must precede getintent, since getintent sets the title text. getintent must
		// precede the request, since the request uses the name and xinghaoid it reads.
		initView();
		getintent();
		DialogUtils.showLoadingAnim(PersonalCarModelNewTwoPaiLiangActivity.this);
		preferenceUtil = PreferenceUtil.getInstance(PersonalCarModelNewTwoPaiLiangActivity.this);
		// Unlike the next step, this call sends no pailiang. The answer comes back later through
		// handler rather than as a return value.
		homeHttp.getCarForNewPaiLiang(preferenceUtil.getString("breadId", ""),name,xinghaoid, handler);
		setListener();
	}

	private void initView() {
		back_iv = (ImageView) findViewById(R.id.carmodel_addcar_new_pailiang_back_iv);
		title_tv = (TextView) findViewById(R.id.carmodel_addcar_new_pailiang_title_tv);
		content_lv = (ListView) findViewById(R.id.carmodel_addcar_new_pailiang_lv);
	}

	private void getintent() {
		Intent i = getIntent();
		name = i.getStringExtra("name");
		xinghao = i.getStringExtra("xinghao");
		xinghaoid = i.getStringExtra("xinghaoid");
		imgUrl = i.getStringExtra("imgUrl");
		Log.i("tagh", name + "=" + xinghao + "=" + xinghaoid);
		// Two parts only here: name A and xinghao B make the title A-B.
		String title = name + "-" + xinghao;
		Log.i("tagh", "title===" + title);
		if (title != null && !title.equals("")) {
			title_tv.setText(title);
		}
	}

	/**
	 * Built while the activity is being constructed on the main thread, so messages are handled on
	 * the main looper and may change the UI.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Macro.CARLISTPAILIANGSUC:
				DialogUtils.cancleLoadingAnim(PersonalCarModelNewTwoPaiLiangActivity.this);
				carModelNewPaiLiangBeans = (List<CarModelNewPaiLiangBean>) msg.obj;
				// A null or empty reply sets no adapter and shows a toast. The list then has no
				// rows, so the click listener cannot index into a missing list.
				if (carModelNewPaiLiangBeans != null
						&& carModelNewPaiLiangBeans.size() > 0) {
					initData(carModelNewPaiLiangBeans);
				} else {
					Toast.makeText(PersonalCarModelNewTwoPaiLiangActivity.this,
							"没有找到车辆信息!", Toast.LENGTH_SHORT).show();
				}
				break;
			case Macro.CARLISTPAILIANGFAI:
				DialogUtils.LoadingNoData(PersonalCarModelNewTwoPaiLiangActivity.this,"未得到相关数据!");
				break;
			}
		};
	};

	private void setListener() {
		back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalCarModelNewTwoPaiLiangActivity.this.finish();
			}
		});
		content_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Resets every row's flag before setting the tapped one, keeping a single selected
				// row for the adapter to draw.
				for (int i = 0; i < carModelNewPaiLiangBeans.size(); i++) {
					carModelNewPaiLiangBeans.get(i).setIdSelect(false);
				}
				carModelNewPaiLiangBeans.get(position).setIdSelect(true);
				adapter.notifyDataSetChanged();
				// The activity is not finished, so returning here still shows the last row marked.
				// The chosen row's pailiang name becomes the pailiang extra of the next step.
				Intent i = new Intent(PersonalCarModelNewTwoPaiLiangActivity.this,PersonalCarModelNewThreeDangWeiActivity.class);
				i.putExtra("name", name);
				i.putExtra("xinghao", xinghao);
				i.putExtra("xinghaoid", xinghaoid);
				i.putExtra("pailiang", carModelNewPaiLiangBeans.get(position).getPaiLiangName());
				i.putExtra("imgUrl", imgUrl);
				startActivity(i);
			}
		});
	}

	private void initData(List<CarModelNewPaiLiangBean> paiLiangBeans) {
		// Each success message replaces the adapter with a new one over the received list.
		adapter = new MyAdapterCarFaDongJiPaiLiang(
				PersonalCarModelNewTwoPaiLiangActivity.this, paiLiangBeans);
		content_lv.setAdapter(adapter);
	}
}
