/*
 * A centred dialog with a close icon, a message and an action button. The base class takes the
 * layout and gravity from the two overrides. init attaches listeners to the views that initView
 * looks up, so initView has to run first. By default the action button dismisses the dialog and
 * posts an empty DialogEvent on the default EventBus for any subscriber to act on.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogEvent;

import org.greenrobot.eventbus.EventBus;

public class RPbindCarDialog extends BaseDialog {


    private ImageView ivClose;
    private TextView tvBindCar;
    private TextView tvContent;


    public RPbindCarDialog(@NonNull Context context) {
        super(context);


    }

    @Override
    int getLayoutId() {
        return R.layout.dialog_bindcar;
    }

    @Override
    int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvBindCar = findViewById(R.id.tv_bindcar);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    void init() {




        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RPbindCarDialog.this.dismiss();
            }
        });

        tvBindCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RPbindCarDialog.this.dismiss();
                EventBus.getDefault().post(new DialogEvent<>());

            }
        });


    }

    /**
     * This also replaces the action button's listener, so after the call the button only dismisses
     * the dialog and no DialogEvent is posted. The views must already have been found by initView,
     * or the fields are still null.
     */
    public void setText(String content, String btnContent) {
        tvContent.setText(content);
        tvBindCar.setText(btnContent);
        tvBindCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RPbindCarDialog.this.dismiss();
            }
        });


    }
}
