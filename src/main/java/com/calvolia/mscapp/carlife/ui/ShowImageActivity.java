package com.calvolia.mscapp.carlife.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.utils.ImageManager;

/**
 * A chat picture full screen: from its address ("bitmapUrl") or its PNG bytes ("bitmap"); a tap
 * closes it.
 */
public class ShowImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        ImageView image = (ImageView) findViewById(R.id.iv_show_image);
        String url = getIntent().getStringExtra("bitmapUrl");
        byte[] bytes = getIntent().getByteArrayExtra("bitmap");
        if (url != null) {
            new ImageManager(this).loadUrlImage3(url, image, R.drawable.web_placeholder);
        } else if (bytes != null) {
            image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
