/*
 * Packs a deferred task into a Runnable: the constructor stores a receiver, an argument and a
 * kind, and run switches on the kind, casts both and does one job. Kinds 0 and 1 forward to camera
 * helpers, 2 updates an info view and 3 shows a compose screen's failure state. Kind 4 checks a
 * capture before processing it, and 5 and the default branch send attribution requests. The
 * default branch schedules a new instance of kind 6 on the request's handler, which lands in the
 * default branch again, until an attempt yields a result. The request's finished flag then stops
 * further attempts.
 */
package androidx.camera.core.impl;

import actions.ReselectPhotoAction;
import actions.RetryAction;

import analytics.CommonInfo;
import analytics.LogReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.log.Logger;

import attribution.AttributionClient;
import attribution.AttributionRequest;
import attribution.OaidCallback;

import capture.CaptureResult;

import click.ClickHelper;

import com.aliyun.sls.android.producer.Log;
import com.qb.camera.module.compose.ui.ComposePictureActivity;
import com.qb.effect.ui.BeautyAndStickerActivity;
import com.qb.report.DeviceConfigure;
import com.qb.report.Properties;
import com.shuke.qwqpa.R;

import common.AppUtils;

import http.HttpRequester;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import listeners.CaptureProcessListener;

import org.json.JSONObject;

import presenters.InfoPresenter;

import refs.ObjectHolder;

import tasks.CaptureProcessTask;

import tip.Toaster;

import tracking.TrackLog;

import views.InfoView;

/**
 * All three fields are final and set once, so an instance always runs the same task; retries build
 * a new instance rather than reusing this one.
 */
public final class DeferredTaskRunnable implements Runnable {

    public final Object argument;
    public final int kind;
    public final Object target;

