package com.quarono.appmanager.activity;

import androidx.databinding.ViewDataBinding;

/**
 * BaseFragment322 with the plain hook names.
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends BaseFragment322<VB> {

    //是否需要用EventBus
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean useEv32entBus() {
        return useEventBus();
    }

    @Override
    public void initViewObser32vable() {
        initViewObservable();
    }

    // 初始化观察
    public abstract void initViewObservable();
}
