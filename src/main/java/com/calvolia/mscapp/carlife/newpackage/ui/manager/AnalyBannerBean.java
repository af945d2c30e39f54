/*
 * Turns a JSON response string into carousel pages for the banner section. Gson parses it into
 * NewBannerBean, whose data list becomes mDataList; one inflated item per entry shows the image
 * from its URL. A tap forwards position, banner name and link to the listener and logs a ZhugeSDK
 * event. analyData calls fragment.showBannerDialogDemo, so setFragment must come first.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.manager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.NewBannerBean;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Unlike AnalyActivitiesBean, this class uses the listener field inherited from AnalyLoopVPData,
 * set through the base setListener.
 */
class AnalyBannerBean extends AnalyLoopVPData<NewBannerBean.DataBean> {

    private ImageManager imageManager;

    private Activity activity;

    AnalyBannerBean(Activity activity) {
        this.activity = activity;
        this.imageManager = new ImageManager(activity);
    }

    @Override
    public List<View> analyData(String response) {
        List<View> viewList = new ArrayList<>();
        NewBannerBean newBannerBean = new Gson().fromJson(response, NewBannerBean.class);

        // Only null is rejected; an empty data list passes, builds no views, and extendList
        // returns an empty list, which the manager then reports with an IllegalArgumentException.
        if (newBannerBean == null || newBannerBean.getData() == null){
            return null;
        }

        mDataList = newBannerBean.getData();
        fragment.showBannerDialogDemo();

        for (int i = 0; i < mDataList.size(); i++) {
            viewList.add(createView(i));
        }
        return super.extendList(viewList);
    }

    @Override
    public View createView(final int position) {
        final NewBannerBean.DataBean dataBean = mDataList.get(position);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_head, null);
        ImageView headerImageview = (ImageView) view.findViewById(R.id.header_imageview);
        headerImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap is ignored and no event is tracked.
                if (listener != null) {
                    String link = mDataList.get(position).getLink();
                    String promoName = dataBean.getBannername();
                    listener.onItemClick(position, promoName, link);

                    // The event is sent only after the listener has run; errors from building or
                    // sending it are just printed.
                    try{
                        JSONObject eventJson = new JSONObject();
                        eventJson.put("广告名称", promoName);
                        ZhugeSDK.getInstance().track(activity, "点击banner", eventJson);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        String picUrl = dataBean.getPicurl();
        imageManager.loadUrlImage_common(picUrl, headerImageview, R.drawable.new_bg_home);
        return view;
    }
}
