// Stand-in for the intsig vehicle-licence card scan screen (vendor SDK, not rebuilt): the licence check refuses,
// see LicensedScanActivity.
package com.intsig.vlcardscansdk;

import com.intsig.scanbase.LicensedScanActivity;

public class ISCardScanActivity extends LicensedScanActivity {
}