    /** kind picks the branch in run. */
    public DeferredTaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // The kind selects the deferred task; target is its receiver and argument its argument.
    @Override
    public final void run() {
        // The kind is never checked against the runtime types of target and argument, so a
        // mismatched pair fails with ClassCastException at the first cast of its branch.
        switch (this.kind) {
            case 0:
                DeferrableSurface.a((DeferrableSurface) this.target, (String) this.argument);
                return;
            case 1:
                LiveDataObservable.c((LiveDataObservable) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            case 2:
                InfoPresenter presenter = (InfoPresenter) this.target;
                ObjectHolder info = (ObjectHolder) this.argument;
                // The view is fetched again before each call and checked for null both times, so a
                // detached view skips that step instead of failing.
                InfoView infoView = (InfoView) presenter.getView();
                if (infoView != null) {
                    // The finish callback runs before showInfo, so a view sees the request end
                    // before it receives the text.
                    infoView.onRequestFinished();
                }
                InfoView infoView2 = (InfoView) presenter.getView();
                if (infoView2 != null) {
                    // element is cast to String, so the holder must carry a String or null; a null
                    // goes to showInfo unchanged.
                    infoView2.showInfo((String) info.element);
                    return;
                }
                return;
            case 3:
                ComposePictureActivity composePictureActivity = (ComposePictureActivity) this.target;
                String errorCode = (String) this.argument;
                // Nothing is touched once the activity is finishing. Otherwise the loading layout
                // is hidden and the failure layout shown.
                if (!composePictureActivity.isFinishing()) {
                    // The two layouts are switched before the message is chosen, so every error
                    // code shows the failure layout.
                    composePictureActivity.getBinding().loadingLayout.setVisibility(View.GONE);
                    composePictureActivity.getBinding().failLayout.setVisibility(View.VISIBLE);
                    // The constant is on the left, so a null code compares false and falls through
                    // to the generic network message.
                    if ("Throttling".equals(errorCode)) {
                        // Each branch sets the message and the button's action together:
                        // Throttling retries, NotFoundFace reselects a photo, and any other code
                        // retries.
                        composePictureActivity.getBinding().tvFailMessage.setText("在线用户较多，请点击重试");
                        ClickHelper.onClick(composePictureActivity.getBinding().tvAgain, new RetryAction(composePictureActivity));
                        return;
                    }
                    if ("NotFoundFace".equals(errorCode)) {
                        composePictureActivity.getBinding().tvFailMessage.setText("未检测到人像，请重新选择照片");
                        ClickHelper.onClick(composePictureActivity.getBinding().tvAgain, new ReselectPhotoAction(composePictureActivity));
                        return;
                    }
                    // For example, a code of "Timeout" matches neither constant and lands here,
                    // showing the network message with a retry button.
                    composePictureActivity.getBinding().tvFailMessage.setText("网络异常，请重试");
                    ClickHelper.onClick(composePictureActivity.getBinding().tvAgain, new RetryAction(composePictureActivity));
                    return;
                }
                return;
            case 4:
                // Here target is the capture and argument is the activity, so the screen that
                // receives the outcome comes in as the argument for this kind.
                CaptureResult captureResult = (CaptureResult) this.target;
                BeautyAndStickerActivity beautyAndStickerActivity = (BeautyAndStickerActivity) this.argument;
                // A capture with zero width, zero height or no data counts as failed; processing
                // needs all three present.
                boolean captureFailed = captureResult.width == 0 || captureResult.height == 0 || captureResult.data == null;
                // For example, a 1080 by 0 capture fails on the height check even though its data
                // is present, so only the toast is shown.
                if (!captureFailed) {
                    Logger.log("takePic return success");
                    // Only a complete capture is handed to the processing task, whose listener
                    // reports back to the activity.
                    new CaptureProcessTask(new CaptureProcessListener(beautyAndStickerActivity)).execute(new CaptureResult[]{captureResult});
                    return;
                } else {
                    // getString resolves the message through the activity, so it follows the
                    // activity's current resources.
                    Toaster.show(beautyAndStickerActivity.getString(R.string.capture_fail));
                    return;
                }
            case 5:
                AttributionClient attributionClient = (AttributionClient) this.target;
                Context context = (Context) this.argument;
                // Wait until the device id is available, then for the oaid lookup to finish.
                while (TextUtils.isEmpty(DeviceConfigure.getQID())) {
                    // An interrupt is ignored, so this keeps polling every 200 ms with no upper
                    // limit and blocks the running thread until a device id exists.
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException ignored) {
                    }
                }
                // A count of one means a single countDown releases the await below.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // The latch goes to the oaid callback, and the await below has no timeout, so this
                // thread stays blocked until the latch is counted down or the thread is
                // interrupted.
                DeviceConfigure.get("oaid", new OaidCallback(countDownLatch));
                try {
                    // If interrupted, the wait ends early and the request is sent anyway.
                    countDownLatch.await();
                } catch (InterruptedException ignored) {
                }
                try {
                    // These are read after both waits; the loop above ensured the device id was
                    // non-empty when it last checked.
                    String appId = Properties.getInstance().getAppId();
                    String qID = DeviceConfigure.getQID();
                    HttpRequester httpRequester = new HttpRequester();
                    HttpRequester.DefaultRequest request = new HttpRequester.DefaultRequest();
                    request.url = attributionClient.url;
                    // This request carries a JSON body, unlike the default branch, which sends its
                    // values as URL parameters with method 0.
                    request.method = 1;
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("event", "startup");
                    jSONObject.put("appId", appId);
                    jSONObject.put("smDid", qID);
                    jSONObject.put("ipv6", AppUtils.getIpv6());
                    String requestBody = jSONObject.toString();
                    // getBytes without a charset encodes with the platform default.
                    request.body = requestBody.getBytes();
                    HttpRequester.Response response = httpRequester.execute(request);
                    // The whole body is read into a string before the debug check, so it is
                    // consumed whether or not anything is logged.
                    String responseBody = response.body().string();
                    if (TrackLog.config.debug) {
                        TrackLog.log("QBAttributionClient#run: url {}", request.url);
                        StringBuilder sb = new StringBuilder();
                        // The headers are read back from the request object after execute returns.
                        Map<String, String> map = request.headers;
                        // Headers may be unset; a null map logs an empty header block.
                        if (map != null) {
                            for (String key : map.keySet()) {
                                sb.append(key);
                                sb.append(":");
                                sb.append(map.get(key));
                                sb.append("\n");
                            }
                        }
                        TrackLog.log("QBAttributionClient#run: headers\n{}", sb.toString());
                        TrackLog.log("QBAttributionClient#run: reqBody\n{}", requestBody);
                        TrackLog.log("QBAttributionClient#run: response {}", responseBody);
                    }
                    // The status code is reported whatever its value, so failed requests are
                    // logged too; only an exception skips the report.
                    int code = response.code;
                    // CommonInfo.Provider is a Kotlin object, so Java calls its get through
                    // INSTANCE; the log gets the shared fields before the action and label are
                    // added.
                    Log log = LogReporter.createLog(CommonInfo.Provider.INSTANCE.get(context));
                    log.putContent("action", "cs_startup_status");
                    // For example, a 503 response is reported with the label "503"; the response
                    // body is not included.
                    log.putContent("label", String.valueOf(code));
                    LogReporter.send(context, log);
                    return;
                } catch (Exception e) {
                    // Any exception, from building the body through sending the report, is printed
                    // and ends this task; kind 5 schedules no retry.
                    e.printStackTrace();
                    return;
                }
            default:
                AttributionRequest attributionRequest = (AttributionRequest) this.target;
                Context context2 = (Context) this.argument;
                // Taken before the request, so the elapsed time below covers the whole attempt,
                // network time included.
                long startTimeMillis = System.currentTimeMillis();
                // Counted before the request, so the first attempt logs as 1.
                attributionRequest.attemptCount++;
                // Starts null so that only the path with status 200 and a data object can produce
                // a result.
                AttributionRequest.Result result = null;
                try {
                    // The four values are read again on every attempt, so a device id that appears
                    // between attempts is picked up by the next one.
                    String appId2 = Properties.getInstance().getAppId();
                    // This branch does not wait for a device id, unlike kind 5; whatever getQID
                    // returns at this moment is sent.
                    String qID2 = DeviceConfigure.getQID();
                    String property = Properties.getProperty("$appVersion", "");
                    String channel = Properties.getInstance().getChannel();
                    HttpRequester httpRequester2 = new HttpRequester();
                    HttpRequester.DefaultRequest request2 = new HttpRequester.DefaultRequest();
                    request2.url = attributionRequest.baseUrl + "?appId=" + appId2 + "&smDid=" + qID2 + "&appVersion=" + property + "&channel=" + channel;
                    request2.method = 0;
                    HttpRequester.Response response2 = httpRequester2.execute(request2);
                    String responseBody2 = response2.body().string();
                    if (TrackLog.config.debug) {
                        TrackLog.log("QBAttributionRequest#run: 第{}次 url {}", attributionRequest.attemptCount, request2.url);
                        TrackLog.log("QBAttributionRequest#run: 第{}次 response {}", attributionRequest.attemptCount, responseBody2);
                    }
                    // A result exists only on status 200 with a "data" object; otherwise it stays
                    // null and a retry is scheduled below.
                    if (response2.code == 200) {
                        // optJSONObject yields null when "data" is missing or is not an object, so
                        // such a body gives no result even with status 200.
                        JSONObject data = new JSONObject(responseBody2).optJSONObject("data");
                        if (data != null) {
                            result = new AttributionRequest.Result();
                            // A missing realPlatform becomes an empty string, which counts as not
                            // from an ad.
                            result.realPlatform = data.optString("realPlatform", "");
                        }
                    }
                } catch (Exception ignored) {
                    // Any exception, including a body that is not JSON, is treated like a response
                    // without data.
                    result = null;
                }
                // Once an attempt has succeeded, later attempts end here without reporting or
                // retrying.
                if (!attributionRequest.finished.get()) {
                    if (result != null) {
                        attributionRequest.finished.set(true);
                        // Setting the flag and clearing pending callbacks stops queued retries
                        // from running after a result is reported.
                        attributionRequest.handler.removeCallbacksAndMessages(null);
                        // Ad-attributed only when realPlatform is non-empty and not "zr"; both an
                        // empty value and "zr" report as "zr".
                        boolean fromAd = !TextUtils.isEmpty(result.realPlatform) && !"zr".equals(result.realPlatform);
                        if (fromAd) {
                            // The second argument carries the ad decision; the third is false on
                            // both paths.
                            attributionRequest.onAttributed(context2, true, false);
                            // The event is reported after onAttributed, with the label "ad" or
                            // "zr" and no extra fields.
                            LogReporter.reportEvent(context2, "client_attributed_http", "ad", null);
                            return;
                        } else {
                            attributionRequest.onAttributed(context2, false, false);
                            LogReporter.reportEvent(context2, "client_attributed_http", "zr", null);
                            return;
                        }
                    }
                    // No result yet: retry, keeping at least one second between attempts.
                    long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                    // Example: an attempt taking 300 ms is retried after 700 ms; one taking 1000
                    // ms or more is retried at once.
                    if (elapsedMillis < 1000L) {
                        // The retry is a new runnable of kind 6, which matches no case and reruns
                        // this default branch with the same request and context. No attempt limit
                        // is checked, so retries go on while results stay null.
                        attributionRequest.handler.postDelayed(new DeferredTaskRunnable(attributionRequest, context2, 6), 1000L - elapsedMillis);
                        return;
                    } else {
                        // post still queues the retry behind pending handler messages instead of
                        // running it inline.
                        attributionRequest.handler.post(new DeferredTaskRunnable(attributionRequest, context2, 6));
                        return;
                    }
                }
                // Reached only when finished was already set; this attempt's result, if any, is
                // dropped.
                return;
        }
    }
}
