package com.calvolia.mscapp.carlife.web;

/**
 * Payment page of an unpaid insurance order (the "url" extra built by the order list).
 */
public class WebPayInsuranceActivity extends WebViewActivity {
}
