/*
 * Turns a JSON response string into carousel pages for the activities section. Gson parses it into
 * NewBanner, the activities list becomes mDataList, and createView builds one inflated item per
 * entry with its image loaded from the entry's URL. A tap forwards the index, banner name and link
 * to the listener and logs a ZhugeSDK event. analyData calls fragment.showBannerDialogDemo2, so
 * setFragment has to be called before it.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.manager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.NewBanner;
import com.calvolia.mscapp.carlife.newpackage.listener.LoopVPItemOnClick;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnalyActivitiesBean extends AnalyLoopVPData<NewBanner.DataBean.ActivitiesBean> {

    private ImageManager imageManager;

    private Activity activity;

    /**
     * This class keeps its own listener and overrides setListener/getListener to use it, so the
     * inherited listener field stays unused here.
     */
    private LoopVPItemOnClick listener;

    AnalyActivitiesBean(Activity activity) {
        this.activity = activity;
        this.imageManager = new ImageManager(activity);
    }

    @Override
    public List<View> analyData(String response) {
        List<View> viewList = new ArrayList<>();
        NewBanner newBanner = new Gson().fromJson(response, NewBanner.class);
        // A null result at any stage (no parse, no data, no or empty activities) makes the manager
        // treat the response as having no pages.
        if (newBanner == null) {
            return null;
        }

        NewBanner.DataBean dataBean = newBanner.getData();
        if (dataBean == null) {
            return null;
        }

        mDataList = dataBean.getActivities();
        if (mDataList == null || mDataList.size() == 0) {
            return null;
        }

        // Reached only when at least one activity exists; a null fragment here throws.
        fragment.showBannerDialogDemo2();

        for (int i = 0; i < mDataList.size(); i++) {
            viewList.add(createView(i));
        }
        // extendList may call createView again for each index, so every activity can get two
        // separate views.
        return super.extendList(viewList);
    }

    @Override
    public View createView(final int i) {
        final NewBanner.DataBean.ActivitiesBean activitiesBean = mDataList.get(i);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_head, null);
        ImageView headerImageview = (ImageView) view.findViewById(R.id.header_imageview);
        headerImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing, and no tracking event is sent either.
                if (listener != null) {
                    // The link is read from mDataList at tap time, while the name comes from the
                    // bean captured when the view was built.
                    String link = mDataList.get(i).getLINK();
                    String promoName = activitiesBean.getBANNER_NAME();
                    listener.onItemClick(i, promoName, link);

                    // JSONObject.put can throw; a failure to build or send the event is only
                    // printed and does not affect the click handling above.
                    try {
                        JSONObject eventJson = new JSONObject();
                        eventJson.put("广告名称", promoName);
                        ZhugeSDK.getInstance().track(activity, "点击banner", eventJson);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        String picUrl = activitiesBean.getPIC_URL();
        imageManager.loadUrlImage_common(picUrl, headerImageview, R.drawable.new_bg_home);
        return view;
    }

    @Override
    public LoopVPItemOnClick getListener() {
        return listener;
    }

    @Override
    public void setListener(LoopVPItemOnClick listener) {
        this.listener = listener;
    }

}
