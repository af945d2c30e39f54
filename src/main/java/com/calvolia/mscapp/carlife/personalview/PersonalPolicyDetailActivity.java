/*
 * Shows one insurance order or policy, chosen by the "temp" intent extra: "nopay" requests order
 * info for all proposal numbers in the passed MyOrderBean and shows the pay button, while "pay"
 * requests one policy by its PolicyNo and hides it. Both requests answer through the shared
 * handler, which fills the holder and vehicle fields from the first returned bean and appends
 * inflated item rows into parent. For orders the handler also sums item premiums into a total.
 * Tapping the commit area asks for a payment URL, which the handler opens in a web page.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.ItemKindBean;
import com.calvolia.mscapp.carlife.personal.bean.ItemKindGroup;
import com.calvolia.mscapp.carlife.personal.bean.MyOrderBean;
import com.calvolia.mscapp.carlife.personal.bean.NoPayPolicyBean;
import com.calvolia.mscapp.carlife.personal.bean.PayPolicyBean;
import com.calvolia.mscapp.carlife.web.WebPayInsuranceActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 个人中心  保单详情
 */
@ContentView(R.layout.personal_baodan_info_activity)
public class PersonalPolicyDetailActivity extends Activity implements
		View.OnClickListener {
	@ViewInject(R.id.policydetail_personal_scroll_parent_ll)
	LinearLayout parent;

	@ViewInject(R.id.policydetail_personal_back_iv)
	ImageView back_iv;

	@ViewInject(R.id.policydetail_personal_title_tv)
	TextView title_tv;

	@ViewInject(R.id.policydetail_personal_myinfo_tv)
	TextView myinfo_tv;

	@ViewInject(R.id.policydetail_personal_name_tv)
	TextView name_tv;

	@ViewInject(R.id.policydetail_personal_phone_tv)
	TextView phone_tv;

	@ViewInject(R.id.policydetail_personal_cardtype_tv)
	TextView cardtype_tv;

	@ViewInject(R.id.policydetail_personal_cardnum_tv)
	TextView cardnum_tv;

	@ViewInject(R.id.policydetail_personal_date_tv)
	TextView date_tv;

	@ViewInject(R.id.policydetail_personal_postaddr_tv)
	TextView postaddr_tv;

	@ViewInject(R.id.policydetail_personal_chepaino_tv)
	TextView chepaino_tv;

	@ViewInject(R.id.policydetail_personal_engineno_tv)
	TextView engineno_tv;

	@ViewInject(R.id.policydetail_personal_carname_tv)
	TextView carname_tv;

	@ViewInject(R.id.policydetail_personal_allprice_tv)
	TextView allprice_tv;

	@ViewInject(R.id.policydetail_personal_allprice_ll)
	LinearLayout allprice_ll;

	@ViewInject(R.id.policydetail_commit_ll)
	LinearLayout commit_ll;

	Intent intent;
	MyOrderBean myOrderBean;
	private PersonHttp personHttp;
	private LinearLayout addItem;
	private TextView title;
	private TextView content;
	private List<PayPolicyBean> list;
	private PayPolicyBean payPolicyBean;
	private NoPayPolicyBean policyBean;

	@Override
	protected void onCreate(Bundle arg0) {
		// Injection must come before initView, which already reads injected views such as
		// commit_ll and title_tv.
		ViewUtils.inject(this);
		super.onCreate(arg0);
		ActivityUtil.pushActivtity(PersonalPolicyDetailActivity.this);
		personHttp = new PersonHttp(this);
		initView();
		back_iv.setOnClickListener(this);
		commit_ll.setOnClickListener(this);
	}

	private void initView() {
		intent = getIntent();
		String temp = intent.getStringExtra("temp");
		// The null check runs first; any other value of temp sends no request and leaves the
		// layout defaults on screen.
		if (temp != null && temp.equals("nopay")) {
			commit_ll.setVisibility(View.VISIBLE);
			title_tv.setText("订单详情");
			myOrderBean = (MyOrderBean) intent
					.getSerializableExtra("policyinfo");
			if (myOrderBean != null && myOrderBean.getPolicy() != null
					&& !myOrderBean.getPolicy().isEmpty()) {
				// One proposal number per policy, so a non-empty policy list always yields a
				// non-empty strs.
				List<String> strs = new ArrayList<String>();
				for (int i = 0; i < myOrderBean.getPolicy().size(); i++) {
					strs.add(myOrderBean.getPolicy().get(i).getProposalNo());
				}
				if (!strs.isEmpty()) {
					// The loading animation stays up until the handler either cancels it on usable
					// data or replaces it with the no-data state.
					DialogUtils.showLoadingAnim(this);
					personHttp.getOrderInfo(handler, strs);
				}
			}
		} else if (temp != null && temp.equals("pay")) {
			commit_ll.setVisibility(View.GONE);
			title_tv.setText("保单详情");
			// PolicyNo is passed through as is, even if the extra is missing.
			String policyNo = intent.getStringExtra("PolicyNo");
			DialogUtils.showLoadingAnim(this);
			personHttp.getPayPolicysInfo(handler, policyNo);
		}
	}

	/**
	 * Receives every PersonHttp reply for this screen, keyed by Macro codes, and is created during
	 * construction on the main thread, so the view updates below run there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.RELOGIN:
				DialogUtils.LoadingNoData(PersonalPolicyDetailActivity.this, "");
				DialogUtils.showReLoginDialog(PersonalPolicyDetailActivity.this);
				break;
			case Macro.CODESUCCESS:
				// Only the first bean is shown, and only when it has a non-null item group list;
				// otherwise the no-data state is shown.
				list = (List<PayPolicyBean>) msg.obj;
				if (list != null && !list.isEmpty() && list.get(0) != null
						&& list.get(0).getItemKindGroup() != null) {
					DialogUtils.cancleLoadingAnim(PersonalPolicyDetailActivity.this);
					setData(list.get(0));
				} else {
					DialogUtils.LoadingNoData(PersonalPolicyDetailActivity.this, "");
				}
				break;
			case Macro.CODEFAILED:
				DialogUtils.LoadingNoData(PersonalPolicyDetailActivity.this, "");
				break;
			// Unlike the policy case, item rows here are built from every returned bean, not just
			// the first; setOrderData fills only the header fields.
			case Macro.ORDERSUCCESS:
				list = (List<PayPolicyBean>) msg.obj;
				if (list != null && !list.isEmpty() && list.get(0) != null
						&& list.get(0).getItemKindGroup() != null) {
					DialogUtils.cancleLoadingAnim(PersonalPolicyDetailActivity.this);
					setOrderData(list.get(0));
					List<ItemKindBean> itemlist = new ArrayList<ItemKindBean>();
					// Flattens all groups of all beans into itemlist, dropping null items; two
					// beans with groups of 3 and 2 items give 5 rows.
					for (int i = 0; i < list.size(); i++) {
						PayPolicyBean payPolicyBean = list.get(i);
						for (int m = 0; m < payPolicyBean.getItemKindGroup()
								.size(); m++) {
							for (int j = 0; j < payPolicyBean.getItemKindGroup().get(m).getItemKind().size(); j++) {
								ItemKindBean bean = payPolicyBean
										.getItemKindGroup().get(m).getItemKind().get(j);
								if (bean != null) {
									itemlist.add(bean);
								}
							}
						}
					}
					// A null or empty premium adds nothing to the total, yet its row is still
					// added with empty text; premiums "120.5", "" and "300" sum to 420.5.
					double priceAll = 0;
					for (int k = 0; k < itemlist.size(); k++) {
						addItem = (LinearLayout) LayoutInflater.from(PersonalPolicyDetailActivity.this).inflate(R.layout.personal_baodan_info_activity_additem, null);
						title = (TextView) addItem.findViewById(R.id.policydetail_personal_item_title_add_tv);
						content = (TextView) addItem.findViewById(R.id.policydetail_personal_item_add_tv);
						if (itemlist.get(k).getPremium() != null && !itemlist.get(k).getPremium().equals("")) {
							priceAll += Double.parseDouble(itemlist.get(k).getPremium());
						}
						title.setText(itemlist.get(k).getKindName());
						content.setText(itemlist.get(k).getPremium());
						// Rows are appended after the existing children of parent and nothing
						// removes them, so each success message adds another set.
						parent.addView(addItem);
					}
					allprice_ll.setVisibility(View.VISIBLE);
					// The ".00" pattern always gives two decimals and drops a zero integer part:
					// 420.5 shows "420.50", 0.5 shows ".50".
					DecimalFormat df = new DecimalFormat(".00");
					allprice_tv.setText(String.valueOf(df.format(priceAll)));
				} else {
					DialogUtils.LoadingNoData(PersonalPolicyDetailActivity.this, "");
				}
				break;
			case Macro.ORDERFAILED:
				DialogUtils.LoadingNoData(PersonalPolicyDetailActivity.this, "");
				break;
			case Macro.PAYWAYSUCCESS:
				// The payment URL; null or empty shows the generic toast instead of opening the
				// web page.
				String payurl = (String) msg.obj;
				if (payurl != null && !payurl.equals("")) {
					Intent intent2 = new Intent(
							PersonalPolicyDetailActivity.this,
							WebPayInsuranceActivity.class);
					intent2.putExtra("url", payurl);
					startActivity(intent2);
				} else {
					Cost.mtoast(PersonalPolicyDetailActivity.this);
				}
				break;
			case Macro.PAYWAYFAILED:
				Cost.mtoast(PersonalPolicyDetailActivity.this);
				break;
			}
		};
	};

	/**
	 * Fills the holder, contact and vehicle fields from one policy bean, then adds a title and
	 * premium row per item; the inner loop stops at size() - 1, so the last item of each group
	 * gets no row.
	 */
	private void setData(PayPolicyBean policyBean) {
		name_tv.setText(policyBean.getInsuredName());
		phone_tv.setText(policyBean.getMobile());
		// Type "02" is shown as passport; every other value, including unknown ones, is shown as
		// an ID card.
		if (policyBean.getIdentifyType().equals("02")) {
			cardtype_tv.setText("护照");
		} else {
			cardtype_tv.setText("身份证");
		}
		cardnum_tv.setText(policyBean.getIdentifyNumber());
		postaddr_tv.setText(policyBean.getEmail());// 邮箱
		chepaino_tv.setText(policyBean.getLicenseNo());
		date_tv.setText(policyBean.getEnrollDate());
		engineno_tv.setText(policyBean.getEngineNo());
		carname_tv.setText(policyBean.getBrandName());
		myinfo_tv.setText("投保信息");
		if (policyBean.getItemKindGroup() != null && !policyBean.getItemKindGroup().isEmpty()) {
			for (int i = 0; i < policyBean.getItemKindGroup().size(); i++) {
				List<ItemKindBean> itemKind = policyBean.getItemKindGroup().get(i).getItemKind();
				for (int i1 = 0; i1 < itemKind.size() - 1; i1++) {
					addItem = (LinearLayout) LayoutInflater.from(PersonalPolicyDetailActivity.this).inflate(R.layout.personal_baodan_info_activity_additem, null);
					title = (TextView) addItem.findViewById(R.id.policydetail_personal_item_title_add_tv);
					content = (TextView) addItem.findViewById(R.id.policydetail_personal_item_add_tv);
					title.setText(itemKind.get(i1).getKindName());
					content.setText(itemKind.get(i1).getPremium());
					parent.addView(addItem);
				}
			}
		}
	}

	/**
	 * Same header fields as setData but adds no item rows, because the ORDERSUCCESS branch builds
	 * rows for all beans itself and adds the total.
	 */
	private void setOrderData(PayPolicyBean policyBean) {
		name_tv.setText(policyBean.getInsuredName());
		phone_tv.setText(policyBean.getMobile());
		if (policyBean.getIdentifyType().equals("02")) {
			cardtype_tv.setText("护照");

		} else {
			cardtype_tv.setText("身份证");
		}
		cardnum_tv.setText(policyBean.getIdentifyNumber());
		postaddr_tv.setText(policyBean.getEmail());// 邮箱
		chepaino_tv.setText(policyBean.getLicenseNo());
		date_tv.setText(policyBean.getEnrollDate());
		engineno_tv.setText(policyBean.getEngineNo());
		carname_tv.setText(policyBean.getBrandName());
		myinfo_tv.setText("投保信息");

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.policydetail_personal_back_iv:
			this.finish();
			break;

		case R.id.policydetail_commit_ll:
			// Sends only the first policy's proposal number and insured name with
			// Contant.userCode; the answer comes back as PAYWAYSUCCESS or PAYWAYFAILED, and with
			// no policy the tap does nothing.
			if (myOrderBean != null && myOrderBean.getPolicy() != null && !myOrderBean.getPolicy().isEmpty() && myOrderBean.getPolicy().get(0) != null) {
				personHttp.getPayWay(handler, myOrderBean.getPolicy().get(0).getProposalNo(),
						myOrderBean.getPolicy().get(0).getInsuredName(), Contant.userCode);
			}
			break;
		}
	}
}
