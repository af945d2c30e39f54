/*
 * Shows the bank cards for the user code in Contant and hands the card the user taps back to the
 * calling screen. onCreate sends the card-list request through the inherited homeHttp.
 * handleActionSuccess parses the reply and either refills the shared bankCarDatas list or, on an
 * empty result, moves to the empty-state screen. Tapping a row packs that card's fields into a
 * result Intent with code 10036 and closes the screen. onPause clears the rows and requests the
 * list again. The add button opens the add-card screen and closes this one.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.os.Bundle;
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
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.personal.bean.BankCardList;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyBanklistActivity extends BaseActivity {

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
    @Bind(R.id.activity_my_bank)
    LinearLayout activityMyBank;

    private BankCardListAdapter1 bankCardListAdapter;
    /**
     * The adapter is built over this list. Each update clears and refills it in place and then
     * calls notifyDataSetChanged, so the list is not reassigned after onCreate.
     */
    private List<BankCardList.DataBean> bankCarDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        ButterKnife.bind(this);
        title.setText("我的银行卡");
        bankCarDatas = new ArrayList<BankCardList.DataBean>();
        initView();
        // handleActionSuccess checks for this same action name before it parses the reply and
        // fills bankCarDatas. Until then the list shows no rows.
        homeHttp.bankCardList(Contant.userCode, HomeHttp.ACTION_bankCardList);
        bankCardListAdapter = new BankCardListAdapter1(MyBanklistActivity.this, bankCarDatas);
        myBankRecycler.setAdapter(bankCardListAdapter);
        myBankRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bankCarDatas directly, which matches the adapter rows. For
                // example, tapping the third row reads bankCarDatas.get(2) for every field below.
                String bankLogo = bankCarDatas.get(position).getBankLogo();
                String bankName = bankCarDatas.get(position).getBankName();
                String bankId = bankCarDatas.get(position).getBankId();
                String bankAccount = bankCarDatas.get(position).getBankAccount();
                String accountName = bankCarDatas.get(position).getAccountName();
                String mobile = bankCarDatas.get(position).getMobile();

                String cityName = bankCarDatas.get(position).getCityName();
                String provinceCode = bankCarDatas.get(position).getProvinceCode();
                String cityCode = bankCarDatas.get(position).getCityCode();
                String identityCard =bankCarDatas.get(position).getIdentityCard();
                String provinceName =bankCarDatas.get(position).getProvinceName();
                String bankDetail = bankCarDatas.get(position).getBankDetail();

                Intent intent = new Intent();
                // The row id is sent as a string, so a long 2 becomes "2". The other extras are
                // the card's string fields under their own names.
                intent.putExtra("id", id + "");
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
                // If this screen was started for a result, the caller receives code 10036 and
                // these extras once finish() closes it.
                setResult(10036, intent);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Emptying the list and redrawing before the new request keeps old cards off screen. The
        // next reply refills the list through handleActionSuccess.
        bankCarDatas.clear();
        bankCardListAdapter.notifyDataSetChanged();
        homeHttp.bankCardList(Contant.userCode, HomeHttp.ACTION_bankCardList);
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
                // Calling finish() after starting the add screen removes this list from the back
                // stack, so leaving the add screen does not return here.
                Intent intent_add_bank = new Intent(MyBanklistActivity.this, MyBankAddActivity1.class);
                startActivity(intent_add_bank);
                finish();
                break;
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object mInfo) {
        if (actionName.equals(HomeHttp.ACTION_bankCardList)) {
            // mInfo must be the raw JSON text. Any other type throws ClassCastException, which the
            // catch below absorbs.
            String json = (String) mInfo;
            try {
                JSONObject object = new JSONObject(json);
                // When ret is not 0, nothing changes and the current rows stay.
                if (object.getInt("ret") == 0) {
                    // getString returns the data value as text, and a JSON null comes back as the
                    // string "null", which is why that literal is tested. An array also passes
                    // this check in its text form.
                    if (object.getString("data") != null && !object.getString("data").equals("null")) {
                        // When data equals this text message, the result is empty, and the
                        // empty-state screen replaces this one.
                        if(object.getString("data").equals("查询结果为空")){
                            Intent intent_empty = new Intent(MyBanklistActivity.this, MyBankEmptyActivity.class);
                            startActivity(intent_empty);
                            finish();
                        }else{
                            // The same JSON is parsed a second time into the BankCardList bean.
                            // Its data is used only when ret is 0 and message is "success".
                            Gson gson = new MyGsonBuilder().createGson();
                            BankCardList bankCardList = gson.fromJson(json, BankCardList.class);
                            if (bankCardList.getRet() == 0 && bankCardList.getMessage().equals("success")) {
                                List<BankCardList.DataBean> data = bankCardList.getData();
                                // Clearing first stops a repeated reply, such as the one onPause
                                // requests, from duplicating rows: two cards stay two, not four.
                                bankCarDatas.clear();
                                bankCarDatas.addAll(data);
                                bankCardListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Parse and type errors are only printed, and the list keeps the rows it already
                // had.
                e.printStackTrace();
            }
        }
    }
}
