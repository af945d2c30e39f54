package com.calvolia.mscapp.carlife.personalview;

import com.calvolia.mscapp.carlife.R;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * The "Mine" entry of the old home screen. It is the personal centre under the name that screen
 * opens, so both names open the same hub (the layout is named again because ViewUtils reads it
 * from the class itself).
 */
@ContentView(R.layout.personal_center_activity)
public class MyActivity extends PersonalCenterActivity {
}
