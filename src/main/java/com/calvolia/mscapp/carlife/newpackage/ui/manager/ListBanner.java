/*
 * Builds carousel pages from an in-memory list of BannerBean instead of a JSON string; the string
 * form of analyData always returns null. Each page shows a drawable resource, a URL image, or
 * both, and a tap opens the banner's target activity with its link passed as the "url" extra.
 * Views are built one per item and then passed through extendList like the other page builders.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.BannerBean;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw type: mDataList holds plain objects here, so createView casts each entry to BannerBean.
 */
class ListBanner extends AnalyLoopVPData {

    private ImageManager imageManager;

    private Activity activity;

    ListBanner(Activity activity) {
        this.activity = activity;
        this.imageManager = new ImageManager(activity);
    }

    @Override
    public List<View> analyData(String response) {
        return null;
    }

    List<View> analyData(List<BannerBean> list) {
        List<View> viewList = new ArrayList<>();
        // An empty list gives null, so the manager throws rather than showing an empty carousel.
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        mDataList = list;
        for (int i = 0; i < mDataList.size(); i++) {
            viewList.add(createView(i));
        }
        return super.extendList(viewList);
    }

    @Override
    protected View createView(final int position) {
        final BannerBean bannerBean = (BannerBean) mDataList.get(position);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_head, null);
        ImageView headerImageview = (ImageView) view.findViewById(R.id.header_imageview);
        headerImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banners without a target class ignore taps; no listener is involved for this
                // source.
                if (bannerBean.getTarget() != null) {
                    Intent intent = new Intent(activity, bannerBean.getTarget());
                    intent.putExtra("url", bannerBean.getLink());
                    activity.startActivity(intent);
                }
            }
        });

        String picUrl = bannerBean.getPicurl();

        // -1 means no local resource. When both a resource and a URL are set, the resource is
        // loaded first and the URL load is started afterwards.
        if (bannerBean.getBitmap() != -1) {
            imageManager.loadResImage(bannerBean.getBitmap(), headerImageview);
        }

        if (!TextUtils.isEmpty(picUrl)) {
            imageManager.loadUrlImage_common(picUrl, headerImageview, R.drawable.new_bg_home);
        }

        return view;
    }
}
