/*
 * Lists the user's bank cards and lets the user pick one. Each onResume empties the shared list
 * and, through homeHttp, requests the cards again. handleActionSuccess parses the reply, then
 * either refills the list or, when the server reports no cards, switches to the empty-card page.
 * What a tap on a card does depends on the launching intent: it returns the card's fields as a
 * result, it just closes, or it opens the detail page.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.BankCardListAdapter1;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personal.bean.BankCardList;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseActivity {


    /**
     * The list object is created once and only ever changed in place, because the adapter keeps a
     * reference to this same instance.
     */
    private List<BankCardList.DataBean> bankCarDatas;
    private BankCardListAdapter1 bankCardListAdapter;
    /**
     * Set once the server reports no cards; it stops onResume from requesting the list again after
     * leaving for the empty-card page.
     */
    private boolean isSend = false;

    @Bind(R.id.activity_my_bank)
    LinearLayout activityMyBank;
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.my_bank_recycler)
    ListView myBankRecycler;
    @Bind(R.id.band_bank)
    ImageButton bandBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        ButterKnife.bind(this);
        ActivityUtil.pushActivtity(this);
        title.setText("我的银行卡");
        // The list has to exist before the adapter is built from it and before onResume clears it.
        bankCarDatas = new ArrayList<BankCardList.DataBean>();
        initView();
        // onResume, which follows, requests the list; handleActionSuccess fills bankCarDatas
        // and refreshes bankCardListAdapter.

        //加载列表
        bankCardListAdapter = new BankCardListAdapter1(MyBankActivity.this, bankCarDatas);
        myBankRecycler.setAdapter(bankCardListAdapter);
        myBankRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Position i indexes bankCarDatas directly, so the rows on screen must match the
                // list as it was last passed to notifyDataSetChanged.
                String bankLogo = bankCarDatas.get(i).getBankLogo();
                String bankName = bankCarDatas.get(i).getBankName();
                String bankId = bankCarDatas.get(i).getBankId();
                String bankAccount = bankCarDatas.get(i).getBankAccount();
                String accountName = bankCarDatas.get(i).getAccountName();
                String mobile = bankCarDatas.get(i).getMobile();

                String cityName = bankCarDatas.get(i).getCityName();
                String provinceCode = bankCarDatas.get(i).getProvinceCode();
                String cityCode = bankCarDatas.get(i).getCityCode();
                String identityCard = bankCarDatas.get(i).getIdentityCard();
                String provinceName = bankCarDatas.get(i).getProvinceName();
                String bankDetail = bankCarDatas.get(i).getBankDetail();


                Intent intent1 = getIntent();
                String tag = intent1.getStringExtra("tag");
                // A "type" extra equal to "fromShop" overrides whatever "tag" extra was passed.
                // For example, tag "OrderAffirm" with type "fromShop" takes the fromShop branch.
                String type = getIntent().getStringExtra("type");
                if(!TextUtils.isEmpty(type)){
                    if(type.equals("fromShop")){
                        tag = "fromShop";
                    }
                }

                // In the OrderAffirm branch, the chosen card's fields go back to the caller with
                // result code 10036, and the page closes. The row id l is sent as a string under
                // "id".
                if (tag != null && tag.equals("OrderAffirm")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", "" + l);
                    intent.putExtra("bankLogo", bankLogo);
                    intent.putExtra("bankName", bankName);
                    intent.putExtra("bankId", bankId);
                    intent.putExtra("bankAccount", bankAccount);
                    intent.putExtra("accountName", accountName);
                    intent.putExtra("mobile", mobile);

                    intent.putExtra("cityName", cityName);
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("identityCard", identityCard);
                    intent.putExtra("provinceName", provinceName);
                    intent.putExtra("bankDetail", bankDetail);

                    setResult(10036, intent);
                    finish();
                } else if (tag != null && tag.equals("fromShop")){
                    finish();
                } else {

                    // Any other caller gets the detail page, which receives the whole bean under
                    // "compileBankCardBean" plus a subset of its fields as separate extras.
                    Intent intent = new Intent(MyBankActivity.this, My_bank_Info_Activity.class);
                    intent.putExtra("id", "" + l);
                    intent.putExtra("compileBankCardBean", bankCarDatas.get(i));
                    intent.putExtra("bankLogo", bankLogo);
                    intent.putExtra("bankName", bankName);
                    intent.putExtra("bankId", bankId);
                    intent.putExtra("bankAccount", bankAccount);
                    intent.putExtra("accountName", accountName);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                }

            }
        });


        CCHUtil.instance.cch(mOkHttpUtils,"PA012017","","我的银行卡§NULL");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume empties the list and, unless the empty result was seen, requests it again;
        // the response refills it.
        bankCarDatas.clear();
        // Notifying right after the clear removes the old rows from the screen while the new
        // request is in flight.
        bankCardListAdapter.notifyDataSetChanged();

        if (!isSend) {
            // The reply comes back through handleActionSuccess under ACTION_bankCardList.
            homeHttp.bankCardList(Contant.userCode, HomeHttp.ACTION_bankCardList);
        }
    }

    private void initView() {


    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.band_bank})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.band_bank:
                ZhugeSDK.getInstance().track(MyBankActivity.this,"我的_我的银行卡_添加银行卡");
                // The add page is opened and this page finishes, so it is not left underneath. The
                // list is rebuilt only if it is opened again.
                Intent intent = new Intent(MyBankActivity.this, MyBankAddActivity1.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {

        if (actionName.equals(HomeHttp.ACTION_bankCardList)) {
            // The HTTP layer is expected to deliver the raw response body as a String; any other
            // type makes this cast throw, and the catch below absorbs it.
            String str = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(str);

                // If "ret" is missing or not a number, getInt throws JSONException. The list then
                // stays as empty as onResume left it.
                int result = jsonObject.getInt("ret");

                if (result == 0) {
                    // org.json returns the text "null" for a JSON null, so both a Java null and
                    // that text are treated as having no data.
                    if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                        // The server reports an empty result as a message string in "data" instead
                        // of an empty array.
                        if (jsonObject.getString("data").equals("查询结果为空")) {
                            isSend = true;
                            ToastUtils.showMessage(MyBankActivity.this, "查询结果为空,请重新添加");
                            Intent intent = new Intent(MyBankActivity.this, MyBankEmptyActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // The same body is parsed a second time into typed beans. The list is
                            // applied only when the typed ret is 0 and the message is exactly
                            // "success".
                            Gson gson = new MyGsonBuilder().createGson();
                            BankCardList bankCardList = gson.fromJson(str, BankCardList.class);
                            if (bankCardList.getRet() == 0 && bankCardList.getMessage().equals("success")) {

                                List<BankCardList.DataBean> data = bankCardList.getData();
                                // Clearing before addAll replaces the contents instead of
                                // appending to them. A null data list makes addAll throw, which is
                                // caught below.
                                bankCarDatas.clear();
                                bankCarDatas.addAll(data);
                                bankCardListAdapter.notifyDataSetChanged();

                            }
                        }
                    }

                }
            } catch (Exception e) {
                // Every parse or field failure is only printed; the user sees no message, and the
                // list keeps whatever it held before the failure.
                e.printStackTrace();
            }

        }
    }
}
