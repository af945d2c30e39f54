package com.belretra.drive.utils;

import android.content.Context;

import com.belretra.client.ZebraDrive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable objects in files of the app's private storage, one file per key, so the
 * background service reads what the app stored.
 */
public class ObjectStore {
    private static final ObjectStore INSTANCE = new ObjectStore();

    public static ObjectStore getInstance() {
        return INSTANCE;
    }

    /**
     * Null until ZebraDrive is initialised: nothing is stored before that.
     */
    private File fileOf(String key) {
        Context context = ZebraDrive.getInstance().getApplicationContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "zebra_objects");
        dir.mkdirs();
        return new File(dir, key);
    }

    public synchronized Object getObject(String key) {
        File file = fileOf(key);
        if (file == null || !file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e("ObjectStore", e.getMessage(), e);
            return null;
        }
    }

    public synchronized void putObject(String key, Serializable value) {
        File file = fileOf(key);
        if (file == null) {
            return;
        }
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtil.e("ObjectStore", e.getMessage(), e);
        }
    }
}
