/*
 * Runs one of four jobs chosen by the kind code fixed at construction. Kind 0 shows an error state
 * in HairPaintActivity, kind 1 builds a WeChat Open SDK PayReq from a JSON order string, and kind
 * 2 applies an effect name. Any other kind queues a tracking task. The target and argument fields
 * are cast to the types each kind expects, so they must be supplied together, and any throwable
 * leaves run unwrapped.
 */
package app.handlers;

import android.content.Context;
import android.view.View;

import androidx.camera.core.impl.DeferredTaskRunnable;

import click.ClickHelper;

import actions.ReselectPhotoAction;
import actions.RetryAction;

import attribution.AttributionClient;
import attribution.AttributionManager;

import com.qb.camera.module.compose.ui.HairPaintActivity;
import com.qb.effect.base.BaseEffectActivity;
import com.qb.effect.ui.BeautyAndStickerActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import pay.WxPayHelper;

import tracking.TrackExecutors;
import tracking.TrackLog;


public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds the payment job: always kind 1, with the order JSON as argument and the pay helper as
     * target.
     */
    public DispatchRunnable(String orderInfo, WxPayHelper payHelper) {
        this.kind = 1;
        this.argument = orderInfo;
        this.target = payHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (kind) {
                case 0:
                    HairPaintActivity activity = (HairPaintActivity) target;
                    String errorCode = (String) argument;
                    if (!activity.isFinishing()) {
                        activity.getBinding().loadingLayout.setVisibility(View.GONE);
                        activity.getBinding().errorLayout.setVisibility(View.VISIBLE);
                        // Each known error code picks its own tip text and button action; any
                        // other code, including null, falls to the generic branch.
                        if ("Throttling".equals(errorCode)) {
                            activity.getBinding().tvErrorTip
                                    .setText("\u5728\u7ebf\u7528\u6237\u8f83\u591a\uff0c\u8bf7\u70b9\u51fb\u91cd\u8bd5");
                            ClickHelper.onClick(activity.getBinding().tvAgain, new RetryAction(activity));
                        } else if ("NotFoundFace".equals(errorCode)) {
                            activity.getBinding().tvErrorTip
                                    .setText("\u672a\u68c0\u6d4b\u5230\u4eba\u50cf\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u7167\u7247");
                            // Only NotFoundFace wires the button to ReselectPhotoAction; both
                            // other branches use RetryAction.
                            ClickHelper.onClick(activity.getBinding().tvAgain, new ReselectPhotoAction(activity));
                        } else {
                            activity.getBinding().tvErrorTip
                                    .setText("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
                            ClickHelper.onClick(activity.getBinding().tvAgain, new RetryAction(activity));
                        }
                    }
                    return;
                case 1:
                    String orderInfo = (String) argument;
                    WxPayHelper payHelper = (WxPayHelper) target;
                    // A malformed string throws JSONException here, which reaches the caller
                    // unwrapped; missing keys only yield empty strings through optString.
                    JSONObject json = new JSONObject(orderInfo);
                    PayReq req = new PayReq();
                    req.appId = json.optString("appid");
                    req.partnerId = json.optString("partnerid");
                    req.prepayId = json.optString("prepayid");
                    req.nonceStr = json.optString("noncestr");
                    req.timeStamp = json.optString("timestamp");
                    req.packageValue = json.optString("package");
                    req.sign = json.optString("sign");
                    payHelper.api.sendReq(req);
                    return;
                case 2:
                    BaseEffectActivity effectActivity = (BeautyAndStickerActivity) target;
                    String text = (String) argument;
                    // Null text is replaced by an empty string before it reaches setEffect.
                    effectActivity.effectController.setEffect(text == null ? "" : text);
                    return;
                default:
                    // Every kind other than 0, 1 and 2 lands here and expects an AttributionClient
                    // with a Context.
                    AttributionClient client = (AttributionClient) target;
                    Context context = (Context) argument;
                    AttributionManager manager = client.manager;
                    // Fails with NullPointerException when the client has no manager, before any
                    // file is checked.
                    Objects.requireNonNull(manager);
                    // Whether this lock file under filesDir/tracking exists decides which task is
                    // queued.
                    File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "tracking" + File.separator + "qb_tracking_attr_file_lock");
                    boolean debugEnabled = TrackLog.config.debug;
                    if (debugEnabled) {
                        TrackLog.log("QBAttributionClient#checkFile: path {} {} ", file.getAbsolutePath(), Boolean.valueOf(file.exists()));
                    }
                    // Both branches queue work on the tracking executor rather than running it
                    // here; only the task class and its code differ.
                    if (file.exists()) {
                        ((ThreadPoolExecutor) TrackExecutors.get()).execute(new DeferredTaskRunnable(manager, context, 5));
                        return;
                    } else {
                        ((ThreadPoolExecutor) TrackExecutors.get()).execute(new TrackingTask(manager, context, 3));
                        return;
                    }
            }
        } catch (Throwable th) {
            // sneakyThrow itself throws, so this throw is never reached; its RuntimeException
            // return type only satisfies the compiler.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as those from JSONObject) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original object is thrown unchanged.
        throw (T) thrown;
    }
}
