/*
 * Hosts one mall fragment. On creation it inflates the layout, puts a NewMallFragment3 into the
 * frame container with a replace transaction, and then calls setState on it. Any exception during
 * this setup is printed and swallowed, so the activity still shows the layout it already set.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.fragment.NewMallFragment3;

public class NewMallActivity extends FragmentActivity{
    private NewMallFragment3 newMallFragment3;
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mall);
        try {
            layout = (FrameLayout) findViewById(R.id.layout);
            if(newMallFragment3 == null){
                newMallFragment3 = new NewMallFragment3();
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.layout, newMallFragment3);
            transaction.commit();
            // commit only schedules the transaction, so setState is called before the replace has
            // actually run.
            newMallFragment3.setState();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
