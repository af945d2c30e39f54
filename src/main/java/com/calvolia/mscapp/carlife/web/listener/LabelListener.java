package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for URL handlers. Each subclass registers keys in its constructor and sets activity
 * itself.
 */
public abstract class LabelListener {

    /**
     * A key containing "&" means every part must appear in the URL. The list is returned live, not
     * copied.
     */
    private final List<String> lable = new ArrayList<>();

    /**
     * Stays null in subclasses that never assign it, such as InterceptListener.
     */
    protected Activity activity;


    public abstract void response(String url);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onOkHttpSuccess(String actionName, String result);

    public List<String> getLable() {
        return lable;
    }

    void addKey(String key) {
        getLable().add(key);
    }

    /**
     * The value after "bindCarSource=" (in exactly this case), up to the next "&":
     * "...goBindCar?bindCarSource=abc&t=1" gives "abc". Empty when the URL has none.
     */
    static String bindCarSource(String url) {
        String[] parts = url.split("bindCarSource=");
        return parts.length > 1 ? parts[1].split("&")[0] : "";
    }


}
