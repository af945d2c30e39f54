/*
 * A top-anchored, full-width promotion dialog with a 0.7 dim behind it that the back key cannot
 * cancel. Its close button dismisses it. The promotion button posts a JumpFragmentEvent(3) and
 * then dismisses. Every stop of the dialog, whichever button caused it, posts a DialogClossEvent
 * that carries this dialog, so a subscriber can react to it closing.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogClossEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.JumpFragmentEvent;

import org.greenrobot.eventbus.EventBus;

public class SpreadDialog  extends Dialog  {

    private Button btnClose;
    private Button btnSpread;




    public SpreadDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spread_home);
        initView();
        init();
        // Listeners are attached last because they need the buttons that initView has just found.
        initListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.dismiss leads to onStop, so both buttons end here. The event carries the instance
        // so a subscriber can tell which dialog closed.
        EventBus.getDefault().post(new DialogClossEvent<>(SpreadDialog.this));
    }

    private void initView() {

        btnClose = findViewById(R.id.btn_close);
        btnSpread = findViewById(R.id.btn_jump_spread);


    }

    private void init() {
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.7f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private void initListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SpreadDialog.this.dismiss();
            }
        });

        btnSpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is posted before dismiss, so it goes onto the bus ahead of the
                // DialogClossEvent that onStop sends.
                EventBus.getDefault().post(new JumpFragmentEvent(3));
                SpreadDialog.this.dismiss();
            }
        });

    }
}
