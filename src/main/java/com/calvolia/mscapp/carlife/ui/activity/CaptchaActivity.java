package com.calvolia.mscapp.carlife.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

import com.calvolia.mscapp.carlife.R;

/**
 * Picture check before another SMS code within 24 hours: the user types the characters shown;
 * a match returns RESULT_OK, a miss shows new characters. A tap on the picture also renews it.
 */
public class CaptchaActivity extends Activity {

    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Random random = new Random();
    private String mCode;
    private ImageView mImage;
    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        mImage = (ImageView) findViewById(R.id.iv_captcha);
        mInput = (EditText) findViewById(R.id.et_captcha);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        findViewById(R.id.tv_captcha_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_captcha_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCode.equalsIgnoreCase(mInput.getText().toString().trim())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(CaptchaActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    mInput.setText("");
                    refresh();
                }
            }
        });
        refresh();
    }

    /** The characters now shown. */
    String getCode() {
        return mCode;
    }

    private void refresh() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        mCode = code.toString();
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        for (int i = 0; i < mCode.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.drawText(String.valueOf(mCode.charAt(i)), 20 + i * 45, 55 + random.nextInt(15), paint);
        }
        for (int i = 0; i < 6; i++) {
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(random.nextInt(200), random.nextInt(80), random.nextInt(200), random.nextInt(80), paint);
        }
        mImage.setImageBitmap(bitmap);
    }
}
