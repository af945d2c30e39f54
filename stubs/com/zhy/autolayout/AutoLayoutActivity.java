// Stand-in for AutoLayout's AutoLayoutActivity: a plain AppCompatActivity (layouts are used at
// their written sizes, without screen scaling).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
