// Stand-in for the intsig ID card scan screen (vendor SDK, not rebuilt): the licence check refuses,
// see LicensedScanActivity.
package com.intsig.idcardscan.sdk;

import com.intsig.scanbase.LicensedScanActivity;

public class ISCardScanActivity extends LicensedScanActivity {
}
