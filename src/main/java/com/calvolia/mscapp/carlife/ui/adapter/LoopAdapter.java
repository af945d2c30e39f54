/*
 * Pager adapter for the home-page carousel, with exactly one page per banner in the list and no
 * extra pages. Each page loads its banner image through ImageLoader. A tap passes the position and
 * the banner's URL to an optional listener, unless that URL is "#".
 */
package com.calvolia.mscapp.carlife.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.HomePagerImageCach;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页轮播图的适配器
 */

public class LoopAdapter extends PagerAdapter {
    private static final String TAG = "首页轮播图";

    OnAddClickListener onItemAddClick;

    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        this.onItemAddClick = onItemAddClick;
    }
/**
 * The caller's list is kept by reference, so the page count follows changes to it.
 */
private List<HomePagerImageCach.DataBean> mAdList = new ArrayList<HomePagerImageCach.DataBean>();
    private ArrayList<View> mAdView = new ArrayList<View>();
    private ImageManager mManager = null;
    private Context mContext;
    private ImageLoader mImageLoader;

    public ImageLoader getImageLoader() {
        return this.mImageLoader;
    }

    public LoopAdapter(Context context, List<HomePagerImageCach.DataBean> adList) {
        this.mContext = context;
        this.mAdList = adList;
        mManager = new ImageManager(mContext);
        this.mImageLoader = new ImageLoader(context);
    }
    @Override
    public int getCount() {
        return mAdList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = null;
            // Position is always below getCount, which equals the list size, so it indexes a
            // banner directly.
            final HomePagerImageCach.DataBean image = mAdList.get(position);
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_head, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.header_imageview);
        //广告跳转的点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("轮播图被点击了 :", "位置是" + image.getAdvertiseurl());
                // The URL is read from the list again at click time, while the log line above uses
                // the bean captured when the page was built.
                String listURL = mAdList.get(position).getAdvertiseurl();
                // A URL of exactly "#" is not forwarded, so tapping that banner does nothing. Taps
                // are also ignored while no listener is set.
                if (!"#".equals(listURL)) {
                    if (null != onItemAddClick) {
                        onItemAddClick.onItemClick(position, listURL);
                    }
                }
            }
        });
            String imagePath = image.getAdvetiseimageurl();
            mImageLoader.DisplayImage(imagePath, imageView, false);
            // Views are added to container here, and destroyItem removes them.
            mAdView.add(view);

        // The page view is returned as its own key, matching the identity check in
        // isViewFromObject.
        container.addView(view);

        return view;
    }

    public interface OnAddClickListener{
        void onItemClick(int position, String listURL);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page and drops it from the tracking list, the reverse of instantiateItem.
        container.removeView((View) object);
        mAdView.remove(object);
    }

}
