package com.calvolia.mscapp.carlife.newpackage.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * An in-app keyboard of letters and digits for the four single-character key boxes, shown at the
 * bottom of the activity. A key writes its character into the current box; delete clears the
 * current box, or when it is already empty posts a MessageEvent naming the box before it
 * ("et1".."et4", from the boxes' ids et_1..et_4) so the screen moves back there.
 */
public class KeyboardUtil {

    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int[] BOXES = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4};

    private final Activity activity;
    private final GridLayout keyboard;
    private EditText editText;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        keyboard = new GridLayout(activity);
        keyboard.setColumnCount(7);
        keyboard.setBackgroundColor(Color.rgb(0xe0, 0xe0, 0xe0));
        for (int i = 0; i < KEYS.length(); i++) {
            final String key = String.valueOf(KEYS.charAt(i));
            addKey(key, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.this.editText.setText(key);
                }
            });
        }
        addKey("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        keyboard.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keyboard,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void addKey(String label, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(listener);
        keyboard.addView(button);
    }

    private void delete() {
        if (editText.getText().length() > 0) {
            editText.setText("");
            return;
        }
        for (int i = 1; i < BOXES.length; i++) {
            if (editText.getId() == BOXES[i]) {
                EventBus.getDefault().post(new MessageEvent("et" + i));
                return;
            }
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void showKeyboard() {
        keyboard.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboard.setVisibility(View.GONE);
    }

    /** Keeps the system keyboard away from the box, so only this keyboard types into it. */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
