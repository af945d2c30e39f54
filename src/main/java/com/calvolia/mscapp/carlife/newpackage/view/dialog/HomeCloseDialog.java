/*
 * Popup placed near a tapped point, with two actions for an item identified by state. Each button
 * posts a HomeDialogEvent with that state and PROCESSED or REMIND, then dismisses. Every stop
 * posts a DialogClossEvent carrying this instance, so subscribers also hear about back or
 * outside-tap closes. setParams lets one instance be moved and reused for another point and state.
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
import android.widget.RelativeLayout;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogClossEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.HomeDialogEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页关闭提醒对话框
 */

public class HomeCloseDialog extends Dialog {

    /**
     * Action codes sent as the second HomeDialogEvent argument.
     */
    public static final int PROCESSED = 0;
    public static final int REMIND = 1;

    private Button btnProcessed; // 已处理按钮
    private Button btnRemind; // 后续提醒按钮
    private RelativeLayout rlContent; // 内容布局

    private float x; // 点击区域x绝对坐标
    private float y; // 点击区域y绝对坐标
    private int state; // 状态
    private int topHeight; // 状态栏 + 标题栏高度

    public HomeCloseDialog(@NonNull Context context, @StyleRes int themeResId, float x, float y, int topHeight, int state) {
        super(context, themeResId);
        this.x = x;
        this.y = y;
        this.state = state;
        this.topHeight = topHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_home_close);
        // Window placement runs before the views are found; it uses only x, y and topHeight.
        init();
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        rlContent.getHeight();
        // 关闭时发送关闭事件
        EventBus.getDefault().post(new DialogClossEvent<>(this));
    }

    private void initView() {
        btnProcessed = findViewById(R.id.btn_processed);
        btnRemind = findViewById(R.id.btn_remind);
        rlContent = findViewById(R.id.rl_content);

        // 已处理按钮
        btnProcessed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new HomeDialogEvent(state, PROCESSED));
                dismiss();
            }
        });

        // 后续提醒
        btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new HomeDialogEvent(state, REMIND));
                dismiss();
            }
        });
    }

    public void setParams(float x, float y, int state) {
        // A state of -1 makes the whole call a no-op, keeping the old position and state.
        if (state == -1) return;
        this.state = state;
        this.x = x;
        this.y = y;
        // Reapplies the window attributes, so an already shown or reused dialog moves to the new
        // point.
        init();
    }

    private void init() {
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = window.getAttributes();

            params.x = (int)x;
            // With TOP gravity, y is an offset from the top edge: the tap's y minus topHeight
            // minus a fixed 437, e.g. 900 - 120 - 437 = 343.
            params.y = (int)y - topHeight - 437;
            window.setAttributes(params);
        }
    }
}
