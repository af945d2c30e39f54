package com.calvolia.mscapp.carlife.newpackage.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 数字键盘：代替系统输入法向一组输入框（et_1、et_2 …）输入；在空框上删除时发出 MessageEvent
 * ("et" + 上一个框的序号)，让页面回到上一个框。
 */
public class KeyboardUtil {
    private final Activity activity;
    private final KeyboardView keyboardView;
    private EditText editText;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        keyboardView = new KeyboardView(activity, null);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.np_keyboard_digits));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.GONE);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                onKeyPressed(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keyboardView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    void onKeyPressed(int primaryCode) {
        Editable text = editText.getText();
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            } else {
                String name = activity.getResources().getResourceEntryName(editText.getId());
                int index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
                if (index > 1) {
                    EventBus.getDefault().post(new MessageEvent("et" + (index - 1)));
                }
            }
        } else {
            text.append(String.valueOf((char) primaryCode));
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    /** Keeps the system keyboard away from the box being typed into. */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
    }
}
