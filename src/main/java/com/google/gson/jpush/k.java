package com.google.gson.jpush;

import com.google.gson.Gson;

/**
 * The shaded name of Gson; adapters come from the served Gson it wraps.
 */
public final class k {
    private final Gson gson;

    public k(Gson gson) {
        this.gson = gson;
    }

    public <T> al<T> a(com.google.gson.jpush.a.a<T> typeToken) {
        return al.a(gson.getAdapter(typeToken.token));
    }
}
