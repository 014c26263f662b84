/*
 * The screens' shared lifecycle: onDestroy undoes what onCreate set up, ending the EventBus
 * registration and clearing the presenter's view. The subscribed flag records whether registration
 * happened, so teardown only unregisters a screen that was registered. Subclasses supply the
 * binding, the presenter and the follow-up setup through the three abstract hooks.
 */
package com.qb.camera.module.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.shuke.qwqpa.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The app's screens: inflates the binding from {@link #getViewBinding()}, attaches the screen to the presenter from
 * {@link #createPresenter()}, registers its {@code @Subscribe} methods with EventBus, then calls
 * {@link #onCreateFollow(Bundle)}.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends AppCompatActivity {
    private VB binding;
    protected P mPresenter;
    private boolean subscribed;

    protected abstract VB getViewBinding();

    protected abstract P createPresenter();

    protected abstract void onCreateFollow(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewBinding runs exactly once, here; getBinding returns null before this point.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // createPresenter must not return null, because onDestroy calls detachView on it without a
        // check.
        mPresenter = createPresenter();
        // A screen that does not implement BaseView gets a presenter that never holds a view.
        if (this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
        if (declaresSubscriber()) {
            EventBus.getDefault().register(this);
            subscribed = true;
        }
        // Runs last, so subclass setup can already use the content view, the presenter and any
        // events it receives.
        onCreateFollow(savedInstanceState);
    }

    public VB getBinding() {
        return binding;
    }

    /** Shows {@code text} in the layout's {@code tvTitle}, or as the window title where there is none. */
    public void setTitleText(String text) {
        TextView title = findViewById(R.id.tvTitle);
        if (title != null) {
            title.setText(text);
        } else {
            setTitle(text);
        }
    }

    /** Granted permissions reach the screen's {@code @AfterPermissionGranted} method; nothing more to do here. */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    protected void onDestroy() {
        // Mirrors onCreate: a screen without subscriber methods was never registered, so it is not
        // unregistered.
        if (subscribed) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.detachView();
        super.onDestroy();
    }

    // EventBus refuses to register a class without @Subscribe methods.
    private boolean declaresSubscriber() {
        // Walks from the concrete class up to, but not including, BaseActivity, because
        // getDeclaredMethods leaves out inherited methods; a @Subscribe method in an intermediate
        // screen class still counts.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
