/*
 * A cache-cleaning screen. It takes the apps selected in MyApplication (minus this app), scans
 * each one's cache size on a background executor, and stores the sizes in the shared
 * MyApplication.fileSizes map. Scan progress reaches the UI through Event3 on EventBus, and other
 * worker-thread UI changes are posted through fresh main-looper Handlers. Toggling list items
 * recomputes the selected byte total in number. killProcess shows a progress dialog and deletes
 * each selected app's cache folder in the background, Event4 lowers the displayed remaining size,
 * and a success dialog then offers a rescan or exit. The static FileUtils.cancelDelete is set when
 * the progress dialog is cancelled and reset on rescan, finish and destroy.
 */
package com.quarono.appmanager.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cache.scan.CacheScanner;
import app.cache.scan.SafUtils;
import app.listener.StringCallback;
import app.util.FileUtils;
import app.util.MemoryUtils;
import app.util.ToastUtils;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.adapters.TaskManagerAdapter;
import com.quarono.appmanager.bean.AppInfo;
import com.quarono.appmanager.bean.Event3;
import com.quarono.appmanager.bean.Event4;
import com.quarono.appmanager.databinding.ActivityTaskManagerBinding;
import com.quarono.appmanager.dialog.DialogCacheClear;
import com.quarono.appmanager.dialog.DialogCacheClearSuccess;
import com.quarono.appmanager.net.AppExecutors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TaskManagerActivity extends BaseActivity322<ActivityTaskManagerBinding> {

    /**
     * Created in initParam before fillData runs, because scanTaskCaches calls it on the worker
     * thread.
     */
    public CacheScanner cacheScanner;
    private TaskManagerAdapter adapter;
    /**
     * Replaced by a new list on each scan from the worker thread, and read by main-thread
     * handlers, the adapter callbacks and killProcess.
     */
    private List<AppInfo> userTaskInfos = new ArrayList<>();
    public DialogCacheClear dialogCacheClear;
    public DialogCacheClearSuccess dialogCacheClearSuccess;
    /**
     * The cleanable byte count. setNumberAll sets it to the full total, setNumber sets it to the
     * checked total, and onFileDeleted lowers it as files go.
     */
    private long number = 0;

    private long totalAvailMem;
    private int runningProcessCount;

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_manager;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static flag so a cancel on this screen does not carry over into later
        // deletions.
        FileUtils.cancelDelete = false;
    }

    private void scanTaskCaches() {
        try {
            userTaskInfos = new ArrayList<>();
            for (AppInfo info : MyApplication.getInstance().selectedApps) {
                // This app's own package is left out, and every other app starts checked, so the
                // first total covers all scanned apps.
                if (!info.getPackname().equals(getPackageName())) {
                    info.setChecked(true);
                    userTaskInfos.add(info);
                }
            }

            // With nothing to scan, the memory text is shown and the list is hidden; the method
            // returns before any scanning or totals.
            if (userTaskInfos.size() == 0) {
                //没有可扫描的应用
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        try {
                            viewBinding.countText.setVisibility(View.GONE);
                            viewBinding.memoryText.setVisibility(View.VISIBLE);

                            viewBinding.taskRecycler.setVisibility(View.INVISIBLE);
                            viewBinding.listContainer.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.sendEmptyMessage(1);
                return;
            }

            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    try {
                        viewBinding.countText.setText("共" + userTaskInfos.size() + "个应用，正在扫描第0个");
                        adapter.setApps(userTaskInfos);
                        viewBinding.titleView.setText("一键清理");

                        viewBinding.listContainer.setVisibility(View.VISIBLE);
                        viewBinding.taskRecycler.setVisibility(View.VISIBLE);
                        viewBinding.memoryText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.sendEmptyMessage(1);


            for (int i = 0; i < userTaskInfos.size(); i++) {
                // Each package gets a null entry before scanning. Readers skip nulls, so an app
                // whose size is never filled in counts as zero.
                MyApplication.getInstance().fileSizes.put(userTaskInfos.get(i).getPackname(), null);
                // A result of -1 stops the loop. The list is shown with the count hidden, and
                // setNumberAll is not called, so totals stay unset.
                if (cacheScanner.scanCache(userTaskInfos.get(i).getPackname(), 1, TaskManagerActivity.this) == -1) {
                    //扫描失败，停止扫描
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            try {
                                viewBinding.titleView.setText("一键清理");
                                viewBinding.listContainer.setVisibility(View.VISIBLE);
                                viewBinding.taskRecycler.setVisibility(View.VISIBLE);
                                viewBinding.memoryText.setVisibility(View.GONE);
                                viewBinding.countText.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.sendEmptyMessage(1);
                    return;
                } else {
                    // i is zero-based, so i + 1 apps are scanned: after the first the counter text
                    // reads 第1个.
                    EventBus.getDefault().post(new Event3(userTaskInfos.get(i).getPackname(), i + 1));
                }
            }

            // Below API 26, when not finishing, the totals are set and the whole list is redrawn.
            // Otherwise, including a finishing activity below API 26, only the totals are set, and
            // rows rely on onScanProgress updates.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !isFinishing()) {
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        try {
                            setNumberAll();
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.sendEmptyMessage(1);
            } else {
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        try {
                            setNumberAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }.sendEmptyMessage(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillData() {
        FileUtils.cancelDelete = false;

        // A fresh map for each scan keeps sizes from an earlier run out of the new totals; other
        // classes reach it through MyApplication.
        MyApplication.getInstance().fileSizes = new HashMap<>();

        viewBinding.taskRecycler.setVisibility(View.INVISIBLE);
        viewBinding.listContainer.setVisibility(View.GONE);
        viewBinding.memoryText.setVisibility(View.GONE);
        // number is reset here, and setNumberAll only assigns it when the total is positive, so an
        // empty result leaves it at 0.
        number = 0;
        viewBinding.countText.setVisibility(View.VISIBLE);

        // The scan runs off the main thread; this method returns right after hiding the list and
        // showing the count text.
        AppExecutors.runNetworkIO(() -> scanTaskCaches());
    }

    private void clearCaches(List<AppInfo> userFileInfos) {

        for (int index = 0; index < userFileInfos.size(); index++) {
            if (MyApplication.getInstance().fileSizes.size() > 0) {
                if (MyApplication.getInstance().fileSizes.get(userFileInfos.get(index).getPackname()) != null) {
                    try {
                        // Only apps whose recorded size is positive are deleted; null and zero
                        // entries are skipped.
                        if (MyApplication.getInstance().fileSizes.get(userFileInfos.get(index).getPackname()) > 0) {
                            // The path is built from the package name under primary external
                            // storage, for example Android/data/<package>/cache/.
                            String path = "/storage/emulated/0/Android/data/" + userFileInfos.get(index).getPackname() + "/cache/";

                            // On API 26 and above, deletion goes through a document-tree URI made
                            // from the path; older versions delete the path directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                FileUtils.deleteDocumentTree(SafUtils.pathToUri(path), TaskManagerActivity.this);
                            } else {
                                FileUtils.deleteDirectory(path, TaskManagerActivity.this);
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one app dismisses the progress dialog, but the loop goes on
                        // to the remaining apps and the success dialog still follows.
                        if (dialogCacheClear != null)
                            dialogCacheClear.dismiss();
                        e.printStackTrace();
                    }
                }
            }
        }

        // This is posted once after the loop, whether or not deletions failed; the isFinishing
        // check keeps the dialog from showing after a cancel has finished the activity.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (!isFinishing()) {
                    try {
                        if (dialogCacheClear != null)
                            dialogCacheClear.dismiss();

                        dialogCacheClearSuccess = DialogCacheClearSuccess.newInstance();
                        dialogCacheClearSuccess.setListener(new StringCallback() {
                            @Override
                            public void onResult(String value) {
                                // A value of 0 from the success dialog starts a full rescan; any
                                // other value closes the screen.
                                if (value.equals("0")) {
                                    fillData();
                                } else {
                                    finish();
                                }
                            }

                        });
                        dialogCacheClearSuccess.show(getSupportFragmentManager(), "DialogCacheClearSuccess");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.sendEmptyMessage(1);

    }

    private void initDate() {
        // Reads available memory and the running-process count into fields; the total-memory
        // result is not stored.
        totalAvailMem = MemoryUtils.getAvailableMemory(this);
        MemoryUtils.getTotalMemory();
        runningProcessCount = MemoryUtils.getRunningProcessCount(this);
    }

    private void setNumberAll() {
        long allSize = 0;
        // Sums the recorded sizes of all scanned apps, whether checked or not; because the scan
        // checks every app, this starts out equal to the checked total.
        for (int i = 0; i < userTaskInfos.size(); i++) {
            if (MyApplication.getInstance().fileSizes.size() > 0) {
                if (MyApplication.getInstance().fileSizes.get(userTaskInfos.get(i).getPackname()) != null) {
                    long size = MyApplication.getInstance().fileSizes.get(userTaskInfos.get(i).getPackname());
                    allSize += size;
                }
            }
        }

        if (allSize > 0) {
            String zize = (allSize) + "B";
            // Totals up to 1000 are shown as raw bytes, such as 800 as 800B; larger values use
            // Android's formatter to choose the unit.
            if (allSize > 1000) {
                zize = Formatter.formatFileSize(getApplicationContext(), allSize);
            }

            number = allSize;

            viewBinding.countText.setText("共" + userTaskInfos.size() + "个应用，可清理" + zize);
            viewBinding.titleView.setText("一键清理(" + zize + ")");
        } else {
            viewBinding.countText.setText("共" + userTaskInfos.size() + "个应用，可清理0M");
            viewBinding.titleView.setText("一键清理");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the cancel flag is clear for whatever screen follows.
        FileUtils.cancelDelete = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanProgress(Event3 event) {
        try {
            String string = event.packageName;
            int position = event.tag;
            if (string != null) {
                // Redraws only the row for the package that was just scanned, using the size
                // stored in fileSizes.
                adapter.notifyItemByPackage(string);
            }

            viewBinding.countText.setText("共" + userTaskInfos.size() + "个应用，正在扫描第" + position + "个");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        // Must be created before the fillData call at the end of this method, which starts the
        // background scan that uses it.
        cacheScanner = new CacheScanner();

        setTitle322("内存清理");
        adapter = new TaskManagerAdapter(new TaskManagerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(AppInfo app, int position) {
                // The item's checked state is flipped first. setNumber ignores its arguments and
                // rebuilds the total from each item's isChecked.
                if (!app.getPackname().equals(getPackageName())) {
                    if (app.isChecked()) {
                        adapter.setItemChecked(position, false);
                        setNumber(app.getPackname(), false);
                    } else {
                        adapter.setItemChecked(position, true);
                        setNumber(app.getPackname(), true);
                    }
                }
            }
        }, this);
        viewBinding.taskRecycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.taskRecycler.setAdapter(adapter);

        fillData();
    }

    public void killProcess(View v) {

        // On API 26 and above, cleaning goes ahead only if access to the Android/data document
        // tree was granted; without it, the completion toast shows and nothing is deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //存在 content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata
            if (SafUtils.hasPermission(this, "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                //申请过Android/data权限
            } else {
                ToastUtils.showShortToast(this, "清理完成~");
                return;
            }
        } else {
            // Below API 26, an empty scan list ends here with the same completion toast.
            if (userTaskInfos.size() == 0) {
                ToastUtils.showShortToast(this, "清理完成~");
                return;
            }
        }


        // The selection is taken from the checked flags at tap time, and deletion works on this
        // snapshot.
        List<AppInfo> selectedApps = new ArrayList<>();
        for (AppInfo app : userTaskInfos) {
            if (app.isChecked()) {
                selectedApps.add(app);
            }
        }

        if (selectedApps.size() == 0) {
            ToastUtils.showShortToast(this, "请选择文件");
            return;
        }

        try {

            // number is the checked total from setNumber, or the full total from setNumberAll if
            // nothing was toggled; zero means there is nothing to delete.
            if (number > 0) {
                String zize = (number) + "B";
                if (number > 1000) {
                    zize = Formatter.formatFileSize(getApplicationContext(), number);
                }

                dialogCacheClear = DialogCacheClear.newInstance();
                dialogCacheClear.setListenerAndMessage(new StringCallback() {
                    @Override
                    public void onResult(String value) {
                        if (value.equals("2")) {
                            // Choice 2 sets the static cancel flag and finishes after 500 ms;
                            // clearCaches is already running and keeps its loop.
                            FileUtils.cancelDelete = true;
                            new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(@NonNull Message msg) {
                                    super.handleMessage(msg);
                                    finish();
                                }
                            }.sendEmptyMessageDelayed(1, 500);
                        }
                    }
                }, zize);
                dialogCacheClear.show(getSupportFragmentManager(), "DialogCacheClear");

                // Deletion starts right after the progress dialog is shown, on the background
                // executor, with the dialog's text set to the starting size.
                AppExecutors.runNetworkIO(() -> clearCaches(selectedApps));
            } else {
                ToastUtils.showShortToast(this, "已经是最佳状态了~");
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (dialogCacheClear != null)
                dialogCacheClear.dismiss();
            if (dialogCacheClearSuccess != null)
                dialogCacheClearSuccess.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleted(Event4 event) {
        try {
            if (dialogCacheClear != null) {
                // Each deletion lowers the remaining count, for example 5000 minus 1200 gives
                // 3800, which is then formatted. At zero or below, the dialog keeps its last text.
                long fileLength = event.fileLength;
                number = number - fileLength;
                if (number > 0) {
                    String zize = (number) + "B";
                    if (number > 1000) {
                        zize = Formatter.formatFileSize(getApplicationContext(), number);
                    }
                    dialogCacheClear.messageView.setText(zize);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNumber(String packname, boolean isSelect) {
        // Rebuilds the total from scratch by adding the non-null sizes of checked apps.
        number = 0;
        if (adapter != null && userTaskInfos.size() > 0) {
            for (int i = 0; i < userTaskInfos.size(); i++) {
                if (MyApplication.getInstance().fileSizes.size() > 0) {
                    if (userTaskInfos.get(i).isChecked()) {
                        if (MyApplication.getInstance().fileSizes.get(userTaskInfos.get(i).getPackname()) != null) {
                            long size = MyApplication.getInstance().fileSizes.get(userTaskInfos.get(i).getPackname());
                            number = number + size;
                        }
                    }
                }
            }

            // Unlike setNumberAll, this always uses the formatter, even for totals under 1000
            // bytes or zero.
            viewBinding.titleView.setText("一键清理(" + Formatter.formatFileSize(getApplicationContext(), number) + ")");
        } else {
            viewBinding.titleView.setText("一键清理");
        }
    }

}
