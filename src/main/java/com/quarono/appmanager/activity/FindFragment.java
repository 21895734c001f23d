/*
 * Supplies fragment_find to BaseFragment322 as a layout id from initContentView rather than an
 * inflated view, with FragmentFindBinding as its binding type.
 */
package com.quarono.appmanager.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.FragmentFindBinding;

/**
 * Fragment with a fixed layout, no ads and no event bus. initViewObservable only calls initData.
 */
public class FindFragment extends BaseFragment322<FragmentFindBinding> {

    @Override
    public boolean isUserADControl() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_find;
    }

    @Override
    public void initViewObservable() {
        initData();
    }


    /**
     * Being final and empty, initData cannot be given work by a subclass; any loading would have
     * to go elsewhere.
     */
    public final void initData() {
    }
}
