/*
 * Shows the details of one policy passed in the starting intent. onCreate binds the views, reads
 * the policy, requests its details by policy number and attaches the back listener; getIntents
 * must run before initData, which reads the policy number from the bean it stores. Handler h
 * receives the reply: a non-empty list is rendered by showDetailMessage, while an empty list, a
 * failure or a re-login reply shows the no-data state. Only the first detail entry, its first
 * applicant and its first insured list are used; one inflated row per insured person is appended
 * to msg_ll. Empty values become "" for the fixed fields and hide the whole row for insured
 * fields, and ID type codes are turned into readable names.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysApplicantBean;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysBean;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysInsuredBean;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysInsuredListBean;

import java.util.List;

public class PersonalOtherPolicyDetailActivity extends Activity {

	/**
	 * These row fields are reassigned for each inflated insured row, so after the loop they point
	 * at the last row only.
	 */
	View viewItem;
	ImageView backView;
	TextView productorName_tv, ordernum_tv, startdate_tv, enddate_tv, price_tv, paydate_tv, name_tv, phone_tv,
			email_tv, cardtype_tv, cardnum_tv, beibaoxian_name_tv, beibaoxian_phone_tv, beibaoxian_email_tv,
			beibaoxian_cardtype_tv, beibaoxian_cardtnum_tv;
	LinearLayout commit, msg_ll, beibaoxian_name_ll, beibaoxian_phone_ll, beibaoxian_email_ll, beibaoxian_cardtype_ll,
			beibaoxian_cardtnum_ll;
	private Intent intent;
	private PersonHttp personHttp;
	private OtherPolicysBean otherPolicysBean;
	private List<OtherPolicysBean> otherPolicysBeanDetails;

	Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
			case Macro.CODESUCCESS:
				otherPolicysBeanDetails = (List<OtherPolicysBean>) msg.obj;
				// A null or empty list counts as no data, the same as a failed request.
				if (otherPolicysBeanDetails != null && otherPolicysBeanDetails.size() > 0) {
					// Logs the end time of the first entry under the tag "tag".
					Log.i("tag", "goog=" + otherPolicysBeanDetails.get(0).getEndTime() + "");
					DialogUtils.cancleLoadingAnim(PersonalOtherPolicyDetailActivity.this);
					showDetailMessage();
				} else {
					DialogUtils.LoadingNoData(PersonalOtherPolicyDetailActivity.this, "");
				}
				break;
			case Macro.CODEFAILED:
				DialogUtils.LoadingNoData(PersonalOtherPolicyDetailActivity.this, "");
				break;
			// A not-logged-in reply shows the no-data state and then asks the user to log in
			// again.
			case Macro.RELOGIN:
				// 未登录
				DialogUtils.LoadingNoData(PersonalOtherPolicyDetailActivity.this, "");
				DialogUtils.showReLoginDialog(PersonalOtherPolicyDetailActivity.this);
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_other_policy_detail);
		initView();
		getIntents();
		initData();
		setListener();
	}

	private void initView() {
		backView = (ImageView) findViewById(R.id.policydetail_other_personal_back_iv);
		msg_ll = (LinearLayout) findViewById(R.id.policydetail_other_ll);
		productorName_tv = (TextView) findViewById(R.id.policydetail_other_personal_msg_name_tv);
		ordernum_tv = (TextView) findViewById(R.id.policydetail_other_personal_msg_ordernum_tv);
		startdate_tv = (TextView) findViewById(R.id.policydetail_other_personal_msg_startdate_tv);
		enddate_tv = (TextView) findViewById(R.id.policydetail_other_personal_msg_enddate_tv);
		price_tv = (TextView) findViewById(R.id.policydetail_other_personal_msg_price_tv);
		paydate_tv = (TextView) findViewById(R.id.policydetail_other_personal_msg_paydate_tv);
		name_tv = (TextView) findViewById(R.id.policydetail_other_personal_name_tv);
		phone_tv = (TextView) findViewById(R.id.policydetail_other_personal_phone_tv);
		email_tv = (TextView) findViewById(R.id.policydetail_other_personal_email_tv);
		cardtype_tv = (TextView) findViewById(R.id.policydetail_other_personal_cardtype_tv);
		cardnum_tv = (TextView) findViewById(R.id.policydetail_other_personal_cardnum_tv);
		commit = (LinearLayout) findViewById(R.id.policydetail_other_personal_commit_ll);

	}

	private void getIntents() {

		intent = getIntent();
		// initData calls getPolicyNo on this bean, so the extra must be present under
		// "otherpolicyinfo".
		otherPolicysBean = (OtherPolicysBean) intent.getSerializableExtra("otherpolicyinfo");
	}

	private void initData() {
		personHttp = new PersonHttp(this);
		DialogUtils.showLoadingAnim(this);
		personHttp.getPayOtherPolicysInfo(h, otherPolicysBean.getPolicyNo());
	}

	private void setListener() {
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PersonalOtherPolicyDetailActivity.this.finish();
			}
		});
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Every lookup reads element 0 of the detail list, of its applicant list and of its insured
	 * list; only the insured people inside that first list are looped over.
	 */
	private void showDetailMessage() {
		productorName_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getProductName()));
		ordernum_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getPolicyNo()));
		startdate_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getStartTime()));
		enddate_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getEndTime()));
		// The appended "元" makes the string non-empty, so isHaveMessage passes it through
		// unchanged.
		price_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getPremium() + "元"));
		paydate_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getPayTime()));
		name_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getApplicantInfo().get(0).getApplicantName()));
		phone_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getApplicantInfo().get(0).getApplicantMobile()));
		email_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getApplicantInfo().get(0).getApplicantEmail()));
		// isHaveMessage turns a null type into "" first, because a switch on a null String would
		// throw; "" then maps to the default name.
		cardtype_tv.setText(cardType(isHaveMessage(otherPolicysBeanDetails.get(0).getApplicantInfo().get(0)
				.getApplicantIdNoType())));
		cardnum_tv.setText(isHaveMessage(otherPolicysBeanDetails.get(0).getApplicantInfo().get(0).getApplicantIdNo()));

		// A null insured list gives size 0 and no rows are added.
		int size = otherPolicysBeanDetails.get(0).getInsuredList().get(0).getInsured() == null ? 0
				: otherPolicysBeanDetails.get(0).getInsuredList().get(0).getInsured().size();
		if (otherPolicysBeanDetails.get(0).getInsuredList().get(0).getInsured() != null && size > 0) {
			for (int i = 0; i < size; i++) {
				// Each pass inflates a fresh row without a parent and appends it to msg_ll, so
				// three insured people give three rows.
				viewItem = LayoutInflater.from(this).inflate(R.layout.activity_personal_other_policy_detail_item, null);
				beibaoxian_name_tv = (TextView) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_name_tv);
				beibaoxian_phone_tv = (TextView) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_phone_tv);
				beibaoxian_email_tv = (TextView) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_email_tv);
				beibaoxian_cardtype_tv = (TextView) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_cardtype_tv);
				beibaoxian_cardtnum_tv = (TextView) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_cardtnum_tv);

				beibaoxian_name_ll = (LinearLayout) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_name_ll);
				beibaoxian_phone_ll = (LinearLayout) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_phone_ll);
				beibaoxian_email_ll = (LinearLayout) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_email_ll);
				beibaoxian_cardtype_ll = (LinearLayout) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_cardtype_ll);
				beibaoxian_cardtnum_ll = (LinearLayout) viewItem
						.findViewById(R.id.policydetail_other_personal_beibaoxian_cardtnum_ll);

				isVisBilityMessage(beibaoxian_name_ll, beibaoxian_name_tv, otherPolicysBeanDetails.get(0)
						.getInsuredList().get(0).getInsured().get(i).getInsuredName());
				isVisBilityMessage(beibaoxian_phone_ll, beibaoxian_phone_tv, otherPolicysBeanDetails.get(0)
						.getInsuredList().get(0).getInsured().get(i).getInsuredMobile());
				isVisBilityMessage(beibaoxian_email_ll, beibaoxian_email_tv, otherPolicysBeanDetails.get(0)
						.getInsuredList().get(0).getInsured().get(i).getInsuredEmail());
				// cardType always returns a non-empty name, so the ID type row is never hidden; a
				// missing type shows "其他".
				isVisBilityMessage(beibaoxian_cardtype_ll, beibaoxian_cardtype_tv, cardType(isHaveMessage(otherPolicysBeanDetails
						.get(0).getInsuredList().get(0).getInsured().get(i).getInsureIdNoType())));
				isVisBilityMessage(beibaoxian_cardtnum_ll, beibaoxian_cardtnum_tv, otherPolicysBeanDetails.get(0)
						.getInsuredList().get(0).getInsured().get(i).getInsuredIdNo());
				msg_ll.addView(viewItem);
			}
		}
	}

	/**
	 * Returns the text unchanged, or "" for null or empty input, so callers never pass null on to
	 * setText or cardType.
	 */
	private String isHaveMessage(String msg) {
		if (msg != null && !msg.equals("")) {
			return msg;
		} else {
			return "";
		}

	}

	/**
	 * Shows the row with the text when there is a value, otherwise clears the text and hides the
	 * whole row, so no empty label is left.
	 */
	private void isVisBilityMessage(LinearLayout ll, TextView tv, String msg) {
		if (msg != null && !msg.equals("")) {
			tv.setText(msg);
			ll.setVisibility(View.VISIBLE);
		} else {
			tv.setText("");
			ll.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps an ID type code to its display name, e.g. "3" gives "护照"; any code not listed,
	 * including "", gives "其他".
	 */
	private String cardType(String cardType) {
		switch (cardType) {
		case "1":
			return "身份证";
		case "3":
			return "护照";
		case "4":
			return "军官证";
		case "5":
			return "其它";
		case "8":
			return "组织机构代码";
		default:
			return "其他";
		}

	}

}
