/*
 * Stand-in for Alipay's PayTask (Alipay's SDK is not served). It pays nothing: an order string is
 * answered as not paid (resultStatus 6001, the payer left), an empty one as an order error (4000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The result map of paying {@code orderInfo}: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean noOrder = orderInfo == null || orderInfo.isEmpty();
        result.put("resultStatus", noOrder ? "4000" : "6001");
        result.put("result", "");
        result.put("memo", noOrder ? "no order" : "not paid");
        return result;
    }
}
