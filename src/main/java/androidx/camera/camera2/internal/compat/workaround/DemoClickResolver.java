/*
 * Routes three kinds of callbacks through one object that holds a single target: a camera provider
 * function, a resolver for the start of a repeating request, and a demo-list click handler. The
 * first two pass target and the callback argument to static helpers. The click handler opens the
 * picture editor for the tapped demo item.
 */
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

/**
 * One wrapper serves three callback interfaces, and target is cast to a different type in each. An
 * instance only works for the callback whose cast matches what it was built with.
 */
public final class DemoClickResolver implements CallbackToFutureAdapter.Resolver, Function, OnItemClickListener {
    /**
     * Typed as Object because each callback casts it differently; nothing checks its type when the
     * object is built.
     */
    public final Object target;

    public DemoClickResolver(Object target) {
        this.target = target;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Here target must be a Context.
        return ProcessCameraProvider.d((Context) this.target, (CameraX) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Here target must be a WaitForRepeatingRequestStart.
        return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.target, completer);
    }

    @Override // OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ChoosePictureActivity activity = (ChoosePictureActivity) this.target;
        // The clicked position indexes mDemoList directly, so the list must match the adapter's
        // items or get throws IndexOutOfBoundsException.
        DemoItem demoEntity = activity.mDemoList.get(i);
        Intent intent = new Intent(activity, EditPictureActivity.class);
        // This putExtra overload resolves only if DemoItem is a type an Intent can carry,
        // Parcelable or Serializable.
        intent.putExtra("demoEntity", demoEntity);
        // The category code is read at click time, so a later change to mCategoryCode affects the
        // next click.
        intent.putExtra("categoryCode", activity.mCategoryCode);
        // "from" is 0 for this entry point into EditPictureActivity.
        intent.putExtra("from", 0);
        activity.startActivity(intent);
    }
}
