package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvolia.mscapp.carlife.R;

/**
 * Shown when the user has no bank card yet: the add button opens the add-card form, which goes on
 * to the card list once a card is saved. The "type" extra ("fromShop" from the points shop) is
 * handed on so the list can return the card to the shop.
 */
public class MyBankEmptyActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_empty);
        findViewById(R.id.my_bank_empty_back_iv).setOnClickListener(this);
        findViewById(R.id.my_bank_empty_add_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_bank_empty_back_iv:
                finish();
                break;
            case R.id.my_bank_empty_add_bt:
                Intent intent = new Intent(this, MyBankAddActivity1.class);
                intent.putExtra("type", getIntent().getStringExtra("type"));
                startActivity(intent);
                finish();
                break;
        }
    }
}
