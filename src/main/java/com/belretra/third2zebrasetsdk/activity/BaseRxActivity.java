/*
 * An empty subclass of RxActivity that adds no behaviour of its own.
 */
package com.belretra.third2zebrasetsdk.activity;

public class BaseRxActivity extends RxActivity {
}
