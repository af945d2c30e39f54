package com.calvolia.mscapp.carlife.OCRactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.intsig.vlcardscansdk.ISCardScanActivity;

class OCRForVehicleLicenseCard extends BaseOCR {

    OCRForVehicleLicenseCard(Context context) {
        super(context);
    }

    @Override
    public void toScanf() {
        try {
            Intent intent = new Intent(context, ISCardScanActivity.class);
            intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", sdCardUtil.getSaveFilePath("vlcardscan/"));
            intent.putExtra("EXTRA_KEY_COLOR_MATCH", Color.RED);
            intent.putExtra("EXTRA_KEY_COLOR_NORMAL", Color.GREEN);
            intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_INTSIG_APP_KEY");
            intent.putExtra("EXTRA_KEY_TIPS", "请将行驶证放在框内识别");
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 103);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
