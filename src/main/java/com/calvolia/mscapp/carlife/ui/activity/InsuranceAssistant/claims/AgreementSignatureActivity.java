package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.claims;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad of the quick-claim agreement: the party signs with a finger, 确定 saves the
 * signature as a PNG and returns its path ("signaturePath") as result 1050.
 */
public class AgreementSignatureActivity extends Activity {

    public static final int RESULT_SIGNED = 1050;

    private SignatureView mSignatureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_signature);
        mSignatureView = new SignatureView(this);
        ((FrameLayout) findViewById(R.id.fl_signature)).addView(mSignatureView);
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignatureView.clear();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (mSignatureView.isEmpty()) {
            Toast.makeText(this, "请签字", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mSignatureView.getWidth()), Math.max(1, mSignatureView.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        mSignatureView.draw(canvas);
        File file = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(),
                "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "签名保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("signaturePath", file.getAbsolutePath());
        setResult(RESULT_SIGNED, data);
        finish();
    }

    /** Draws the strokes of a finger. */
    static class SignatureView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        SignatureView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        boolean isEmpty() {
            return path.isEmpty();
        }

        void clear() {
            path.reset();
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    break;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
