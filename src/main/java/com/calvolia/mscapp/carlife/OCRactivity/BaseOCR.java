package com.calvolia.mscapp.carlife.OCRactivity;

import android.content.Context;

import com.calvolia.mscapp.carlife.OCRutil.SaveToSdCardUtil;

abstract class BaseOCR {
    Context context;
    SaveToSdCardUtil sdCardUtil ;

    BaseOCR(Context context) {
        sdCardUtil = new SaveToSdCardUtil(context);
        this.context = context;
    }

   public abstract void toScanf();

}
