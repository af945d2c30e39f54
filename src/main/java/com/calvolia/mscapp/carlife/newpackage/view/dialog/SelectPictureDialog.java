/*
 * A bottom-anchored, full-width picker with photograph, album and cancel entries. The views are
 * looked up in onCreate, which runs when the dialog is first shown. setListener therefore only
 * works after show(). Until then the fields are null.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

public class SelectPictureDialog extends Dialog {

    private TextView tvPhotoGraph;
    private TextView tvAlbum;
    private TextView tvCancel;


    public SelectPictureDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);


    }

    /**
     * One listener serves all three entries, so it has to tell them apart by view id. The dialog
     * never dismisses itself on a click, and with setCancelable(false) the back key will not close
     * it either, so the listener must call dismiss.
     */
    public void setListener(View.OnClickListener listener){
        tvPhotoGraph.setOnClickListener(listener);
        tvAlbum.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_picture);
        init();
        initView();

    }

    private void init() {
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

    }
    private void initView() {
        tvPhotoGraph = findViewById(R.id.tv_photograph);
        tvAlbum = findViewById(R.id.tv_album);
        tvCancel = findViewById(R.id.tv_dialog_cancel);
    }
}
