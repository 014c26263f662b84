/*
 * Stand-in for the report module's Properties (the maker's module, not served): the app's id,
 * channel and other values, each the system property report.<key> unless set at start.
 */
package com.qb.report;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Properties {
    private static final Properties INSTANCE = new Properties();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static Properties getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return getProperty("appId", "");
    }

    public String getChannel() {
        return getProperty("channel", "");
    }

    public static String getProperty(String key, String def) {
        String value = INSTANCE.values.get(key);
        return value != null ? value : System.getProperty("report." + key, def);
    }

    void put(String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
