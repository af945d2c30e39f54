/*
 * Wraps a two-button update popup that the user cannot dismiss except through its buttons, built
 * on the score-shop address layout. The constructor inflates the layout, hides the exchange text,
 * wires the buttons and builds the Dialog, so show can follow right away. Only confirm reports to
 * a callback; cancel just closes. The style methods relabel or hide views in place, and
 * setCheckUpdataStyle reduces the dialog to a single acknowledgement button.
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

//用于更新弹出dialog，可以选择下载更新和取消更新
public class UpDtaDialogDoubleBtn {
    private TextView urltv;
    private TextView suretv;
    private TextView canceltv;
    private TextView sureToExchange_tv;
    private TextView checkupdata_tv;
    private View line;
    private Context context;
    private dialogListener listener;
    private RelativeLayout view;
    private RelativeLayout checkUpDatarl;
    private Dialog dialog;
    private int upDataFlag;
    private LinearLayout.LayoutParams upDataParams;

    public UpDtaDialogDoubleBtn(Context context,dialogListener listener) {
        this.context = context;
        this.listener = listener;
        view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_score_shop_address_dialog,null);

        sureToExchange_tv=(TextView) view.findViewById(R.id.address_sure_to_exchange_tv);
        sureToExchange_tv.setVisibility(View.GONE);
        checkUpDatarl=(RelativeLayout) view.findViewById(R.id.address_title_checkupdata_rl);
        line=view.findViewById(R.id.address_btn_line_v);
        checkupdata_tv=(TextView) view.findViewById(R.id.address_title_checkupdata_tv);
        urltv=(TextView) view.findViewById(R.id.address_url_tv);
        canceltv=(TextView) view.findViewById(R.id.address_cancel_tv);
        suretv=(TextView) view.findViewById(R.id.address_ok_tv);
        setListener();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // Neither the back key nor a touch outside closes it, so only the buttons end it.
        dialog.setCancelable(false);
    }

    private  void setListener(){
        canceltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; there is no cancel callback and no stored flag.
                dismiss();
            }
        });
        suretv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls back first and then dismisses.
                listener.dialogOk();
                dismiss();
            }
        });
    }
    //显示dialog
    public void show(String msg){
        urltv.setGravity(Gravity.LEFT);
        urltv.setText(msg);
        dialog.show();
    }
    //dismiss掉dialog
    public void dismiss(){
        dialog.dismiss();
    }
    //设置更新标志位
    public void setUpDataFlag(int flag){
        upDataFlag=flag;
    }

    //设置检查更新的样式
    public void setCheckUpdataStyle(){
        // This is the reverse of the splash variant. Confirm and the divider are hidden, and
        // cancel, labelled "知道了", fills the width at 100 pixels high, so the only press left just
        // closes the dialog.
        checkUpDatarl.setVisibility(View.VISIBLE);
        checkupdata_tv.setText("检查更新");
        line.setVisibility(View.GONE);
        suretv.setVisibility(View.GONE);
        //重新设定canceltv的测量尺寸
        upDataParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,100);
        canceltv.setLayoutParams(upDataParams);
        canceltv.setText("知道了");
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
}
