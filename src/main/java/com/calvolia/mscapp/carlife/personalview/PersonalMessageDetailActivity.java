/*
 * Shows a message detail screen whose layout and back icon are injected by xUtils from the class
 * annotations. onCreate registers the screen with ActivityUtil, shows a no-data loading view, and
 * lets the back icon finish it.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.personal_message_detail_activity)
public class PersonalMessageDetailActivity extends Activity {
   @ViewInject(R.id.personal_messagedetail_titleback_iv)
    ImageView backiv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inject sets the content view from @ContentView and fills backiv, so it has to run before
        // the listener is attached.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);
        DialogUtils.LoadingNoData(this,"");
        //返回键
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
