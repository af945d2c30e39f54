// Shared part of the stand-ins for the intsig card-scan SDK screens (vendor SDK, not rebuilt).
// The scanner first checks the EXTRA_KEY_APP_KEY licence with the vendor's licence server; that
// server can't be had, so the check always refuses: the screen returns RESULT_CANCELED with an
// error code in EXTRA_KEY_RESULT_ERROR_CODE and no result, and the caller decides what follows.
package com.intsig.scanbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LicensedScanActivity extends Activity {
    public static final String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";
    public static final int ERROR_CODE_LICENCE_REFUSED = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_RESULT_ERROR_CODE, ERROR_CODE_LICENCE_REFUSED);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
