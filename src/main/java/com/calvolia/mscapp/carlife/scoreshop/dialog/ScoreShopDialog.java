/*
 * Wraps a titleless, transparent-backed Dialog with a message and a single confirm button. show
 * sets the message and displays the dialog. The confirm button calls dismiss with the context
 * given to the constructor. That closes the dialog and, when the context is a
 * ScoreShopAddAddressActivity or a ScoreShopAddAddressNewActivity, also finishes that screen.
 */
package com.calvolia.mscapp.carlife.scoreshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopAddAddressActivity;
import com.calvolia.mscapp.carlife.scoreshopforyipin.ScoreShopAddAddressNewActivity;

public class ScoreShopDialog {
    private Context context;
    private RelativeLayout view;
    private Dialog dialog;
    private TextView suretv;
    private TextView surenametv;
    private FrameLayout btnSure;

    public ScoreShopDialog(Context contexts) {
        this.context = contexts;
        // Inflated with no parent because the view is handed to the Dialog through setContentView
        // below.
        view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_score_shop_add_address_dialog, null);
        suretv = ((TextView) view.findViewById(R.id.add_address_sure_tv));
        btnSure = (FrameLayout) view.findViewById(R.id.add_address_sure);
        surenametv = (TextView) view.findViewById(R.id.add_address_sure_name_tv);
        // The handler refers to dialog, which is assigned further down; this works because it only
        // runs on a click after the constructor has finished.
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //关闭对话框，若在添加地址页面则同时关闭该页面
                dismiss(context);
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Taps outside do not close the dialog, so they cannot bypass the finish step that the
        // confirm button runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
    }

    /**
     * 设置确定按钮的名字
     *
     * @param btnName
     */
    public void setSureBtnName(String btnName) {
        surenametv.setText(btnName);
    }

    /**
     * 显示
     */
    public void show(String msg) {
        suretv.setText(msg);
        dialog.show();
    }

    public void dismiss(Context context) {
        dialog.dismiss();
        // Each check runs on its own; a context of neither type only closes the dialog.
        if (context instanceof ScoreShopAddAddressActivity) {
            ScoreShopAddAddressActivity sc = (ScoreShopAddAddressActivity) context;
            sc.finish();
        }
        if (context instanceof ScoreShopAddAddressNewActivity) {
            ScoreShopAddAddressNewActivity spanaa = (ScoreShopAddAddressNewActivity) context;
            spanaa.finish();
        }

    }

}
