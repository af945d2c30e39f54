/*
 * Shows an exchange confirmation popup with a title, a content line and three actions: confirm,
 * cancel, and a row that opens ScoreShopForYiPinChangePhoneNumActivity. Callers build it with a
 * listener, may call setChangeNumArg, changeDialogDoubleTitleconten and setsureBtnText to fill it,
 * then call show with the title. The values from setChangeNumArg are read only when the change row
 * is tapped, so they must be set before that tap or the extras go out as null. dismiss is private,
 * so the code closes the popup only from its own button handlers.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshopforyipin.ScoreShopForYiPinChangePhoneNumActivity;

public class ScoreShopForYiPinDuiHuanDialog {
    private RelativeLayout view;

    private Context context;
    private Dialog dialog;

    private TextView duihuan_title_tv,duihuan_phone_tv,duihuan_cancel_tv,duihuan_ok_tv;
    private LinearLayout duihua_change_ll;
    private dialogListener listener;
    private String id,shopPrice,imageUrl,name;

    public ScoreShopForYiPinDuiHuanDialog(Context context, dialogListener listener) {

        this.context = context;
        this.listener = listener;

        view = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.activity_score_shop_yipin_duihuan_dialog, null);

        duihuan_title_tv = (TextView) view.findViewById(R.id.duihuan_title_tv);
        duihuan_phone_tv = (TextView) view.findViewById(R.id.duihuan_phone_tv);

        duihua_change_ll = (LinearLayout)view.findViewById(R.id.duihua_change_ll);

        duihuan_cancel_tv = (TextView) view.findViewById(R.id.duihuan_cancel_tv);
        duihuan_ok_tv = (TextView) view.findViewById(R.id.duihuan_ok_tv);

        setListener();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

    }

    private void setListener() {
        duihua_change_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwards the four stored values under the keys id, shopPrice, imageUrl and name;
                // the started screen must read those same keys.
                Intent intent = new Intent(context, ScoreShopForYiPinChangePhoneNumActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("shopPrice",shopPrice);
                intent.putExtra("imageUrl",imageUrl);
                intent.putExtra("name",name);
                context.startActivity(intent);
                // The popup closes after the new screen is launched, and this path never calls the
                // listener.
                dismiss();
            }
        });
        duihuan_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        duihuan_ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button reaches the listener; cancel and the change-number row
                // just close the popup.
                listener.dialogOk();
                dismiss();
            }
        });
    }

    /**
     * Replaces both text and size of the content line; the int goes to setTextSize, which treats
     * it as scaled pixels, so 14 gives 14sp text.
     */
    public void changeDialogDoubleTitleconten(String contenm,int size){
       duihuan_phone_tv.setText(contenm);
        duihuan_phone_tv.setTextSize(size);
    }
    public void setChangeNumArg(String id,String shopPrice,String imageUrl,String name){
            this.id = id;
            this.shopPrice = shopPrice;
            this.imageUrl = imageUrl;
            this.name = name;
    }
    public void setsureBtnText(String name){
        duihuan_ok_tv.setText(name);
    }

    public void show(String dialogTitleName) {

        // The title is set on every show, so one instance can be shown again with a different
        // title.
        duihuan_title_tv.setText(dialogTitleName);

        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    public interface dialogListener {

        void dialogOk();
    }

}
