package com.calvolia.mscapp.carlife.OCRactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.intsig.ccrengine.ISCardScanActivity;

class OCRForBankCard extends BaseOCR {
    OCRForBankCard(Context context) {
        super(context);
    }

    @Override
    public void toScanf() {

        Intent intent = new Intent(context, ISCardScanActivity.class);
        intent.putExtra("EXTRA_KEY_COLOR_MATCH", Color.RED);
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", Color.GREEN);
        intent.putExtra("EXTRA_KEY_TIPS", "请将银行卡放在框内识别");
        intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_INTSIG_APP_KEY");
        intent.putExtra("EXTRA_KEY_GET_NUMBER_IMG", true);
        intent.putExtra("EXTRA_KEY_GET_TRIMED_IMG", sdCardUtil.getSaveFilePath("trimedcard.jpg"));//裁切的照片 不是必要的
        intent.putExtra("EXTRA_KEY_GET_ORIGINAL_IMG", sdCardUtil.getSaveFilePath("origianlcard.jpg"));//原始照片 不是必要的
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 102);
        }
    }
}
