/*
 * Lists the user's orders in two switchable tabs, car-insurance orders and other orders, and opens
 * a web payment page for a chosen order. onCreate always requests the car-insurance list first. If
 * the launching intent's "type" extra is "MyOtherOrder", it then switches to the other tab and
 * requests that list as well. Every PersonHttp request reports back through the single `handler`,
 * which fills the matching adapter, shows the empty-state notice, or builds a payment URL and
 * starts WebPayInsuranceActivity. stepPay stores the order number in a field that the later
 * payment-success message reads, so that field belongs to the most recent stepPay call.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.PolicyListAdapter;
import com.calvolia.mscapp.carlife.adapter.PolicyOtherListAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personal.bean.MyOrderBean;
import com.calvolia.mscapp.carlife.personal.bean.MyOrderBeanNew;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.WebPayInsuranceActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.util.List;

@ContentView(R.layout.personal_myorder_activity)
public class PersonalMyOrderActivity extends BaseActivity {

	@ViewInject(R.id.myorder_lv_personal)
	ListView orderListView;
	@ViewInject(R.id.myorder_lv_personal_other)
	ListView otherOrderListView;
	@ViewInject(R.id.myorder_personal_back_iv)
	ImageView backView;
	@ViewInject(R.id.myorder_personal_chexian_ll)
	LinearLayout chexian_ll;
	@ViewInject(R.id.myorder_personal_other_ll)
	LinearLayout other_ll;
	@ViewInject(R.id.myorder_personal_chexian_iv)
	ImageView chexian_iv;
	@ViewInject(R.id.myorder_personal_other_iv)
	ImageView other_iv;
	@ViewInject(R.id.myorder_personal_chexian_tv)
	TextView chexian_tv;
	@ViewInject(R.id.myorder_personal_other_tv)
	TextView other_tv;

	private PersonHttp personHttp;
	/**
	 * Holds the car-insurance orders from the last message 71. Item clicks and stepPay index into
	 * it by position, so positions match the adapter built from this same list.
	 */
	private List<MyOrderBean> noPayList;
	private PolicyListAdapter policyListAdapter;
	private PolicyOtherListAdapter policyOtherListAdapter;
	/**
	 * Holds the other orders from the last OTHERORDERPOLICYSSUC message and backs
	 * policyOtherListAdapter.
	 */
	private List<MyOrderBeanNew> noOtherPayList;
	private String url;
	/**
	 * Set by stepPay and read in stepEncryptedCarPay when the payment URL arrives asynchronously.
	 */
	private String mOerderNo;
	/**
	 * Taken from the first policy of the order passed to stepPay.
	 */
	private String mLicenseNo;
	// 页面类型，"MyOtherOrder" 时显示其他订单
	private String mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs first so the views exist before setListener attaches click handlers to
		// them.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		personHttp = new PersonHttp(this);
		// The car-insurance list is requested before the intent is read, so it loads even when the
		// other tab is opened afterwards.
		initData();
		setListener();
		// Passes the same arguments as setCheXianRes, because the car tab is the one shown first.
		CCHUtil.instance.cch(mOkHttpUtils, "PA012021", "", "我的订单§车险订单§NULL");
		getIntentData();
		// 加载数据
		getIntentDataView();
	}

	/**
	 * 获取意图数据
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		// This is null when the extra is absent. getIntentDataView tests it with
		// TextUtils.isEmpty, so the car tab then stays selected.
		mType = intent.getStringExtra("type");
	}

	/**
	 * 加载数据
	 */
	private void getIntentDataView() {
		if (!TextUtils.isEmpty(mType)) {
			if ("MyOtherOrder".equals(mType)) {
				setOtherRes();
				initOtherData();
			}
		}
	}

	/**
	 * Shows the car list and hides the other list. It marks this tab with sky_blue text and
	 * indicator and resets the other tab's colours. setOtherRes mirrors it exactly.
	 */
	private void setCheXianRes() {
		orderListView.setVisibility(View.VISIBLE);
		otherOrderListView.setVisibility(View.GONE);
		chexian_tv.setTextColor(getResources().getColor(R.color.sky_blue));
		chexian_iv.setBackgroundColor(getResources().getColor(R.color.sky_blue));
		other_tv.setTextColor(getResources().getColor(R.color.bg_content));
		other_iv.setBackgroundColor(getResources().getColor(R.color.white));
		CCHUtil.instance.cch(mOkHttpUtils, "PA012021", "", "我的订单§车险订单§NULL");
		// 我的订单车险
		ZhugeSDK.getInstance().track(PersonalMyOrderActivity.this, "V1_我的_我的订单_车险订单");
	}

	private void setOtherRes() {
		orderListView.setVisibility(View.GONE);
		otherOrderListView.setVisibility(View.VISIBLE);
		other_tv.setTextColor(getResources().getColor(R.color.sky_blue));
		other_iv.setBackgroundColor(getResources().getColor(R.color.sky_blue));
		chexian_tv.setTextColor(getResources().getColor(R.color.bg_content));
		chexian_iv.setBackgroundColor(getResources().getColor(R.color.white));
		CCHUtil.instance.cch(mOkHttpUtils, "PA012021", "", "我的订单§其他订单§NULL");
		// 我的订单其他
		ZhugeSDK.getInstance().track(PersonalMyOrderActivity.this, "V1_我的_我的订单_其他订单");
	}

	private void setListener() {
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		chexian_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCheXianRes();
				// Each click on the car tab starts a fresh request and loading animation, rather
				// than reusing noPayList.
				initData();
			}
		});

		other_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setOtherRes();

				initOtherData();
			}
		});

		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PersonalMyOrderActivity.this, PersonalPolicyDetailActivity.class);
				// The item at `position` in noPayList is sent as a Serializable extra, together
				// with the "nopay" marker for the detail screen.
				intent.putExtra("policyinfo", (Serializable) noPayList.get(position));
				intent.putExtra("temp", "nopay");
				startActivity(intent);
			}
		});

		otherOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

	}

	/**
	 * The loading animation shown here is cancelled in the handler only when a non-empty list
	 * arrives. Otherwise the no-orders notice is shown instead.
	 */
	private void initData() {
		DialogUtils.showLoadingAnim(this);
		personHttp.queryPolicy(handler);
	}

	private void initOtherData() {
		DialogUtils.showLoadingAnim(this);
		personHttp.otherOrderPolicy(handler);
	}

	/**
	 * A Handler built without a Looper binds to the thread that creates the activity.
	 * handleMessage therefore runs on that thread and can change views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Macro.PAYWAYFAILED:
				Cost.mtoast(PersonalMyOrderActivity.this);
				break;
			// Codes 70 and 71 are written as literals rather than Macro constants. Message 71
			// carries the car-insurance order list in msg.obj.
			case 70:
				DialogUtils.LoadingNoData(PersonalMyOrderActivity.this, "您还没有订单信息");
				break;
			case 71:
				// Unchecked cast of msg.obj. A null or empty list clears the adapter so that no
				// stale rows stay clickable.
				noPayList = (List<MyOrderBean>) msg.obj;
				if (noPayList != null && !noPayList.isEmpty()) {
					DialogUtils.cancleLoadingAnim(PersonalMyOrderActivity.this);
					policyListAdapter = new PolicyListAdapter(noPayList, PersonalMyOrderActivity.this);
					orderListView.setAdapter(policyListAdapter);
				} else {
					orderListView.setAdapter(null);
					DialogUtils.LoadingNoData(PersonalMyOrderActivity.this, "您还没有订单信息");
				}
				break;
			case Macro.RELOGIN:
				DialogUtils.cancleLoadingAnim(PersonalMyOrderActivity.this);
				DialogUtils.showReLoginDialog(PersonalMyOrderActivity.this);
				break;
			case Macro.PAYWAYSUCCESS:
				String urlStr = (String) msg.obj;
				// A null or empty URL gets the same toast as PAYWAYFAILED.
				if (urlStr != null && !urlStr.equals("")) {
					stepEncryptedCarPay(urlStr);
				} else {
					Cost.mtoast(PersonalMyOrderActivity.this);
				}

				break;
			case Macro.OTHERORDERPOLICYSSUC:
				noOtherPayList = (List<MyOrderBeanNew>) msg.obj;
				if (noOtherPayList != null && !noOtherPayList.isEmpty()) {
					DialogUtils.cancleLoadingAnim(PersonalMyOrderActivity.this);
					policyOtherListAdapter = new PolicyOtherListAdapter(PersonalMyOrderActivity.this, noOtherPayList);
					otherOrderListView.setAdapter(policyOtherListAdapter);
				} else {
					DialogUtils.LoadingNoData(PersonalMyOrderActivity.this, "您还没有订单信息");
				}
				break;
			case Macro.OTHERORDERPOLICYSFAI:
				DialogUtils.LoadingNoData(PersonalMyOrderActivity.this, "您还没有订单信息");
				break;
			case Macro.GETOTHERPAYORDERNOSUCCESS:
				// The order number is passed on exactly as received. stepEncryptedOtherPay
				// decrypts it only for reporting.
				String orderNo = (String) msg.obj;
				stepEncryptedOtherPay(orderNo);
				break;
			case Macro.GETOTHERPAYORDERNOFAIL:
				Cost.mtoast(PersonalMyOrderActivity.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Reads the first policy of the order at `position`. An index outside noPayList, or an order
	 * with no policies, throws before any request is sent. The reply arrives as PAYWAYSUCCESS or
	 * PAYWAYFAILED.
	 */
	public void stepPay(int position, String proposalno, String insrancename) {
		mOerderNo = proposalno;
		mLicenseNo = noPayList.get(position).getPolicy().get(0).getLicenseNo();
		personHttp.getPayWay(handler, proposalno, insrancename, Contant.userCode);
	}

	public void stepOtherPay(int position, String proposalno, String ProductName) {
		// Only this exact product name builds its URL locally, from the decrypted proposal number
		// with payType 5. Every other product asks the server for an order number, which comes
		// back as GETOTHERPAYORDERNOSUCCESS.
		if ("驾乘意外变额保险".equals(ProductName)) {
			String url = "https://ecar.insurer.example/WebContent/cams/html5/drivingrisk/main/confirm.html?" + "orderNo=" + DES.decrypt(proposalno) + "&payType=5";
			Logger.e(url);
			Intent intent = new Intent(PersonalMyOrderActivity.this, WebPayInsuranceActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		} else {
			personHttp.getOtherPayOrderNo(handler, proposalno);
		}

	}

	// 车险订单跳转支付页面
	private void stepEncryptedCarPay(String urlStr) {
		String s;
		// Puts the literal "NULL" into the label when no order number is set. For example, an
		// empty mOerderNo gives "车险订单§NULL§NULL", while the raw value is still passed as the
		// fourth argument.
		if (TextUtils.isEmpty(mOerderNo)) {
			s = "NULL";
		} else {
			s = mOerderNo;
		}
		CCHUtil.instance.cch(mOkHttpUtils, "PA012022", "跳转成功", "", mOerderNo, "车险订单§" + s + "§NULL");
		Intent intent = new Intent(PersonalMyOrderActivity.this, WebPayInsuranceActivity.class);
		// Appends "&brPayFlag=5", so "…?a=1" becomes "…?a=1&brPayFlag=5". This assumes urlStr
		// already contains a query string.
		intent.putExtra("url", urlStr + "&brPayFlag=" + 5);
		startActivity(intent);
	}

	// 其他订单跳转支付页面
	private void stepEncryptedOtherPay(String oerderNo) {
		String s;
		// The order number is decrypted for the label and the report only. The payment URL below
		// carries oerderNo still in encrypted form.
		if (TextUtils.isEmpty(DES.decrypt(oerderNo))) {
			s = "NULL";
		} else {
			s = DES.decrypt(oerderNo);
		}
		CCHUtil.instance.cch(mOkHttpUtils, "PA012022", "跳转成功", "", DES.decrypt(oerderNo), "其他订单§" + s + "§NULL");
		Log.i("tag", "https://mproperty.insurer.example/mobile/waitPayCar/waitPayCar.html" + "?orderNo=" + oerderNo + "  proposalno");
		Intent intent = new Intent(PersonalMyOrderActivity.this, WebPayInsuranceActivity.class);
		// Builds the payment URL with the encrypted order number and payType 5.
		intent.putExtra("url", "https://mproperty.insurer.example/mobile/waitPayCar/waitPayCar.html" + "?orderNo=" + oerderNo + "&payType=" + 5);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Sets the "jpushReceiverNoShowDialog" preference back to false whenever this activity is
		// destroyed.
		super.onDestroy();
		// 离开页面时恢复推送提示框的默认显示
		PreferenceUtil.getInstance(this).setBoolean("jpushReceiverNoShowDialog", false);
	}

}
