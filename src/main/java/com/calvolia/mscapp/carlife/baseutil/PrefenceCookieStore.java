package com.calvolia.mscapp.carlife.baseutil;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * 登录会话的 cookie, 保存在本地(SharedPreferences "CookiePrefsFile"), 重启后仍有效
 */
public class PrefenceCookieStore implements CookieStore {

    private static final String PREFS = "CookiePrefsFile";
    private static final String KEY = "cookies";
    private final SharedPreferences prefs;
    private final BasicCookieStore store = new BasicCookieStore();

    public PrefenceCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            JSONArray all = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < all.length(); i++) {
                JSONObject o = all.getJSONObject(i);
                BasicClientCookie c = new BasicClientCookie(o.getString("name"), o.optString("value"));
                c.setDomain(o.optString("domain", null));
                c.setPath(o.optString("path", "/"));
                if (o.has("domainAttr")) c.setAttribute(ClientCookie.DOMAIN_ATTR, o.getString("domainAttr"));
                if (o.has("expiry")) c.setExpiryDate(new Date(o.getLong("expiry")));
                store.addCookie(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 本地保存的 cookie */
    public CookieStore getCookieStore() {
        return this;
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        store.addCookie(cookie);
        save();
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean any = store.clearExpired(date);
        if (any) save();
        return any;
    }

    @Override
    public synchronized void clear() {
        store.clear();
        save();
    }

    private void save() {
        JSONArray all = new JSONArray();
        try {
            for (Cookie c : store.getCookies()) {
                JSONObject o = new JSONObject();
                o.put("name", c.getName());
                o.put("value", c.getValue());
                o.put("domain", c.getDomain());
                o.put("path", c.getPath());
                if (c instanceof ClientCookie && ((ClientCookie) c).containsAttribute(ClientCookie.DOMAIN_ATTR)) {
                    o.put("domainAttr", ((ClientCookie) c).getAttribute(ClientCookie.DOMAIN_ATTR));
                }
                if (c.getExpiryDate() != null) o.put("expiry", c.getExpiryDate().getTime());
                all.put(o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs.edit().putString(KEY, all.toString()).commit();
    }

    @Override
    public synchronized String toString() {
        return store.getCookies().toString();
    }
}
