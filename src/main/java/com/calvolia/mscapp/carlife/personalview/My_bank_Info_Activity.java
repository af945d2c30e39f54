package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.BankCardList;

/**
 * One bank card of the list: bank, account, holder, phone, region and branch. "Edit" opens the
 * add-card form on this card ("type" = "compile_bankCard").
 */
public class My_bank_Info_Activity extends Activity implements View.OnClickListener {

    private BankCardList.DataBean bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_info);
        bankCard = (BankCardList.DataBean) getIntent().getSerializableExtra("compileBankCardBean");
        findViewById(R.id.my_bank_info_back_iv).setOnClickListener(this);
        findViewById(R.id.my_bank_info_edit_bt).setOnClickListener(this);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.my_bank_info_bank_tv)).setText(intent.getStringExtra("bankName"));
        ((TextView) findViewById(R.id.my_bank_info_account_tv)).setText(mask(intent.getStringExtra("bankAccount")));
        ((TextView) findViewById(R.id.my_bank_info_name_tv)).setText(intent.getStringExtra("accountName"));
        ((TextView) findViewById(R.id.my_bank_info_mobile_tv)).setText(intent.getStringExtra("mobile"));
        if (bankCard != null) {
            ((TextView) findViewById(R.id.my_bank_info_region_tv)).setText(
                    nonNull(bankCard.getProvinceName()) + " " + nonNull(bankCard.getCityName()));
            ((TextView) findViewById(R.id.my_bank_info_branch_tv)).setText(bankCard.getBankDetail());
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Shows only the last four digits of the account. */
    static String mask(String account) {
        if (account == null || account.length() <= 4) {
            return account;
        }
        return "**** **** **** " + account.substring(account.length() - 4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_bank_info_back_iv:
                finish();
                break;
            case R.id.my_bank_info_edit_bt:
                Intent intent = new Intent(this, MyBankAddActivity1.class);
                intent.putExtra("type", "compile_bankCard");
                intent.putExtra("compileBankCardBean", bankCard);
                startActivity(intent);
                finish();
                break;
        }
    }
}
