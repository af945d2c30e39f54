package com.calvolia.mscapp.carlife.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;

import java.security.SecureRandom;

/**
 * The picture check before another SMS code within 24 hours: the user types the four characters
 * shown; a match returns RESULT_OK, a miss shows new characters. A tap on the picture changes them.
 */
public class CaptchaActivity extends Activity implements View.OnClickListener {

    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final SecureRandom random = new SecureRandom();
    private TextView codeTv;
    private EditText inputEt;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        codeTv = (TextView) findViewById(R.id.captcha_code_tv);
        inputEt = (EditText) findViewById(R.id.captcha_input_et);
        codeTv.setOnClickListener(this);
        findViewById(R.id.captcha_ok_bt).setOnClickListener(this);
        findViewById(R.id.captcha_cancel_tv).setOnClickListener(this);
        newCode();
    }

    private void newCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        code = sb.toString();
        codeTv.setText(code);
        inputEt.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.captcha_code_tv:
                newCode();
                break;
            case R.id.captcha_ok_bt:
                if (code.equalsIgnoreCase(inputEt.getText().toString().trim())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
                    newCode();
                }
                break;
            case R.id.captcha_cancel_tv:
                finish();
                break;
        }
    }
}
