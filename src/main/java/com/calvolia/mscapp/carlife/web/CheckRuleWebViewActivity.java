package com.calvolia.mscapp.carlife.web;

/**
 * Violation payment page of one record (the "url" extra built by the violation list).
 */
public class CheckRuleWebViewActivity extends WebViewActivity {
}
