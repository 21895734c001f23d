/*
 * Home tab that lists installed user apps and launches cleaning. initViewObservable wires the list
 * and entry buttons, then calls loadApps. loadApps filters the apps on a background executor and
 * hands the list back on the main looper. startClean copies that list into MyApplication. It then
 * either opens TaskManagerActivity or asks for the Android/data tree grant, setting
 * pendingMemoryOn first; onMemoryOn opens the cleaning screen when an EventMermoryON arrives. The
 * uninstall receiver lives from onCreate to onDestroy, and an Event2 reloads the list.
 */
package com.quarono.appmanager.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cache.scan.AppInfoUtils;
import app.cache.scan.SafUtils;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.adapters.AdapterDateListMain;
import com.quarono.appmanager.bean.AppInfo;
import com.quarono.appmanager.bean.Event2;
import com.quarono.appmanager.bean.EventMermoryON;
import com.quarono.appmanager.databinding.FragmentMainTab1Binding;
import com.quarono.appmanager.dialog.UninstallReceiver;
import com.quarono.appmanager.net.AppExecutors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页：已安装应用、一键清理、微信与QQ清理
 */
public class MainTab1Fragment extends BaseFragment322<FragmentMainTab1Binding> {
    private AdapterDateListMain adapter;
    /**
     * Replaced, not mutated, on each load. startClean copies it, so a cleaning run keeps the list
     * as it stood when started.
     */
    private List<AppInfo> userApps = new ArrayList<>();
    private final UninstallReceiver uninstallReceiver = new UninstallReceiver();

    public static MainTab1Fragment newInstance() {
        return new MainTab1Fragment();
    }

    // 卸载广播只投递给代码注册的接收者，随首页注册与注销
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // ACTION_PACKAGE_REMOVED intents carry a package: data URI, so without this scheme the
        // filter would match none of them.
        filter.addDataScheme("package");
        requireContext().registerReceiver(uninstallReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Must stay paired with the onCreate registration, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(uninstallReceiver);
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        return R.layout.fragment_main_tab1;
    }

    @Override
    public void initViewObservable() {
        // Tapping a row opens AppDetailsActivity for that row's AppInfo.
        adapter = new AdapterDateListMain(appInfo -> AppDetailsActivity.startIntent(requireActivity(), appInfo), requireContext());
        viewBinding.appList.setLayoutManager(new LinearLayoutManager(requireContext()));
        viewBinding.appList.setAdapter(adapter);
        viewBinding.cleanEntry.setOnClickListener(v -> startClean());
        // DateWxQQActivity gets 1 from the wechatEntry button and 2 from the qqEntry button.
        viewBinding.wechatEntry.setOnClickListener(v -> DateWxQQActivity.startIntent(requireActivity(), 1));
        viewBinding.qqEntry.setOnClickListener(v -> DateWxQQActivity.startIntent(requireActivity(), 2));
        loadApps();
    }

    // 后台读取已安装的用户应用
    private void loadApps() {
        AppExecutors.runNetworkIO(() -> {
            List<AppInfo> apps = new ArrayList<>();
            for (AppInfo info : AppInfoUtils.getInstalledApps(MyApplication.getInstance())) {
                // Only entries whose userApp flag is set are kept.
                if (info.isUserApp()) {
                    apps.add(info);
                }
            }
            // The field and the adapter are touched only on the main thread, so this update cannot
            // interleave with startClean.
            new Handler(Looper.getMainLooper()).post(() -> {
                userApps = apps;
                adapter.setAppInfos(apps);
            });
        });
    }

    // 一键清理：没有 Android/data 授权时先申请，授权后由 EventMermoryON 打开清理页
    private void startClean() {
        // The copy is stored before the permission check, so it is in place when
        // TaskManagerActivity opens through either path.
        MyApplication.getInstance().selectedApps = new ArrayList<>(userApps);
        // Below Android 8 the check is skipped and cleaning opens at once. The URI string equals
        // SafUtils' tree and is compared as text with each persisted read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !SafUtils.hasPermission(requireContext(),
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
            MyApplication.getInstance().pendingMemoryOn = true;
            ((BaseActivity322<?>) requireActivity()).grantPermissionForProtectedFile();
        } else {
            startActivity(new Intent(requireActivity(), TaskManagerActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemoryOn(EventMermoryON event) {
        startActivity(new Intent(requireActivity(), TaskManagerActivity.class));
    }

    // 卸载应用后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUninstall(Event2 event) {
        loadApps();
    }
}
