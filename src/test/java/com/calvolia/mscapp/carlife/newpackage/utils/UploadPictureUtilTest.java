package com.calvolia.mscapp.carlife.newpackage.utils;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

import android.graphics.Bitmap;

import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import backend.NewpackageRoutes;

/** A picture (policy photo) put into the object storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UploadPictureUtilTest {

    @Test
    public void thePictureGoesToTheStorageOverHttps() throws Exception {
        freshBackend();
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "policy.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String plainProxy = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers plain http: only https gets through
        try {
            new UploadPictureUtil("policy", RuntimeEnvironment.getApplication(), false).upPicToAli(png.getAbsolutePath());
            waitUntil("picture stored", () -> !Backend.state().of(NewpackageRoutes.Np.class).objects.isEmpty());
        } finally {
            System.setProperty("http.proxyPort", plainProxy);
        }
    }
}
