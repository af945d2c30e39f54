package com.calvolia.mscapp.carlife.OCRactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.intsig.dlcardscansdk.ISCardScanActivity;

class OCRForDriveLicenseCard extends BaseOCR {
    OCRForDriveLicenseCard(Context context) {
        super(context);
    }

    @Override
    public void toScanf() {
        Intent intent1 = new Intent(context, ISCardScanActivity.class);
        intent1.putExtra("EXTRA_KEY_IMAGE_FOLDER", sdCardUtil.getSaveFilePath("dlcardscan/"));
        intent1.putExtra("EXTRA_KEY_COLOR_MATCH", Color.RED);
        intent1.putExtra("EXTRA_KEY_COLOR_NORMAL", Color.GREEN);
        intent1.putExtra("EXTRA_KEY_APP_KEY", "YOUR_INTSIG_APP_KEY");
        intent1.putExtra("EXTRA_KEY_TIPS", "请将驾驶证放在框内识别");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent1, 104);
        }

    }

}
