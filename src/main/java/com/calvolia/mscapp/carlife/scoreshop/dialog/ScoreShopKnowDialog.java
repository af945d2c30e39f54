/*
 * Shows a rules notice in a titleless Dialog. The caller sets its text with setKnowTvContent, can
 * hide its image with setKnowImgGone, and then calls showKnowDialog. Tapping the acknowledge text
 * closes the dialog and then calls YiPinActivityUtil.popAllActivity.
 */
package com.calvolia.mscapp.carlife.scoreshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.YiPinActivityUtil;

/**
 * 积分兑换界面的关于规则的dialog
 *
 */
public class ScoreShopKnowDialog {
    private Context context;
    private RelativeLayout view;
    private Dialog dialog;
    private TextView know;
    private TextView content_know_tv;
    private ImageView know_iv;
    public ScoreShopKnowDialog(Context contexts) {
        this.context = contexts;
        view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_score_shop_know_dialog, null);
        know = (TextView) view.findViewById(R.id.score_know_tv);
        content_know_tv = (TextView) view.findViewById(R.id.score_know_content_tv);
        know_iv = (ImageView) view.findViewById(R.id.score_know_iv);
        // The handler uses dialog, which is assigned below; that is fine, since the handler only
        // runs on a click after construction.
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                YiPinActivityUtil.popAllActivity();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps do not close the dialog, so leaving through the acknowledge text always
        // also runs popAllActivity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
    }

    /**
     * 显示
     *
     */
    public void showKnowDialog() {
        dialog.show();
    }
    /**
     * 设置关于规则的内容
     */
    public void setKnowTvContent(String content){
        content_know_tv.setText(content);
    }

    public void setKnowImgGone() {
        know_iv.setVisibility(View.GONE);
    }
}
