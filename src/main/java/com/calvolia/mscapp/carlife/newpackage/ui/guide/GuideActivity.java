/*
 * Runs a one-screen guide: a ViewPager shows one full-screen image per drawable id in imgIds,
 * backed by AutoPagerAdapter. Tapping any image but the last moves the pager to the next page.
 * Tapping the last image, or the close view, starts NewHomeActivity and finishes this one.
 * onCreate must create list before initView, because initView fills it and the click listeners
 * read its size.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.AutoPagerAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;

    private List<ImageView> list;

    private AutoPagerAdapter adapter;

    /**
     * Drawable resource ids shown as pages, in array order; each needs to be a valid drawable
     * because getDrawable loads it directly.
     */
    private int[] imgIds = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        list = new ArrayList<>();

        initView();
    }

    private void initView() {
        // One MATCH_PARENT params object is shared by every image view built below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
        View close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, NewHomeActivity.class);
                startActivity(intent);
                // finish() takes the guide off the back stack, so pressing back on the home screen
                // does not return here.
                finish();
            }
        });

        for(int imgId: imgIds){
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image is stretched (FIT_XY) to fill the page.
            view.setImageDrawable(getResources().getDrawable(imgId));
            list.add(view);
        }

        adapter = new AutoPagerAdapter(list);
        viewPager.setAdapter(adapter);

        // The loop copies i into the final index so each anonymous listener keeps its own page
        // number.
        for(int i = 0; i < list.size(); i++){
            final int index = i;
            ImageView view = list.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With 3 images, a tap on index 0 goes to page 1, and a tap on index 2
                    // (size-1) opens the home screen like the close view does.
                    if(index == list.size()-1){
                        Intent intent = new Intent(GuideActivity.this, NewHomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else{
                        viewPager.setCurrentItem(index+1);
                    }
                }
            });
        }
    }
}
