/*
 * Builds a modal confirmation popup from an inflated layout: the constructor finds the views,
 * wires the two buttons and wraps the layout in a titleless Dialog, and show then puts the given
 * text into the url text view and displays it. Cancel only closes the popup, while confirm calls
 * the caller's dialogOk first and then closes it.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

public class ScoreShopAddressDeleteDialog {
    private RelativeLayout view;

    private Context context;
    private Dialog dialog;

    private ImageView title_iv;
    private TextView sureToExchange_tv,urltv, canceltv, suretv;

    private LinearLayout title_tv_ll;

    private dialogListener listener;
    private String shopPrice, pid;

    public ScoreShopAddressDeleteDialog(Context context, dialogListener listener) {

        this.context = context;
        this.listener = listener;

        // Inflated with a null parent and cast to RelativeLayout, so the root of this layout must
        // be a RelativeLayout or the cast throws.
        view = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.activity_score_shop_address_dialog, null);

        title_iv = (ImageView) view.findViewById(R.id.address_title_iv);
        urltv = (TextView) view.findViewById(R.id.address_url_tv);
        sureToExchange_tv = (TextView) view.findViewById(R.id.address_sure_to_exchange_tv);
        title_tv_ll = (LinearLayout) view.findViewById(R.id.address_titledown_tv_ll);
        canceltv = (TextView) view.findViewById(R.id.address_cancel_tv);
        suretv = (TextView) view.findViewById(R.id.address_ok_tv);

        // Listeners are attached before the Dialog is created, which works because the handlers
        // touch dialog only when clicked.
        setListener();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background hides the default dialog frame so only the layout's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

    }

    private void setListener() {
        canceltv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        suretv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must be given a
                // non-null one.
                listener.dialogOk();
                dismiss();
            }
        });
    }

    public void show(String url) {


        urltv.setText(url);

        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
    public void setQueRenWenBenGone(){
        // GONE removes the text from layout so the views around it close up, unlike INVISIBLE.
        sureToExchange_tv.setVisibility(View.GONE);
    }

    public interface dialogListener {

        void dialogOk();
    }

}
