/*
 * Stand-in for the report module's DeviceConfigure (the maker's module, not served): the device id
 * (QID) and the device values asked by key. Both come from settings, the system properties
 * report.qid and report.<key>; without report.qid the id is the device's ANDROID_ID.
 */
package com.qb.report;

import android.content.Context;
import android.provider.Settings;

public final class DeviceConfigure {
    /** Answers a value asked for with {@link #get}. */
    public interface Callback {
        void onResult(String key, String value);
    }

    private static volatile String qid;

    private DeviceConfigure() {
    }

    /** Takes the device id and the app's version (the module's registration at start). */
    public static void init(Context context) {
        String id = System.getProperty("report.qid");
        qid = id != null ? id : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Properties.getInstance().put("$appVersion", Properties.versionName(context));
    }

    /** The device id, or null until it is known. */
    public static String getQID() {
        return qid;
    }

    /** Hands {@code callback} the device value of {@code key} ("" when unknown). */
    public static void get(String key, Callback callback) {
        callback.onResult(key, System.getProperty("report." + key, ""));
    }
}
