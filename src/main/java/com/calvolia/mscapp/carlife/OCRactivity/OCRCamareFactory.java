package com.calvolia.mscapp.carlife.OCRactivity;

import android.content.Context;
import android.widget.Toast;

public class OCRCamareFactory {
    private Context context;

    public OCRCamareFactory(Context context) {
        this.context = context;
    }

    public void ocrType(String ocrName) {

        try {
            BaseOCR baseOCR=null;
            switch (ocrName) {
                case "身份证":
                    baseOCR = new OCRForIdCard(context);
                    break;
                case "行驶证":
                    baseOCR = new OCRForVehicleLicenseCard(context);
                    break;
                case "驾驶证":
                    baseOCR = new OCRForDriveLicenseCard(context);
                    break;
                case "银行卡":
                    baseOCR = new OCRForBankCard(context);
                    break;
                default:
                    Toast.makeText(context, "暂不支持此种类型证件!", Toast.LENGTH_SHORT).show();
                    break;
            }

            if (baseOCR!=null) {
                baseOCR.toScanf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
