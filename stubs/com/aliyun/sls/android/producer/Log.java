/*
 * Stand-in for Aliyun's log producer Log (aliyun-log-android-sdk is not served): one log, its
 * contents as key/value pairs in the order put.
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, String> getContent() {
        return content;
    }
}
