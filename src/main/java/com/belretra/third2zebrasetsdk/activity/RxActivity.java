package com.belretra.third2zebrasetsdk.activity;

import android.app.Activity;

public class RxActivity extends Activity {
}
