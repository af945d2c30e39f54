/*
 * Centred popup that offers a phone number. The close icon only dismisses it. The call text
 * dismisses it and posts the number shown in tvPhone on the default EventBus, so a DialogEvent
 * subscriber can act on it.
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

public class CouponRescueDialog extends BaseDialog {

    private ImageView ivClose;
    private TextView tvCall;
    private TextView tvPhone;

    public CouponRescueDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    int getLayoutId() {
        return R.layout.dialog_coupon_rescue;
    }

    @Override
    int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvCall = findViewById(R.id.tv_call);
        tvPhone = findViewById(R.id.tv_phone);
    }

    @Override
    void init() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The number is read from the view text at tap time, so whatever is in tv_phone
                // then is what gets posted, after dismiss() has been requested.
                EventBus.getDefault().post(new DialogEvent<>(tvPhone.getText().toString()));
            }
        });
    }
}
