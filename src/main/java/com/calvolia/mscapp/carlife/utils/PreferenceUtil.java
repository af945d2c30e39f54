package com.calvolia.mscapp.carlife.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 应用的本地存储(SharedPreferences "carlife")
 */
public class PreferenceUtil {

    private static final String NAME = "carlife";
    private static PreferenceUtil instance;
    private final SharedPreferences sp;

    private PreferenceUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtil getInstance(Context context) {
        if (instance == null || instance.sp != context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /** 同 getBoolean */
    public boolean isBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /** 保存可序列化对象 */
    public void saveInfo(Context context, String key, Object value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            setString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 读取 saveInfo 保存的对象, 没有时为 null */
    @SuppressWarnings("unchecked")
    public <T> T getInfo(Context context, String key) {
        String s = sp.getString(key, null);
        if (s == null) return null;
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)));
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
