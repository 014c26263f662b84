/*
 * Packs six unrelated tasks into one Runnable that can be posted with two captured objects. The
 * type picks the task and fixes how target and argument are cast. The tasks are: registering a
 * camera with a repository, switching a picture screen from loading to an error message, running a
 * payment and posting its result through a Handler, opening the save-result screen for a captured
 * file, applying composer effect nodes, and initialising a component with a Context. The payment
 * case returns its result only as a Handler message, never by touching views directly.
 */
package androidx.camera.core.impl;

import actions.ReselectPhotoAction;
import actions.RetryAction;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.log.Logger;

import click.ClickHelper;

import com.alipay.sdk.app.PayTask;
import com.qb.camera.module.camera.ui.SavePictureResultActivity;
import com.qb.camera.module.compose.ui.LzpxfPictureActivity;
import com.qb.effect.base.BaseEffectActivity;
import com.qb.effect.base.BaseGLActivity;
import com.qb.effect.ui.BeautyAndStickerActivity;
import com.shuke.qwqpa.R;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.Set;


/** Runs one of several activity tasks, chosen by {@code type}. */
public final class ActivityTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ActivityTaskRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Loop index used only by case 4, declared before the switch so it starts at zero.
        int index = 0;
        switch (this.type) {
            case 0:
                CameraRepository.b((CameraRepository) this.target, (CameraInternal) this.argument);
                return;
            case 1:
                LzpxfPictureActivity lzpxfPictureActivity = (LzpxfPictureActivity) this.target;
                String errorCode = (String) this.argument;
                // Once the activity is finishing it gets no UI updates, and the task does nothing.
                if (!lzpxfPictureActivity.isFinishing()) {
                    lzpxfPictureActivity.getBinding().layoutLoading.setVisibility(View.GONE);
                    lzpxfPictureActivity.getBinding().layoutError.setVisibility(View.VISIBLE);
                    // The error code picks both the message and the action of the again button.
                    // Throttling and any unrecognised code, null included, get a retry action,
                    // while NotFoundFace asks the user to reselect a photo.
                    if ("Throttling".equals(errorCode)) {
                        lzpxfPictureActivity.getBinding().tvError.setText("在线用户较多，请点击重试");
                        ClickHelper.onClick(lzpxfPictureActivity.getBinding().tvAgain, new RetryAction(lzpxfPictureActivity));
                    } else if ("NotFoundFace".equals(errorCode)) {
                        lzpxfPictureActivity.getBinding().tvError.setText("未检测到人像，请重新选择照片");
                        ClickHelper.onClick(lzpxfPictureActivity.getBinding().tvAgain, new ReselectPhotoAction(lzpxfPictureActivity));
                    } else {
                        lzpxfPictureActivity.getBinding().tvError.setText("网络异常，请重试");
                        ClickHelper.onClick(lzpxfPictureActivity.getBinding().tvAgain, new RetryAction(lzpxfPictureActivity));
                    }
                }
                return;
            case 2:
                p5.AlipayHelper alipayHelper = (p5.AlipayHelper) this.target;
                String orderInfo = (String) this.argument;
                Map<String, String> payResult = new PayTask(alipayHelper.activity).payV2(orderInfo, true);
                // The result map from payV2 is not read here. It reaches the helper's handler as
                // the message object, with what set to 1.
                Message message = new Message();
                message.what = 1;
                message.obj = payResult;
                alipayHelper.handler.sendMessage(message);
                return;
            case 3:
                BaseGLActivity baseGLActivity = (BaseGLActivity) this.target;
                File file = (File) this.argument;
                // Throws NullPointerException before any intent is built if the activity is null.
                Objects.requireNonNull(baseGLActivity);
                baseGLActivity.startActivity(SavePictureResultActivity.Companion.createIntent(baseGLActivity, Uri.parse(file.getAbsolutePath())));
                Toast.makeText(baseGLActivity.context, baseGLActivity.getString(R.string.capture_ok), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                BaseEffectActivity beautyAndStickerActivity = (BeautyAndStickerActivity) this.target;
                Set set = (Set) this.argument;
                // Only row 0 of the returned array is used. It is passed to setComposerNodes with
                // null tags and is also joined for the log.
                String[][] nodesAndTags = beautyAndStickerActivity.composerNodeHelper.getNodesAndTags(set);
                beautyAndStickerActivity.effectManager.setComposerNodes(nodesAndTags[0], null);
                StringBuilder stringBuilder = new StringBuilder();
                String[] strArr = nodesAndTags[0];
                int length = strArr.length;
                // Each node is followed by a space, so the nodes {a, b} log as "nodes =a b ".
                while (index < length) {
                    stringBuilder.append(strArr[index]);
                    stringBuilder.append(" ");
                    index++;
                }
                Logger.log("nodes =" + stringBuilder);
                return;
            default:
                ((j7.AppInitializer) this.target).init((Context) this.argument);
                return;
        }
    }
}
