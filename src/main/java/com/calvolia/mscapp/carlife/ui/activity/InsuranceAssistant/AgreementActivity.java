package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

/**
 * Quick-claim agreement of request type 001 ("serinfo"): the same agreement, signatures and upload
 * as {@link Agreement2Activity}.
 */
public class AgreementActivity extends Agreement2Activity {
}
