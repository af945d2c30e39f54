/*
 * Builds ViewPager pages from a list of banner data entries, inflating one image view per entry at
 * the matching index. Pages are created in instantiateItem and removed in destroyItem. Each page
 * view is returned as its own key and tracked in mAdView while attached. A tap on the image
 * forwards position, banner name and link to the registered listener and sends a Zhuge click event
 * carrying the name.
 */
package com.calvolia.mscapp.carlife.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.NewBannerBean;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoopAdapter3 extends PagerAdapter {

    private static final String TAG = "首页轮播图";
    private List<NewBannerBean.DataBean> mAdList;
    private ArrayList<View> mAdView = new ArrayList<>();
    private ImageManager mManager = null;
    private Intent mIntent;

    /**
     * The listener can be replaced at any time, because click handlers look the field up when
     * tapped.
     */
    public void setOnAddClickListener(OnAddClickListener mItemAddClick) {
        this.onItemAddClick = mItemAddClick;
    }

    OnAddClickListener onItemAddClick;

    public interface OnAddClickListener {
        void onItemClick(int position, String adertName, String url);
    }

    private Context mContext;

    public LoopAdapter3(Context context, List<NewBannerBean.DataBean> mAdList) {
        this.mContext = context;
        this.mAdList = mAdList;
        mManager = new ImageManager(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports no pages, which keeps instantiateItem from indexing into it.
        return mAdList == null ? 0 : mAdList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their own view, matching what instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Drops the destroyed page from mAdView so that the list holds only attached views.
        mAdView.remove(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final NewBannerBean.DataBean image = mAdList.get(position);
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_home_head, null);
        ImageView mAdImageView = (ImageView) item.findViewById(R.id.header_imageview);
        mAdImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored and nothing is tracked.
                if (onItemAddClick != null) {
                    // The link comes from the current list entry at this position, while the name
                    // comes from the entry captured at build time.
                    String url = mAdList.get(position).getLink();
                    String name = image.getBannername();
                    onItemAddClick.onItemClick(position, name, url);
                    try {
                        JSONObject obg = new JSONObject();
                        obg.put("广告名称",name);
                        ZhugeSDK.getInstance().track(mContext, "点击banner", obg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        String imagePath = image.getPicurl();
        mManager.loadUrlImage_common(imagePath, mAdImageView, R.drawable.new_bg_home);
        mAdView.add(item);
        container.addView(item);
        return item;
    }

}
