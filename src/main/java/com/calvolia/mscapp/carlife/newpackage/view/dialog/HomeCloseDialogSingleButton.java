/*
 * Positioned popup using the same layout as HomeCloseDialog, but with the processed layer hidden
 * so only the remind button is left. That button always posts HomeDialogEvent(0, 1) and dismisses.
 * onStop posts a DialogClossEvent with this instance on every close. setParams moves the dialog to
 * a new point with no sentinel check.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogClossEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.HomeDialogEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页关闭提醒对话框(单按钮)
 */
public class HomeCloseDialogSingleButton extends Dialog {
    private Button btnRemind; // 提醒按钮
    private FrameLayout flProcessed; // 已处理按钮层布局
    private RelativeLayout rlContent; // 内容布局

    private float x; // 点击区域x绝对坐标
    private float y; // 点击区域y绝对坐标
    private int topHeight; // 状态栏 + 标题栏高度

    public HomeCloseDialogSingleButton(@NonNull Context context, @StyleRes int themeResId, float x, float y, int topHeight) {
        super(context, themeResId);
        this.x = x;
        this.y = y;
        this.topHeight = topHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_home_close);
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
        btnRemind = findViewById(R.id.btn_remind);
        rlContent = findViewById(R.id.rl_content);
        flProcessed = findViewById(R.id.fl_processed);

        // 隐藏处理按钮
        flProcessed.setVisibility(View.GONE);

        // 后续提醒
        btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed values: state 0 and action 1, the same number as HomeCloseDialog.REMIND.
                EventBus.getDefault().post(new HomeDialogEvent(0, 1));
                dismiss();
            }
        });
    }

    public void setParams(float x, float y) {
        this.x = x;
        this.y = y;
        init();
    }

    private void init() {
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = window.getAttributes();

            params.x = (int)x;
            // Same placement rule as HomeCloseDialog: tap y minus topHeight minus 437, e.g. 700 -
            // 100 - 437 = 163 pixels below the top edge.
            params.y = (int)y - topHeight - 437;
            window.setAttributes(params);
        }
    }
}
