/*
 * Supplies the pages of an image ViewPager: setPagerImageList builds one ImageView per PagerImage,
 * starts its image load and tags it with the advertise URL, and the pager then attaches and
 * detaches those same views as pages. Tapping a page shows its stored URL in a Toast. Until
 * setPagerImageList runs, getCount is 0 and the pager has no pages.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.basebean.PagerImage;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;

import java.util.ArrayList;
import java.util.List;

//ViewPager的适配器
@SuppressWarnings("ALL")
public class ScoreShopViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<PagerImage> images;
    /**
     * Page views built once and reused; the pager attaches and detaches them but never gets new
     * instances.
     */
    private List<ImageView> imageViews;
    /**
     * Loop index kept as a field and used only to pick the matching PagerImage for each view's
     * tag.
     */
    private int temp;
    private ScoreShopLoadImageUtil imageUtil;

    public ScoreShopViewPagerAdapter(Context contexts){
        this.context=contexts;
        imageViews=new ArrayList<ImageView>();
        imageUtil=new ScoreShopLoadImageUtil(context);
    }

    /********给viewpager设置图片*************/
    public void setPagerImageList(List<PagerImage> imageList){
        this.images =imageList;
        // Views are appended to imageViews, so calling this twice leaves the first batch in place
        // and adds the second after it.
        for (int i=0;i<images.size();i++){
            temp=i;
            ImageView imageViewItem=new ImageView(context);
            imageViewItem.setScaleType(ImageView.ScaleType.FIT_XY);
            imageUtil.getUrlImageView(imageList.get(i).getAdvetiseImageUrl(),imageViewItem);
            // The advertise URL stored as the tag is what the click handler later shows.
            imageViewItem.setTag(images.get(temp).getAdvertiseUrl());
            imageViews.add(imageViewItem);
        }
        Log.i("tag",imageViews.size()+":imageViews.size()");
    }

    @Override
    public int getCount() {
        // Page count equals the number of built views, so position modulo size always maps back
        // onto a built view.
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a view matches its page
        // only by identity.
        return view==object;
    }

    /**
     * Detaches the page's view from the pager but keeps it in imageViews for the next
     * instantiateItem.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(imageViews.get(position% imageViews.size()));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The click listener is set again each time a page is attached, capturing that position.
        setListener(position, imageViews);
        ViewGroup viewParent=(ViewGroup)imageViews.get(position% imageViews.size()).getParent();
        // A View may have only one parent, so a view still held by another container is removed
        // from it first; adding it otherwise throws IllegalStateException.
        if(viewParent!=null){
            viewParent.removeView(imageViews.get(position% imageViews.size()));
            container.addView(imageViews.get(position% imageViews.size()));
            Log.i("tag",position% imageViews.size()+"==0");
            Log.i("tag",imageViews.get(position% imageViews.size()).getTag()+"==0");
        }else{
            container.addView(imageViews.get(position% imageViews.size()));
            Log.i("tag",position% imageViews.size()+"==1");
            Log.i("tag",imageViews.get(position% imageViews.size()).getTag()+"==0");
        }
        // The returned view is the key later handed to isViewFromObject and destroyItem.
        return imageViews.get(position% imageViews.size());
    }
    /***********给ViewPager上图片设置点击事件********************/
    private void setListener(final int position, final List<ImageView> imageViews) {
        // The captured position is wrapped by the list size, so the Toast shows the tag of the
        // view that was tapped.
        imageViews.get(position% imageViews.size()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,imageViews.get(position% imageViews.size()).getTag().toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
