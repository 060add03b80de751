/*
 * Maps string keys to URL strings in one shared instance that getInstance creates on first use,
 * without locking.
 */
package com.elrelin.telrotro.utils;

import java.util.HashMap;

public class UrlCache {
    public static UrlCache instance;
    public HashMap<String, String> urls = new HashMap<>();

    public static UrlCache getInstance() {
        if (instance == null) {
            instance = new UrlCache();
        }
        return instance;
    }

    public void clear() {
        urls.clear();
    }

    /**
     * Returns null for an absent key, and containsUrl separates that from a stored null.
     */
    public String getUrl(String key) {
        return urls.get(key);
    }

    public boolean containsUrl(String key) {
        return urls.containsKey(key);
    }

    public void putUrl(String key, String url) {
        urls.put(key, url);
    }
}
