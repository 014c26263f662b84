package androidx.camera.camera2.internal.compat.workaround;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qb.camera.module.camera.ui.ChoosePictureActivity;
import com.qb.camera.module.camera.ui.EditPictureActivity;

import entity.DemoItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * One wrapper serves three callback interfaces, and a is cast to a different type in each. An
 * instance only works for the callback whose cast matches what it was built with.
 */
public final class b_2 implements CallbackToFutureAdapter.Resolver, Function, OnItemClickListener {
    public final Object a;

    public b_2(Object obj) {
        this.a = obj;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Here a must be a Context.
        return ProcessCameraProvider.d((Context) this.a, (CameraX) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Here a must be a WaitForRepeatingRequestStart.
        return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.a, completer);
    }

    @Override // OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ChoosePictureActivity activity = (ChoosePictureActivity) this.a;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The clicked position indexes mDemoList directly, so the list must match the adapter's
        // items or get throws IndexOutOfBoundsException.
        Object obj = activity.mDemoList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "mDemoList[position]");
        DemoItem demoEntity = (DemoItem) obj;
        Intent intent = new Intent(activity, EditPictureActivity.class);
        intent.putExtra("demoEntity", demoEntity);
        intent.putExtra("categoryCode", activity.mCategoryCode);
        // "from" is 0 for this entry point into EditPictureActivity.
        intent.putExtra("from", 0);
        activity.startActivity(intent);
    }
}
