/* Stand-in for UMeng's share SDK (share-core is not served): UMShareAPI's get and onActivityResult. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** One per application; receives the results of the screens a share flow opens. No share platform is linked here. */
public final class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {}

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** With no share platform linked, no flow waits for a result: it is logged and dropped. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMeng's onActivityResult hands the result to the platform handler; this stub only logs
        // it.
        Log.d("UMShareAPI", "result " + requestCode + "/" + resultCode + ": no share flow waits for it");
    }
}
