/*
 * Wraps a titleless Dialog with a message, cancel and OK actions, an optional title image and an
 * optional row under the title; the setDialogDouble methods make the image and the row visible.
 * The caller passes a dialogListener at construction, stores product fields with setChangeNumArg
 * and then calls show with the message. OK calls dialogOk on the listener and then closes the
 * dialog; cancel only closes it. Tapping the row under the title starts
 * ScoreShopChangePhoneNumActivity with the stored fields as extras and closes the dialog.
 */
package com.calvolia.mscapp.carlife.scoreshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopChangePhoneNumActivity;

public class ScoreShopDialogDoubleBtn {
    /**
     * pid through ptype are written only by setChangeNumArg and read only by the title-row click;
     * if setChangeNumArg was never called, each extra is sent as null.
     */
    private String pid;
    private String shopPrice;
    private String proDuctName;
    private String pno;
    private String ptype;
    private Context context;
    private RelativeLayout view;
    private Dialog dialog;
    private ImageView title_iv;
    private TextView urltv;
    private TextView sureToExchange_tv;
    private LinearLayout title_tv_ll;
    private TextView canceltv;
    private TextView suretv;
    private dialogListener listener;

    public ScoreShopDialogDoubleBtn(Context contexts, dialogListener listeners) {
        this.context = contexts;
        listener = listeners;
        view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_score_shop_address_dialog, null);
        title_iv = (ImageView) view.findViewById(R.id.address_title_iv);
        urltv = ((TextView) view.findViewById(R.id.address_url_tv));
        sureToExchange_tv = ((TextView) view.findViewById(R.id.address_sure_to_exchange_tv));
        title_tv_ll = (LinearLayout) view.findViewById(R.id.address_titledown_tv_ll);
        canceltv = (TextView) view.findViewById(R.id.address_cancel_tv);
        suretv = (TextView) view.findViewById(R.id.address_ok_tv);
        // Listeners are attached before the dialog exists; each handler only reaches the dialog
        // field when clicked, after the constructor has finished.
        setListener();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
    }

    private void setListener() {
        title_tv_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i_changePhone = new Intent(context, ScoreShopChangePhoneNumActivity.class);
                i_changePhone.putExtra("pid", pid);
                i_changePhone.putExtra("shopPrice", shopPrice);
                i_changePhone.putExtra("proDuctName", proDuctName);
                i_changePhone.putExtra("pno", pno);
                i_changePhone.putExtra("ptype", ptype);
                context.startActivity(i_changePhone);
                // The dialog closes as soon as the new screen is started, and nothing is reported
                // to the listener on this path.
                dismiss();

            }
        });
        canceltv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();

            }
        });
        suretv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The callback runs while the dialog is still showing, and the dialog closes after
                // it; an exception thrown in dialogOk would skip the dismiss.
                listener.dialogOk();
                dismiss();

            }
        });
    }

    /**
     * 设置打开Dialog的标题图片的显示
     */
    public void setDialogDoubleTitleImgOpen() {
        title_iv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置打开Dialog的标题下的文字说明的显示
     */
    public void setDialogDoubleTitleDownOpen() {
        title_tv_ll.setVisibility(View.VISIBLE);
    }

    /**
     * 更改确认兑换文字的内容和字号
     *
     * @param phoneNum
     * @param textSize
     */
    public void changeDialogDoubleTitleconten(String phoneNum, int textSize) {
        // textSize goes to TextView.setTextSize(float), which treats the number as scaled pixels,
        // e.g. 14 gives 14sp.
        sureToExchange_tv.setText(phoneNum);
        sureToExchange_tv.setTextSize(textSize);
    }

    /**
     * 显示
     */
    public void show(String msg) {
        // Only the message changes per show; anything set earlier stays, because the same view is
        // reused across shows.
        urltv.setText(msg);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Called once for each OK tap, before the dialog closes.
     */
    public interface dialogListener {
        void dialogOk();
    }

    /**
     * 获取改变手机参数并传递
     *
     * @param pid
     * @param shopPrice
     * @param proDuctName
     * @param pno
     * @param ptype
     */
    public void setChangeNumArg(String pid, String shopPrice, String proDuctName, String pno, String ptype) {
        this.pid = pid;
        this.shopPrice = shopPrice;
        this.proDuctName = proDuctName;
        this.pno = pno;
        this.ptype = ptype;
    }

}
