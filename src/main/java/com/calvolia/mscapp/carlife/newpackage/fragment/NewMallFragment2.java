package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.view.View;

/**
 * 首页"优惠"页签: 与 NewMallFragment3 同一界面, state 0 为优惠, 1 为更多保险(生活保险)
 */
public class NewMallFragment2 extends NewMallFragment3 {

    public int state;

    @Override
    public void setState() {
        if (llMallTop == null || mTitle == null)
            return;
        if (state == 1) {
            super.setState();
            // 在首页页签中返回到优惠, 不关闭首页
            mIvTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    state = 0;
                    setState();
                }
            });
            return;
        }
        llMallTop.setVisibility(View.VISIBLE);
        mTitle.setText("优惠");
        lifeBx.setVisibility(View.VISIBLE);
        shenghuo.setVisibility(View.VISIBLE);
        mIvTitleBack.setVisibility(View.INVISIBLE);
    }
}
