package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.NewpackageRoutes;

/** The "more insurance" screen shows the life-insurance products the backend offers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewMallActivityTest {

    @Test
    public void listsTheNonCarProducts() throws Exception {
        freshBackend();
        NewpackageRoutes.Np np = Backend.state().of(NewpackageRoutes.Np.class);
        int before = np.nonCar.size();
        np.addNonCar("家财险", "99", "http://h5.example/home.html");
        final NewMallActivity activity = Robolectric.buildActivity(NewMallActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil("products", () -> grid.getAdapter().getItemCount() == before + 1);
        assertEquals("生活保险", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
