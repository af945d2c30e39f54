package com.pelderio.video;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The hand-kept R's fixed ids name the app's resources of the same type and name. */
@RunWith(RobolectricTestRunner.class)
public class RTest {
    @Test
    public void everyFixedIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                assertEquals(type.getSimpleName() + "/" + f.getName(),
                        res.getResourceTypeName(f.getInt(null)) + "/" + res.getResourceEntryName(f.getInt(null)));
            }
        }
    }
}
