/*
 * Shows a swipeable welcome screen of three full-screen images in a ViewPager, and opens
 * NewHomeActivity when the last page is tapped.
 */
package com.calvolia.mscapp.carlife.activity;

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

public class WelcomeActivity extends BaseActivity {
	private ViewPager viewPager;
	
	private List<ImageView> list;
	private int[] imgIds = {R.drawable.welcome_img_one, R.drawable.welcome_img_two, R.drawable.welcome_img_three};
	private AutoPagerAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);

		list = new ArrayList<ImageView>();
		initView();
	}

	private void initView() {
		// One params object is shared by all three pages, so each image fills the pager in both
		// directions.
		LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);

		ImageView imageView1 = new ImageView(this);
		imageView1.setLayoutParams(params);
		// FIT_XY stretches each image to the page size, ignoring its aspect ratio.
		imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView1.setImageDrawable(getResources().getDrawable(R.drawable.new_welcome_img_one));

		ImageView imageView2 = new ImageView(this);
		imageView2.setLayoutParams(params);
		imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView2.setImageDrawable(getResources().getDrawable(R.drawable.welcome_img_two));

		ImageView imageView3 = new ImageView(this);
		imageView3.setLayoutParams(params);
		imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView3.setImageDrawable(getResources().getDrawable(R.drawable.welcome_img_three));

		list.add(imageView1);
		list.add(imageView2);
		list.add(imageView3);

		adapter = new AutoPagerAdapter(list);

		viewPager.setAdapter(adapter);


		// Only the last page gets a click listener, so the user must swipe through to it before
		// leaving.
		for (int i = 0; i < list.size(); i++) {
			if (i == list.size() - 1) {
				ImageView imageView = list.get(i);
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(WelcomeActivity.this, NewHomeActivity.class);
						startActivity(intent);
				        // Finishing removes the welcome screen from the back stack, so Back from
				        // the home screen does not return here.
				        finish();
					}
				});
			}
		}
	}
}
