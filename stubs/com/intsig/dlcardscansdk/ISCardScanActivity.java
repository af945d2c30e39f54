// Stand-in for the intsig driving-licence card scan screen (vendor SDK, not rebuilt): the licence check refuses,
// see LicensedScanActivity.
package com.intsig.dlcardscansdk;

import com.intsig.scanbase.LicensedScanActivity;

public class ISCardScanActivity extends LicensedScanActivity {
}
