/*
 * A centred update prompt with a message and two buttons. Update posts UpdateEvent(1) and leaves
 * the dialog open. Remind dismisses it. Every stop posts UpdateEvent(0), so a subscriber receives
 * 0 whenever the dialog closes. setType switches to a forced mode: the dialog cannot be cancelled,
 * and the remind button and its divider are hidden. setContent and setType use views found in
 * onCreate, so they must be called after the dialog is shown.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.UpdateEvent;

import org.greenrobot.eventbus.EventBus;

/***
 * 提示用户更新的dialog
 *
 **/
public class UpdateDialog extends Dialog {
    private TextView tvRemind;
    private TextView tvUpdate;
    private TextView tvContent;
    private View line;

    public UpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initView();
        initWindow();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // This is also posted after a back-key cancel and after any dismiss from code, not only
        // after the remind button.
        EventBus.getDefault().post(new UpdateEvent(0));
    }

    private void initWindow() {
        Window window = getWindow();

        if (null != window) {
            window.setGravity(Gravity.CENTER);
            // This default is overridden by any later setType call.
            setCancelable(true);
        }


    }


    private void initView() {
        tvRemind = findViewById(R.id.tv_remind);
        tvUpdate = findViewById(R.id.tv_update);
        tvContent = findViewById(R.id.tv_content);
        line = findViewById(R.id.v_line);

        tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing triggers onStop, which delivers UpdateEvent(0).
                UpdateDialog.this.dismiss();
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open here. If it is dismissed later, onStop still posts
                // UpdateEvent(0).
                EventBus.getDefault().post(new UpdateEvent(1));
            }
        });
    }

    /**
     * Null or empty text hides the message view. Non-empty text sets the text but does not make a
     * previously hidden view visible again.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else {
            tvContent.setText(content);
        }
    }

    /**
     * In forced mode, with the remind button hidden and cancel off, this dialog has no control
     * that closes it, so only code calling dismiss can close it.
     */
    public void setType(boolean flag) {
        //flag如果是true 则该dialog为强制类型，false则为非强制类型。
        if (flag) {
            setCancelable(false);
            tvRemind.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
         
        }else {
            setCancelable(true);
            tvRemind.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

}
