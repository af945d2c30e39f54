/*
 * Shows the earnings rules screen. After the layout is set and the views are bound, it sets the
 * title and recolors part of the company text. Tapping the back image closes the screen.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.Mine.MyEarnings;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;

/**
 * 收益说明
 */

public class EarningsExplainActivity extends Activity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_explain);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("收益规则");
        String str = mTvCompany.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        // The colored range starts at the first occurrence of the fixed phrase and stops two
        // characters before the end of the text, so the layout text must contain that phrase. If
        // indexOf returns -1, setSpan rejects the range.
        builder.setSpan(redSpan, str.indexOf("阳光车生活所有"), str.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCompany.setText(builder);
    }

    @OnClick(R.id.personal_ceter_back_iv)
    public void onViewClicked() {
        finish();
    }
}
