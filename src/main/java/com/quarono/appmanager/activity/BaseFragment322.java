/*
 * Base fragment that inflates its data-binding layout once and reuses that root view each time the
 * fragment's view is recreated. It creates an optional ad control, registers with EventBus when
 * asked, and runs initBundle, initData and initViewObservable each time a view is created.
 * onDestroy releases the ad control, the EventBus registration and the progress dialog.
 */
package com.quarono.appmanager.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import ads.AdControl;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment322<V extends ViewDataBinding> extends Fragment {
    /**
     * Kept for the whole life of the fragment, so later view creations return the same view tree.
     */
    public View rootView;
    public Context context;

    public AdControl adControl;

    public V viewBinding;

    private ProgressDialog loadingDialog;

    //是否需要用EventBus
    public boolean useEventBus() {
        return false;
    }

    //是否需要广告功能
    public boolean isUserADControl() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a view already exists it is detached from its old parent, so it can be attached
        // again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
            viewBinding = DataBindingUtil.bind(rootView);
            // Like the binding, the ad control is created only on the first view creation.
            if (isUserADControl()) {
                adControl = new AdControl();
            }
        }
        if (useEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        context = getContext();
        // This is the same view as rootView, because the binding was made from it.
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs every time a view is created, even when the view was reused, so subclass setup in
        // these hooks can run more than once.
        super.onViewCreated(view, savedInstanceState);
        //执行 bundle 逻辑
        initBundle(savedInstanceState);
        initData();
        initViewObservable();
    }

    public void initBundle(Bundle bundle) {
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);

    // 初始化具体数据
    public void initData() {

    }

    // 初始化观察
    public abstract void initViewObservable();

    @Override
    public void onDestroy() {
        // Releasing in onDestroy rather than onDestroyView keeps EventBus and ads alive while the
        // reused view is detached.
        super.onDestroy();
        destroyProgress();
        if (adControl != null) {
            adControl.destroy();
            adControl = null;
        }
        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void destroyProgress() {
        hideProgress();
        loadingDialog = null;
    }

    public void hideProgress() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public synchronized void showProgress(String title, String message, boolean cancelable) {
        if (loadingDialog == null) {
            // Built from rootView's context, so onCreateView must have run first.
            loadingDialog = new ProgressDialog(rootView.getContext());
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showProgress() {
        // Unlike the activity's version, this default dialog can be cancelled by the user.
        this.showProgress("", "加载中...", true);
    }
}
