// Stand-in for the intsig bank card scan screen (vendor SDK, not rebuilt): the licence check refuses,
// see LicensedScanActivity.
package com.intsig.ccrengine;

import com.intsig.scanbase.LicensedScanActivity;

public class ISCardScanActivity extends LicensedScanActivity {
}
