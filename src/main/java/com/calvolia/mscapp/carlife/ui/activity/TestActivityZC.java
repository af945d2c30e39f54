package com.calvolia.mscapp.carlife.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Developer test entry of the mine page; it only shows its name.
 */
public class TestActivityZC extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("TestActivityZC");
        setContentView(text);
    }
}
