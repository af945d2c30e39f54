/*
 * Wraps a two-button update popup that the user cannot dismiss except through its buttons, reusing
 * the score-shop address layout. The constructor inflates the layout, hides the exchange text,
 * wires both buttons and builds the Dialog, so show can be called right away with the message.
 * Confirm and cancel each close the dialog and report to their own callback. Cancel also saves a
 * flag that the user declined the update. The style methods change the same views in place.
 */
package com.calvolia.mscapp.carlife.person.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

//用于更新弹出dialog，可以选择下载更新和取消更新
public class SplashUpDtaDialogDoubleBtn {
    private TextView urltv;
    private TextView suretv;
    private TextView canceltv;
    private TextView sureToExchange_tv;
    private View line;
    private Context context;
    private dialogListener listener;
    private dialogListenerCancle listenercancle;
    private RelativeLayout view;
    private RelativeLayout checkUpDatarl;
    private Dialog dialog;
    private LinearLayout.LayoutParams upDataParams;

    public SplashUpDtaDialogDoubleBtn(Context context,dialogListener listener,dialogListenerCancle listenercancle) {
        this.context = context;
        this.listener = listener;
        this.listenercancle = listenercancle;
        view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_score_shop_address_dialog,null);

        sureToExchange_tv=(TextView) view.findViewById(R.id.address_sure_to_exchange_tv);
        sureToExchange_tv.setVisibility(View.GONE);
        checkUpDatarl=(RelativeLayout) view.findViewById(R.id.address_title_checkupdata_rl);
        line=view.findViewById(R.id.address_btn_line_v);
        urltv=(TextView) view.findViewById(R.id.address_url_tv);
        canceltv=(TextView) view.findViewById(R.id.address_cancel_tv);
        suretv=(TextView) view.findViewById(R.id.address_ok_tv);
        setListener();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // Neither the back key nor a touch outside closes it, so only the two buttons end it.
        dialog.setCancelable(false);
    }

    private  void setListener(){
        canceltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback runs after dismissal, and then "iscancleupload" is stored as true
                // through PreferenceUtil.
                listenercancle.dialogCancle();
                //记录用户已取消更新
                PreferenceUtil.getInstance(context).setBoolean("iscancleupload",true);
            }
        });
        suretv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls back before dismissing, the reverse order of cancel.
                listener.dialogOk();
                dismiss();
            }
        });
    }
    //显示dialog
    public void show(String msg){
        // The message is set left-aligned on every show.
        urltv.setGravity(Gravity.LEFT);
        urltv.setText(msg);
        dialog.show();
    }
    //dismiss掉dialog
    public void dismiss(){
        dialog.dismiss();
    }

    //设置检查更新的样式
    public void setCheckUpdataStyle(){
        // Single-button form: the cancel button and divider are hidden, and confirm takes the full
        // width at a height of 100 pixels.
        checkUpDatarl.setVisibility(View.VISIBLE);
        line.setVisibility(View.GONE);
        canceltv.setVisibility(View.GONE);
        //重新设定suretv的测量尺寸
        upDataParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,100);
        suretv.setLayoutParams(upDataParams);
        suretv.setText("确定");
    }
    //设置检查更新的样式
    public void setCheckUpdataNoCanStyle(){
        // Reveals the check-update title and relabels confirm, keeping both buttons.
        checkUpDatarl.setVisibility(View.VISIBLE);
        suretv.setText("确定");
    }

    public interface dialogListener{
        public void dialogOk();
    }
    public interface dialogListenerCancle{
        public void dialogCancle();
    }
}
