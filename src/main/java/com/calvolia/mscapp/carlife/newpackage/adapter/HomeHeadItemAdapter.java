/*
 * Shows home-page entries as a sectioned list in which each HomeHeadItem is drawn either as a
 * header with one image or as a content cell with an image and a title. BaseSectionQuickAdapter
 * decides which of the two layouts and bind methods applies to each item. The constructor sets one
 * item-click listener that passes each tapped entry's flag to JumpDispatchUtil, adding the entry's
 * url when it has one.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.HomeHeadItem;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.JumpDispatchUtil;
import com.calvolia.mscapp.carlife.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 首页item条目adapter
 */
public class HomeHeadItemAdapter extends BaseSectionQuickAdapter<HomeHeadItem, BaseViewHolder> {
    private Context mContext;

    public HomeHeadItemAdapter(Context context, List<HomeHeadItem> data) {
        // Content layout comes first and header layout second, the order the section adapter's
        // constructor takes.
        super(R.layout.vh_home_item_content, R.layout.vh_home_item_head, data);
        this.mContext = context;
        setOnClick();

    }

    private void setOnClick() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    // An empty url dispatches on the flag alone; otherwise the url is passed in a
                    // map under the key "url". The context is cast to Activity, and a failure
                    // there or during dispatch is logged instead of thrown.
                    if (TextUtils.isEmpty(getData().get(position).getUrl())){
                        JumpDispatchUtil.getInstance().dispathActivity(getData().get(position).getFlag(),(Activity)mContext);
                    }else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("url", getData().get(position).getUrl());
                        JumpDispatchUtil.getInstance().dispathActivity(getData().get(position).getFlag(),(Activity)mContext, map);
                    }
                } catch (Exception e) {
                    LogUtil.showError(e);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeadItem item) {
        // Items without an image bind nothing, and a content cell with an image but no name is
        // also left unfilled, so the cell shows what it already held.
        if (TextUtils.isEmpty(item.getImg())) {
            return;
        }
        if (!TextUtils.isEmpty(item.getName())){
            Glide.with(mContext).load(item.getImg()).asBitmap().placeholder(R.drawable.bg_placeholder_small).dontAnimate().into((ImageView) helper.getView(R.id.iv_content_img));
            helper.setText(R.id.tv_content_title, item.getName());
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeHeadItem item) {
        if (TextUtils.isEmpty(item.getImg())) {
            return;
        }
        Glide.with(mContext).load(item.getImg()).asBitmap().placeholder(R.drawable.bg_placeholder_head).dontAnimate().into((ImageView) helper.getView(R.id.iv_head));

    }

}
