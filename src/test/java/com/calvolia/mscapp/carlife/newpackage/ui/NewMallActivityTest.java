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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.HomeRoutes;

/** The "more insurance" screen shows the life-insurance products the backend offers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewMallActivityTest {

    @Test
    public void listsTheNonCarProducts() throws Exception {
        freshBackend();
        List<Map<String, Object>> products = Backend.state().of(HomeRoutes.Home.class).nonCar.get("SC");
        int before = products.size();
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("ACTIVITY_NAME", "随车行李险");
        product.put("LINK", "http://h5.example/luggage.html");
        products.add(product);
        final NewMallActivity activity = Robolectric.buildActivity(NewMallActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil("products", () -> grid.getAdapter().getItemCount() == before + 1);
        assertEquals("生活保险", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
