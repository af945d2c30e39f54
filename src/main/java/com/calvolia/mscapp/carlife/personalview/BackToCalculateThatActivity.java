/*
 * Shows the rules page for promotion recalculation. onCreate inflates the layout and binds the
 * views with ButterKnife, then initView sets the title and colors part of the company text. The
 * back icon closes the page. The CCHUtil page call with code PA013004 runs twice on each create:
 * once inside initView and once at the end of onCreate.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;

/**
 * 推广回算的规则说明
 */


public class BackToCalculateThatActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tv_company)
    TextView mTvCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_to_calculate_that);
        // Binding has to follow setContentView, because initView reads mTitle and mTvCompany right
        // after.
        ButterKnife.bind(this);
        initView();

        CCHUtil.instance.cch(mOkHttpUtils,"PA013004","","推广回算说明§NULL");
    }

    private void initView() {

        mTitle.setText("推广回算说明");

        String content = mTvCompany.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        ForegroundColorSpan fColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        // The span starts at the first occurrence of the marker phrase and ends two characters
        // before the end, so the last two characters keep their normal color. The layout text must
        // contain the phrase; otherwise indexOf returns -1 and setSpan throws.
        spannable.setSpan(fColorSpan , //要改变字体颜色的内容
                content.indexOf("阳光车生活所有"), //开始位置
                content.length() - 2, //结束位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCompany.setText(spannable);

        CCHUtil.instance.cch(mOkHttpUtils,"PA013004","","推广回算说明§NULL");
    }


    @OnClick(R.id.personal_ceter_back_iv)
    public void onViewClicked() {
        finish();
    }



}
