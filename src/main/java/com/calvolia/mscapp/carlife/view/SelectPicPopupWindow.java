package com.calvolia.mscapp.carlife.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvolia.mscapp.carlife.R;

/**
 * 底部弹出的选图方式: 拍照 / 从相册选择 / 取消
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.core_select_pic_popup, null);
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.core_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.take_photo_anim);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
