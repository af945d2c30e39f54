/*
 * Centred popup showing a red-packet amount passed to setNum and closed by its close icon. Each
 * stop posts an empty DialogClossEvent on the default EventBus.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogClossEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包数额展示
 */
public class RPOpenDialog extends BaseDialog {

    private ImageView ivClose;
    private TextView tvContent;

    public RPOpenDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, whether from the close icon or any other dismissal.
        EventBus.getDefault().post(new DialogClossEvent<>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls super, so BaseDialog still inflates the layout, sets up the window and runs
        // initView and init.
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_rp;
    }

    /**
     * tvContent is set in initView during onCreate, so setNum must follow show().
     */
    public void setNum(String num){
       tvContent.setText(num);
    }

    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content);
        ivClose = findViewById(R.id.iv_close);
    }

    @Override
    public void init() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    int getGravity() {
        return Gravity.CENTER;
    }
}
