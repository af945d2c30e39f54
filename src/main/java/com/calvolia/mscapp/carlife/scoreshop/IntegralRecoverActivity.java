/*
 * Lets the user sell points. The current score arrives as the "headScoretv" extra and is shown on
 * screen. The largest sellable amount is that score rounded down to hundreds, or 0 below 10000,
 * and two images switch to show whether the "all" shortcut can be used. The sell button accepts a
 * typed amount only if it is at least 10000, a multiple of 100 and no more than the score, and
 * then opens OrderAffirmActivity with it. The rules icon opens the rule screen and posts a
 * tracking event.
 */
package com.calvolia.mscapp.carlife.scoreshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.personalview.IntegeralGoreRuleActivity;
import com.calvolia.mscapp.carlife.utils.ConversionUtf8;
import com.calvolia.mscapp.carlife.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

//积分兑换
public class IntegralRecoverActivity extends BaseActivity {
    private TextView title;
    private ImageView personal_ceter_back_iv,iv_money,imageView,imageView1;
    private TextView quanbu,jifen;
    private EditText editText;
    /**
     * Kept as the raw string from the intent and parsed again for each comparison, so it must hold
     * a decimal integer.
     */
    private String headScoretv;// 积分
    private ImageButton shouchu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_recover);
        title=(TextView)findViewById(R.id.title);
        personal_ceter_back_iv=(ImageView)findViewById(R.id.personal_ceter_back_iv);
        iv_money=(ImageView)findViewById(R.id.iv_money);
        jifen=(TextView)findViewById(R.id.jifen);
        quanbu=(TextView)findViewById(R.id.quanbu);
        editText=(EditText)findViewById(R.id.editText);
        imageView=(ImageView)findViewById(R.id.imageView);
        imageView1=(ImageView)findViewById(R.id.imageView1);
        shouchu=(ImageButton)findViewById(R.id.shouchu);
        title.setText("积分兑换");
        headScoretv = getIntent().getStringExtra("headScoretv");
        // Because && binds tighter than ||, this reads as (non-empty and "0") or value < 10000.
        // For example, "9999" shows imageView1, while "12345" shows imageView.
        if(!TextUtils.isEmpty(headScoretv)&&headScoretv.equals("0")||Integer.valueOf(headScoretv)<10000){
            imageView1.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.GONE);
        }

        initData();

    }

    private void initData() {
        //当前积分
        jifen.setText(headScoretv);
        // For example, with "12345" both tests pass, the last two digits are cut to give "123",
        // and "12300" is shown. With "9999" the result is "0".
        if(Integer.valueOf(headScoretv)/100>0&&Integer.valueOf(headScoretv)>=10000){
            String substring = headScoretv.substring(0, headScoretv.length()-2);
            quanbu.setText(substring+"00");
        }else{
            quanbu.setText("0");
        }
        //全部按钮
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the computed maximum into the input, so tapping "all" then sell submits
                // the largest valid amount.
                editText.setText(quanbu.getText());
            }
        });
        //售出
        shouchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sScore = editText.getText().toString().trim();
                if(TextUtils.isEmpty(sScore)){
                    editText.setText("");
                    ToastUtils.showMessage(IntegralRecoverActivity.this,"10000积分起售,售出基数为100的整数倍,请重新输入");
                }else if(Long.parseLong(sScore)<10000){
                    editText.setText("");
                    ToastUtils.showMessage(IntegralRecoverActivity.this,"10000积分起售,售出基数为100的整数倍,请重新输入");
                }else if(Long.parseLong(sScore)%100!=0){
                    editText.setText("");
                    ToastUtils.showMessage(IntegralRecoverActivity.this,"10000积分起售,售出基数为100的整数倍,请重新输入");
                }else{
                    // For example, entering "20000" with a score of "12345" is a valid amount but
                    // more than the score, so the insufficient-points toast is shown.
                    if(Long.parseLong(sScore)>Long.parseLong(headScoretv)){
                        editText.setText("");
                        ToastUtils.showMessage(IntegralRecoverActivity.this,"积分不足，请您重新输入！");
                    }else{
                        Intent intent=new Intent(IntegralRecoverActivity.this,OrderAffirmActivity.class);
                        // The amount is passed on as the trimmed string the user typed.
                        intent.putExtra("sScore",sScore);
                        startActivity(intent);
                    }
                }
            }
        });
        //返回
        personal_ceter_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //积分回收规则的跳转点击
        iv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(IntegralRecoverActivity.this,IntegeralGoreRuleActivity.class);
                startActivity(intent);
                //CCH埋点
                Map<String, String> cchMap = new HashMap<>();
                cchMap.put("masterNode", ConversionUtf8.Utf8encode("我的"));
                cchMap.put("childNode", ConversionUtf8.Utf8encode("我的积分-积分回收规则"));
                cchMap.put("nodeCoding", "PA012006");
                mOkHttpUtils.okHttpNoCallPost("http://app.example/WebContent/CCHServlet", "CCH", cchMap);
            }
        });
    }
}
