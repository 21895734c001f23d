/*
 * Lists the files found on shared storage for one of two cleaning modes, split into image, video,
 * audio, document and other tabs, with single-item share, multi-item delete and select-all.
 * initView picks the mode from the "type" extra. If the application object already holds a file
 * list for that mode, the tabs are built at once; otherwise a folder walk starts on an executor,
 * where onRefreshFileList and handleProtectedFiles call each other and every file found is
 * appended to listFileInfoCache. loadInitDate then replaces the application-level list,
 * initClassData splits it by extension, and a main-thread handler hides the loading view and binds
 * the current tab through setTag. mType (the tab code) and mTagStatus (browse or selection state)
 * are shared by every click handler, and both adapters must exist before setTag or setStatus runs.
 * A separate cacheScanner pass and a ScanFinishedEvent can also lead to a rebuild of the
 * categories.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.event.ScanFinishedEvent;
import app.listener.StringCallback;
import app.util.FileUtils;
import app.util.IntentFactory;
import app.util.ToastUtils;
import app.cache.scan.MessengerCacheScanner;
import app.cache.scan.SafUtils;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.previewlibrary.GPreviewBuilder;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.adapters.WxImgDetailsAdapter;
import com.quarono.appmanager.adapters.WxMainAdapter;
import com.quarono.appmanager.bean.UserViewInfo;
import com.quarono.appmanager.databinding.ActivityWxQqBinding;
import com.quarono.appmanager.dialog.DialogOpen;
import com.quarono.appmanager.dialog.PublicDialog;
import com.quarono.appmanager.net.AppExecutors;
import com.quarono.appmanager.net.common.vo.FileInfo;
import com.quarono.appmanager.net.util.SharePreferenceUtils;
import com.quarono.appmanager.util.manager.FileUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zp.z_file.util.ZFileUtil;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * viewBinding and adControl are not declared here, so they are inherited from BaseActivity322; the
 * type argument makes viewBinding an ActivityWxQqBinding for the layout that initContentView
 * returns.
 */
public class DateWxQQActivity extends BaseActivity322<ActivityWxQqBinding> {

    /**
     * True only while the persisted grant for the Android/data tree URI is held. initView and
     * onActivityResult set it on the main thread, while getFolderPath, handleProtectedFiles and
     * loadProtectedData read it on executor threads, so it decides both the folder layout and
     * whether the permission request is started.
     */
    public boolean granted;

    /**
     * The 1-based index of the folder being walked. onRefreshFileList advances it and it is
     * compared with folderCount. Resetting it to 0 restarts the walk from the first folder.
     */
    public int folderIndex;

    /**
     * One instance serves the video, audio, document and other tabs; setTag swaps its list when
     * the tab changes.
     */
    private WxMainAdapter mainAdapter;
    /**
     * Backs the four-column image grid and is used only for tab code 3.
     */
    private WxImgDetailsAdapter imgDetailsAdapter;

    /**
     * Tab code of the visible tab: 3 image, 2 video, 1 audio, 5 document, 7 other, as set by the
     * tab click handlers. It starts at 3, so the image tab is the first one shown.
     */
    private int mType = 3;
    /**
     * Mode key compared by string equality throughout the class. initView replaces it with 微信清理
     * for type 1 and QQ清理 for any other type, and the same text is the page title outside
     * selection mode.
     */
    private String mTitle="微信清理";
    /**
     * Holds the last progress dialog opened by a delete so dismissDialogs can close it; it stays
     * null until the first delete.
     */
    private BaseCircleDialog circleDialog;

    /**
     * Once set it stays true for the life of the activity, so every later change to a different
     * tab after loading resets the selection state.
     */
    private boolean tabBoundAfterLoad;

    /**
     * Number of selected items shown in the "已选N项" title; updated on each toggle and on
     * select-all.
     */
    private int mCountNumbers;
    /**
     * Four-column layout of the image grid, kept as a field so computeBoundsBackward can look up
     * item views by adapter position.
     */
    public GridLayoutManager gridlayout;

    /**
     * Receives PAGESWX for type 1 and PAGESQQ otherwise; those two fields hold package-name
     * strings, one per mode.
     */
    private String nameTitlesUse;

    private String PAGESWX="com.tencent.mm";
    private String PAGESQQ="com.tencent.mobileqq";

    /**
     * Working slots that getFolderPath refills on each call: pathStr maps to walk index 1, and
     * pathStr1 to pathStr6 map to indices 2 to 7. In the 4-folder layout pathStr4 to pathStr6 are
     * not reassigned, and that walk never asks for an index above 4.
     */
    public String pathStr,pathStr1,pathStr2,pathStr3,pathStr4,pathStr5,pathStr6;


    /**
     * The five category lists are replaced, not cleared, by initClassData. setTag's identity check
     * against mainAdapter.files therefore sees a rebuilt list as new even when its size is
     * unchanged.
     */
    public ArrayList<FileInfo> audioFiles =new ArrayList<>();
    public ArrayList<FileInfo> videoFiles=new ArrayList<>();
    public ArrayList<FileInfo> docFiles=new ArrayList<>();
    public ArrayList<FileInfo> imageFiles=new ArrayList<>();

    /**
     * Takes every file whose extension matches none of the audio, video, document or image cases
     * in initClassData, including upper-case forms such as JPG or MP4.
     */
    public ArrayList<FileInfo> otherFiles=new ArrayList<>();

    /**
     * Accumulates every file found by both getProtectedFileList overloads during the folder walk,
     * and loadInitDate copies all of it into the application-level list. This class only appends
     * to it.
     */
    public List<FileInfo> listFileInfoCache = new ArrayList<>();

    /**
     * The walk limit set by getFolderPath. It is 4 or 7 without the Android/data grant on API 26+,
     * and 9 or 12 otherwise.
     */
    public int folderCount=9;

    /**
     * Snapshot of the application's cachedFiles used in 微信清理 mode; initClassData replaces it on
     * every call.
     */
    public List<FileInfo> listFileInfo = new ArrayList<>();




    /**
     * initView builds it with argument 1 for 微信清理 and 2 for QQ清理. loadProtectedData and
     * restartFileScan call scanNext on it, and onActivityResult updates its isRoot field after a
     * grant.
     */
    private MessengerCacheScanner cacheScanner;

    /**
     * These two prefixes are scanned like the other folders. When folderCount is 9 or 12 they also
     * end the walk; see handleProtectedFiles.
     */
    private String wxPicDirStr = FileUtil.getRootPath() + "/Pictures/WeiXin/";
    private String qqPicDirStr = FileUtil.getRootPath() + "/Pictures/MobileQQ/";



    /**
     * Any type other than 1 opens the QQ清理 mode.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, DateWxQQActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Selection state: -1 browsing, 0 selection mode with nothing picked, 1 everything selected, 2
     * selection cleared but still in selection mode. Any value other than -1 makes row and image
     * taps toggle selection instead of opening the file.
     */
    private int mTagStatus = -1;

    /**
     * Skips the rebind on the first onResume, because initView has already bound the first tab or
     * is still loading it. Later resumes rebind, so categories rebuilt while the activity was in
     * the background become visible.
     */
    private boolean mFlagFirst=true;


    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wx_qq;
    }

    /**
     * Rebuilds the five category lists from a copy of the application-level list for the current
     * title. It is synchronized because it runs on the main thread after deletes and scan events,
     * and on an executor thread from loadInitDate. Each category list is reassigned, and
     * setTag's size comparison then decides whether an adapter takes the new list.
     */
    public synchronized void  initClassData(){

        // Fresh lists are created first, so an early return below leaves all five tabs empty
        // rather than holding the previous split.
        videoFiles=new ArrayList<>();
        audioFiles=new ArrayList<>();
        otherFiles=new ArrayList<>();
        docFiles=new ArrayList<>();
        imageFiles=new ArrayList<>();



        // Copies the shared list so later removals from the application object do not change the
        // list being split; a null list is read as empty.
        if (MyApplication.getInstance().cachedFiles != null) {
            listFileInfo=new ArrayList<>(MyApplication.getInstance().cachedFiles);
        }else{
            listFileInfo=new ArrayList<>();
        }

        // QQ清理 mode reads selectedFiles instead. Both snapshots are taken in either mode, but only
        // the one matching mTitle is split.
        if (MyApplication.getInstance().selectedFiles != null) {
            listFileInfoQQ=new ArrayList<>(MyApplication.getInstance().selectedFiles);
        }else{
            listFileInfoQQ=new ArrayList<>();
        }



        // An empty list for the current mode stops here with all categories empty, which setTag
        // shows as the empty view on every tab.
        if (mTitle.equals("微信清理")&&listFileInfo.size()==0){
            return;
        }else if (mTitle.equals("QQ清理")&&listFileInfoQQ.size()==0){
            return;
        }else{
            int sizeNumbers;
            if (mTitle.equals("微信清理")){
                sizeNumbers=listFileInfo.size();
            }else{
                sizeNumbers=listFileInfoQQ.size();
            }
            if (sizeNumbers>0){
                for (int i = 0; i < sizeNumbers; i++) {
                    String ext;
                    if (mTitle.equals("微信清理")) {
                        ext = FileUtils.getFileExtension(listFileInfo.get(i).getFileName());
                    }else{
                        ext = FileUtils.getFileExtension(listFileInfoQQ.get(i).getFileName());
                    }

                    // The match is on the exact extension string, and only png and jpeg have
                    // upper-case cases. For example photo.PNG goes to images, while photo.JPG
                    // falls through to the other tab.
                    switch (ext){
                        case "mp3":
                        case "aac":
                        case "wav":
                        case "m4a":
                            if (mTitle.equals("微信清理")){
                                audioFiles.add(listFileInfo.get(i));
                            }else{
                                audioFiles.add(listFileInfoQQ.get(i));
                            }
                            break;
                        case "mp4":
                        case "3gp":
                            if (mTitle.equals("微信清理")){
                                videoFiles.add(listFileInfo.get(i));
                            }else{
                                videoFiles.add(listFileInfoQQ.get(i));
                            }
                            break;
                        case "doc":
                        case "docx":
                        case "xls":
                        case "xlsx":
                        case "ppt":
                        case "pptx":
                        case "pdf":
                        case "txt":
                            if (mTitle.equals("微信清理")){
                                docFiles.add(listFileInfo.get(i));
                            }else{
                                docFiles.add(listFileInfoQQ.get(i));
                            }
                            break;
                        // Image files go to the grid tab; psd and svg also count as images here.
                        case "jpeg":
                        case "png":
                        case "PNG":
                        case "JPEG":
                        case "jpg":
                        case "psd":
                        case "svg":
                            if (mTitle.equals("微信清理")){
                                imageFiles.add(listFileInfo.get(i));
                            }else{
                                imageFiles.add(listFileInfoQQ.get(i));
                            }
                            break;
                        // Anything unmatched lands in the other tab, tab code 7.
                        default:
                            if (mTitle.equals("微信清理")){
                                otherFiles.add(listFileInfo.get(i));
                            }else{
                                otherFiles.add(listFileInfoQQ.get(i));
                            }
                            break;

                    }
                }


                // A sort failure is printed and leaves the image list in scan order instead of
                // aborting the rebuild.
                try {
                    if (imageFiles.size()>0){
                        // Sorts newest first by modified date. Only images are sorted; the other
                        // tabs keep scan order.
                        Comparator<FileInfo> comparator = new Comparator<FileInfo>(){
                            @Override
                            public int compare(FileInfo info1, FileInfo info2) {
                                //按修改时间降序排列
                                return Long.compare(info2.getModifiedDate(), info1.getModifiedDate());
                            }
                        };
                        Collections.sort(imageFiles,comparator);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else{
                videoFiles=new ArrayList<>();
                audioFiles=new ArrayList<>();
                otherFiles=new ArrayList<>();
                docFiles=new ArrayList<>();
                imageFiles=new ArrayList<>();
            }

        }
           
    }


    @Override
    public void initView() {
        super.initView();
        // The "type" extra defaults to 0, which selects QQ清理; type 1 selects 微信清理 together with
        // its package string and scanner argument.
        if (getIntent()!=null){
            int type = getIntent().getIntExtra("type", 0);
            if (type==1){
                nameTitlesUse=PAGESWX;
                mTitle="微信清理";
                cacheScanner=new MessengerCacheScanner(1);
            }else {
                nameTitlesUse=PAGESQQ;
                mTitle="QQ清理";
                cacheScanner=new MessengerCacheScanner(2);
            }

        }

        // Search opens with code 5 in 微信清理 mode and with code 15 in QQ清理 mode.
        viewBinding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTitle.equals("微信清理")){
                    SearchActivity.startIntent(DateWxQQActivity.this, 5);
                }else{
                    SearchActivity.startIntent(DateWxQQActivity.this, 15);
                }
            }
        });



        // Both adapters must exist before any setTag or setStatus call, since those methods
        // dereference mainAdapter and imgDetailsAdapter without null checks.
        setAdapterTag();

        // Sharing works on exactly one selected item. Zero selected gives a "请选择" toast and more
        // than one gives a failure toast; for example, three selected images stop at the count
        // check. selectedIndex ends on the last selected position, which is the only one when the
        // count is 1.
        viewBinding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image adapter is used only on the image tab while it holds files; otherwise
                // the check falls to mainAdapter and its current list.
                if (mType==3&&imgDetailsAdapter.files.size()>0){
                    int count = 0;
                    int selectedIndex = 0;

                    for (int i = 0; i < imgDetailsAdapter.files.size(); i++) {
                        if (imgDetailsAdapter.files.get(i).isSelected()) {
                            count++;
                            selectedIndex = i;
                        }
                    }
                    if (count > 1) {
                        ToastUtils.showShortToast(DateWxQQActivity.this, "分享失败，仅支持单张图片分享");
                        return;
                    }else if (count==0){
                        ToastUtils.showShortToast(DateWxQQActivity.this, "请选择图片");
                        return;
                    } else {
                        FileUtils.shareFile(imgDetailsAdapter.files.get(selectedIndex).getFilePath(), DateWxQQActivity.this);
                    }
                }else {
                    if (mainAdapter!=null) {
                        int count = 0;
                        int selectedIndex = 0;

                        for (int i = 0; i < mainAdapter.files.size(); i++) {
                            if (mainAdapter.files.get(i).isSelected()) {
                                count++;
                                selectedIndex = i;
                            }
                        }
                        if (count > 1) {
                            ToastUtils.showShortToast(DateWxQQActivity.this, "分享失败，仅支持单个文件");
                            return;
                        }else if (count==0){
                            ToastUtils.showShortToast(DateWxQQActivity.this, "请选择文件");
                            return;
                        } else {
                            FileUtils.shareFile(mainAdapter.files.get(selectedIndex).getFilePath(), DateWxQQActivity.this);
                        }
                    }
                }
            }
        });
        // The confirmation dialog's callback ignores the result string, so any onResult call runs
        // the delete.
        viewBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicDialog dialog = PublicDialog.newInstance();
                dialog.setCallbackAndMode(new StringCallback() {

                    @Override
                    public void onResult(String result) {

                        // Image-tab deletes act on imgDetailsAdapter; the else branch below
                        // handles the list tabs through mainAdapter.
                        if (mType==3&&imgDetailsAdapter.files.size()>0){

                            // A progress dialog. dismissDialogs closes it on every exit path below,
                            // including when nothing was selected.
                            CircleDialog.Builder builder = new CircleDialog.Builder()
                                    .setWidth(0.5f)
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setProgressText("正在删除...")
                                    .setProgressStyle(1);
                            circleDialog=builder.show(getSupportFragmentManager());

                            // isDel keeps the result of the last selected file only, so the "删除成功"
                            // toast follows the last attempt. For example, with three files
                            // selected where only the last deletion succeeds, the toast still
                            // shows.
                            int count = 0;
                            boolean isDel = false;
                            for (int i = 0; i < imgDetailsAdapter.files.size(); i++) {
                                if (imgDetailsAdapter.files.get(i).isSelected()) {
                                    count++;
                                    // Files found through the Android/data tree carry
                                    // flagIsDateUrlHeader_DATA and are deleted by document URI on
                                    // API 26 and up; every other file is deleted by path.
                                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&imgDetailsAdapter.files.get(i).flagIsDateUrlHeader_DATA){
                                        Uri fileUri =imgDetailsAdapter.files.get(i).getUri();
                                        isDel = FileUtils.deleteFileByUri(fileUri,DateWxQQActivity.this,imgDetailsAdapter.files.get(i).getFilePath());
                                    }else{
                                        isDel = FileUtils.deleteFileCompat(imgDetailsAdapter.files.get(i).getFilePath(), DateWxQQActivity.this);
                                    }
                                    // Each deleted file is removed from the application-level list
                                    // for the current mode, so the rebuild below no longer
                                    // contains it.
                                    if (isDel) {

                                        if (mTitle.equals("微信清理")){
                                            MyApplication.getInstance().removeCachedFile(imgDetailsAdapter.files.get(i));
                                        }else {
                                            MyApplication.getInstance().removeSelectedFile(imgDetailsAdapter.files.get(i));
                                        }
                                        // The path is also dropped from mainAdapter's list, so the
                                        // list-tab adapter stops showing the deleted path.
                                        mainAdapter.removeFileByPath(imgDetailsAdapter.files.get(i).getFilePath());
                                    }
                                }
                            }
                            // When nothing is selected, the progress dialog opened above is closed
                            // before returning and selection mode stays on.
                            if (count==0){
                                ToastUtils.showShortToast(DateWxQQActivity.this, "请选择图片");
                                dismissDialogs();
                                return;
                            }
                            if (isDel){
                                ToastUtils.showShortToast(DateWxQQActivity.this, "删除成功");
                            }

                                // Rebuilds the categories, rebinds the current tab, then leaves
                                // selection mode. setTag reloads the list that a successful
                                // delete changed.
                                initClassData();
                                setTag(mType);
                            // Selection mode ends even when every deletion failed.
                            setStatus(-1);
                            dismissDialogs();

                        }else {
                            // mainAdapter is built in initView, so this check passes in the flow
                            // shown here.
                            if (mainAdapter!=null) {
                                CircleDialog.Builder builder = new CircleDialog.Builder()
                                        .setWidth(0.5f)
                                        .setCancelable(false)
                                        .setCanceledOnTouchOutside(false)
                                        .setProgressText("正在删除...")
                                        .setProgressStyle(1);
                                circleDialog=builder.show(getSupportFragmentManager());
                                int count = 0;
                                boolean isDel = false;
                                // Unlike the image branch, deleted rows are not removed from
                                // mainAdapter one by one. The rebuilt category list replaces its
                                // list through setTag because it is a new object.
                                for (int i = 0; i < mainAdapter.files.size(); i++) {
                                    if (mainAdapter.files.get(i).isSelected()) {
                                        count++;
                                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&mainAdapter.files.get(i).flagIsDateUrlHeader_DATA){
                                            Uri fileUri =mainAdapter.files.get(i).getUri();
                                            isDel = FileUtils.deleteFileByUri(fileUri,DateWxQQActivity.this,mainAdapter.files.get(i).getFilePath());
                                        }else{
                                            isDel = FileUtils.deleteFileCompat(mainAdapter.files.get(i).getFilePath(), DateWxQQActivity.this);
                                        }
                                        if (isDel) {

                                            if (mTitle.equals("微信清理")) {
                                                MyApplication.getInstance().removeCachedFile(mainAdapter.files.get(i));
                                            } else {
                                                MyApplication.getInstance().removeSelectedFile(mainAdapter.files.get(i));
                                            }

                                        }
                                    }
                                }
                                if (count == 0) {
                                    ToastUtils.showShortToast(DateWxQQActivity.this, "请选择文件");
                                    dismissDialogs();
                                    return;
                                }
                                if (isDel){
                                    ToastUtils.showShortToast(DateWxQQActivity.this, "删除成功");

                                }


                                    initClassData();
                                    setTag(mType);

                                setStatus(-1);
                                dismissDialogs();
                            }
                        }
                    }
                },1);
                dialog.show(getSupportFragmentManager(), "PublicDialog1");
            }
        });

        // These tab codes must match the branches in setTag and setStatus: image 3, video 2, audio
        // 1, document 5, other 7.
        viewBinding.tabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(3);
            }
        });

        viewBinding.tabVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(2);
            }
        });

        viewBinding.tabMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(1);
            }
        });

        viewBinding.tabDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(5);
            }
        });

        viewBinding.tabOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(7);
            }
        });

        // The toggle reads the button's current label, so the texts that setStatus and the click
        // handlers set ("全选" or "取消全选") decide whether a tap selects everything or clears the
        // selection.
        viewBinding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewBinding.tvSelectAll.getText().toString().equals("全选")) {
                    setStatus(1);
                } else {
                    setStatus(2);
                }
            }
        });
        // Enters selection mode with nothing selected and shows the bottom bar with share and
        // delete.
        viewBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus(0);
            }
        });

        viewBinding.tvTitle.setText(mTitle);

        // While a selection state is active, the back button first returns to browsing; only from
        // browsing does it finish the activity.
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTagStatus == -1) {
                    finish();
                } else {
                    setStatus(-1);
                }
            }
        });

        // 检查是否有访问Android/data目录的权限
         granted = SafUtils.hasPermission(this, "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");

        // When the application already holds a list for this mode, the tabs are built on the main
        // thread, and the loading view is hidden before setTag so the first bind is not skipped.
        // Otherwise the folder walk starts on an executor.
        if (mTitle.equals("微信清理")&&MyApplication.getInstance().cachedFiles != null){
            initClassData();
            viewBinding.loadingView.setVisibility(View.GONE);
            setTag(mType);
            setStatus(-1);
        }else if (mTitle.equals("QQ清理")&&MyApplication.getInstance().selectedFiles != null){
            initClassData();
            viewBinding.loadingView.setVisibility(View.GONE);
            setTag(mType);
            setStatus(-1);
        }else{
            AppExecutors.runNetworkIO(this::refreshFileListSafely);
        }

        // Queued whichever branch ran above; it only scans when the grant is held or the device is
        // below API 26.
        AppExecutors.runNetworkIO(this::loadProtectedData);

    }



    /**
     * Builds two right-side items for each row, open at menu position 0 and share at position 1,
     * each as wide as R.dimen.dp_a16 and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width =  getResources().getDimensionPixelSize(R.dimen.dp_a16);
            SwipeMenuItem launchItem = new SwipeMenuItem(DateWxQQActivity.this);
            launchItem.setBackground(R.drawable.shape_bg_29bd6b_a4);
            launchItem.setImage(R.drawable.junk_menu_open);
            launchItem.setText("打开");
            launchItem.setTextColor(Color.WHITE);
            launchItem.setWidth(width);
            launchItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(launchItem);

            SwipeMenuItem shareItem = new SwipeMenuItem(DateWxQQActivity.this);
            shareItem.setBackground(R.drawable.shape_bg_ff6666_a4);
            shareItem.setImage(R.drawable.junk_menu_share);
            shareItem.setText("分享");
            shareItem.setTextColor(Color.WHITE);
            shareItem.setWidth(width);
            shareItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(shareItem);

        }
    };
    /**
     * position is the row index and is used directly as an index into mainAdapter.files.
     */
    private OnItemMenuClickListener mMenuItemClickListener=new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {


            // The menu is closed first, so the row slides back whatever action follows.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();

            int menuPosition = menuBridge.getPosition();

            // Only the right menu is acted on. menuPosition follows the order in which items were
            // added in swipeMenuCreator.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition==0){


                    // Opens the row's file the same way as a plain row tap outside selection mode.
                    openFile(mainAdapter.files.get(position));



                }else if (menuPosition==1){
                    // Shares the row's file by path without entering selection mode.
                    FileUtils.shareFile(mainAdapter.files.get(position).getFilePath(), DateWxQQActivity.this);
                }else if (menuPosition==2){
                    PublicDialog dialog = PublicDialog.newInstance();
                    dialog.setCallbackAndMode(new StringCallback() {

                        @Override
                        public void onResult(String result) {

                            String path = mainAdapter.files.get(position).getFilePath();

                            boolean isDel;

                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&mainAdapter.files.get(position).flagIsDateUrlHeader_DATA){
                                Uri fileUri = mainAdapter.files.get(position).getUri();
                                isDel = FileUtils.deleteFileByUri(fileUri,DateWxQQActivity.this,mainAdapter.files.get(position).getFilePath());
                            }else{
                                isDel = FileUtils.deleteFileCompat(path, DateWxQQActivity.this);
                            }

                            if (isDel) {
                                ToastUtils.showShortToast(DateWxQQActivity.this,"删除成功");
                                removeData(path);
                                mainAdapter.removeFileByPath(path);
                                initClassData();
                                setTag(mType);

                                setStatus(-1);
                            } else {
                                ToastUtils.showShortToast(DateWxQQActivity.this, getString(R.string.delete_file_fail));
                            }
                        }
                    },1);
                    dialog.show(getSupportFragmentManager(), "PublicDialog1");
                }
            }

        }
    };


    /**
     * Creates both adapters once; it is called only from initView.
     */
    private void setAdapterTag(){


        adapterImg();
        adapterVideo();
    }

    /**
     * A tap toggles selection while mTagStatus is not -1 and otherwise opens a full-screen preview
     * of that image.
     */
    private void adapterImg(){

        imgDetailsAdapter = new WxImgDetailsAdapter(this, new WxImgDetailsAdapter.OnImageClickListener() {

            @Override
            public void onImageClick(int position) {

                if (mTagStatus!=-1){
                    imgDetailsAdapter.toggleSelection(position);
                    int count = imgDetailsAdapter.getSelectedCount();
                    mCountNumbers = count;
                    // When every image is selected, the title and button switch to the select-all
                    // look. For example, 5 of 5 selected shows "已全选" with a "取消全选" button, while 4
                    // of 5 shows "已选4项".
                    if (count==imgDetailsAdapter.getFileCount()){
                        viewBinding.tvTitle.setText("已全选");
                        viewBinding.tvSelectAll.setText("取消全选");
                        Drawable left = getResources().getDrawable(R.mipmap.ic_xuanzhong);
//比例
                        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                        viewBinding.tvSelectAll.setCompoundDrawables(left,null,null,null);
                    }else{
                        viewBinding.tvTitle.setText("已选" + mCountNumbers + "项");
                        viewBinding.tvSelectAll.setVisibility(View.VISIBLE);
                        viewBinding.tvSelectAll.setText("全选");
                        Drawable left = getResources().getDrawable(R.mipmap.ic_weixuanzhong);
//比例
                        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                        viewBinding.tvSelectAll.setCompoundDrawables(left,null,null,null);

                    }
                }else {

                    // A failure while starting the preview shows a cannot-open toast instead of
                    // crashing.
                    try {
                        openImg(imgDetailsAdapter.files.get(position).getFilePath());
                    }catch (Exception e){
                        ToastUtils.showShortToast(DateWxQQActivity.this, getString(R.string.can_not_open_this_file));
                    }
                }

            }
        });
        // Four thumbnails per row.
        gridlayout = new GridLayoutManager(this, 4);


        viewBinding.rvImages.setLayoutManager(gridlayout);
        ((SimpleItemAnimator) viewBinding.rvImages.getItemAnimator()).setSupportsChangeAnimations(false);
        // Stable ids rely on the adapter's item ids. With change animations turned off just above,
        // a selection toggle redraws the item in place without a cross-fade.
        imgDetailsAdapter.setHasStableIds(true);
        viewBinding.rvImages.setAdapter(imgDetailsAdapter);
        
    }

    /**
     * Called once from initView while mType still holds its starting value 3, so the last
     * constructor is the one used in the flow shown.
     */
    private void adapterVideo(){

        if (mType==6){
            mainAdapter = new WxMainAdapter(this,true);
        }else if (mType==5){
            mainAdapter = new WxMainAdapter(this,1);
        }else{
            mainAdapter = new WxMainAdapter(this);
        }

        // The swipe menu and the listeners are attached to the SwipeRecyclerView before the
        // adapter is set.
        viewBinding.rvFiles.setSwipeMenuCreator(swipeMenuCreator);
        viewBinding.rvFiles.setOnItemMenuClickListener(mMenuItemClickListener);
        viewBinding.rvFiles.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvFiles.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In selection mode a row tap toggles that row and refreshes the counter title in
                // the same way as the image grid; otherwise the file opens.
                if (mTagStatus!=-1){
                    mainAdapter.toggleSelected(position);

                    int count = mainAdapter.getSelectedCount();
                    mCountNumbers = count;
                    if (count==mainAdapter.getFileCount()){
                        viewBinding.tvTitle.setText("已全选");
                        viewBinding.tvSelectAll.setText("取消全选");
                        Drawable left = getResources().getDrawable(R.mipmap.ic_xuanzhong);
//比例
                        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                        viewBinding.tvSelectAll.setCompoundDrawables(left,null,null,null);
                    }else{
                        viewBinding.tvTitle.setText("已选" + mCountNumbers + "项");
                        viewBinding.tvSelectAll.setVisibility(View.VISIBLE);
                        viewBinding.tvSelectAll.setText("全选");
                        Drawable left = getResources().getDrawable(R.mipmap.ic_weixuanzhong);
//比例
                        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                        viewBinding.tvSelectAll.setCompoundDrawables(left,null,null,null);
                    }
                }else {
                    openFile(mainAdapter.files.get(position));
                }
            }
        });
        viewBinding.rvFiles.setAdapter(mainAdapter);

    }

    /**
     * Applies a selection state to the header, the bottom bar and the adapter of the current tab:
     * the image adapter handles tab 3 and mainAdapter handles the list tabs.
     */
    private void setStatus(int status) {

        mTagStatus = status;
        // Status 0 starts selection: the top actions are hidden, the select-all button shows "全选",
        // the title counts 0, and the bottom bar appears.
        if (status == 0) {
            viewBinding.topActions.setVisibility(View.GONE);
            viewBinding.tvSelectAll.setVisibility(View.VISIBLE);
            viewBinding.tvSelectAll.setText("全选");
            Drawable left = getResources().getDrawable(R.mipmap.ic_weixuanzhong);
//比例
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
            viewBinding.tvSelectAll.setCompoundDrawables(left,null,null,null);
            viewBinding.tvTitle.setText("已选0项");
            viewBinding.ivBack.setImageResource(R.mipmap.back);
            if (mType==2||mType==1||mType==4||mType==5||mType==7){
                mainAdapter.enterSelectMode();
            }else if (mType==3){
                imgDetailsAdapter.clearSelection();
            }
            viewBinding.bottomBar.setVisibility(View.VISIBLE);
        } else if (status == -1) {
            viewBinding.bottomBar.setVisibility(View.GONE);
            viewBinding.ivBack.setImageResource(R.mipmap.junk_back);
            viewBinding.tvTitle.setText(mTitle);
            viewBinding.tvSelectAll.setVisibility(View.GONE);
            viewBinding.topActions.setVisibility(View.VISIBLE);
            if (mType==2||mType==1||mType==4||mType==5||mType==7){
                mainAdapter.setSelectMode(-1);
            }else if (mType==3){
                imgDetailsAdapter.setSelectionMode(-1);
            }
        } else if (status == 1) {
            viewBinding.tvTitle.setText("已全选");
            viewBinding.tvSelectAll.setText("取消全选");
            Drawable left = getResources().getDrawable(R.mipmap.ic_xuanzhong);
//比例
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
            viewBinding.tvSelectAll.setCompoundDrawables(left,null,null,null);
            if (mType==2||mType==1||mType==4||mType==5||mType==7){
                mainAdapter.selectAll();
                mCountNumbers = mainAdapter.getFileCount();
            }else if (mType==3){
                imgDetailsAdapter.selectAll();
                mCountNumbers = imgDetailsAdapter.getFileCount();
            }
        } else if (status == 2) {
            viewBinding.tvTitle.setText("已选" + 0 + "项");
            viewBinding.tvSelectAll.setText("全选");
            Drawable left = getResources().getDrawable(R.mipmap.ic_weixuanzhong);
//比例
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
            viewBinding.tvSelectAll.setCompoundDrawables(left,null,null,null);

            if (mType==2||mType==1||mType==4||mType==5||mType==7){
                mainAdapter.enterSelectMode();
            }else if (mType==3){
                imgDetailsAdapter.clearSelection();
            }
        }
    }

    /**
     * Switches the visible tab and recolours the indicators; once loading is over it binds the
     * matching list or the empty view.
     */
    private void setTag(int type){

        // After loading, switching to a different tab drops any selection. The first call only
        // sets tabBoundAfterLoad, so the initial bind keeps the state that initView sets right after it.
        if (viewBinding.loadingView.getVisibility() == View.GONE) {
            if (tabBoundAfterLoad&&type!=mType){
                setStatus(-1);
            }
            if (!tabBoundAfterLoad){
                tabBoundAfterLoad=true;
            }
        }


        // mType is stored before the loading check, so a tab tapped during the scan is remembered
        // and bound when loadInitDate later calls setTag(mType).
        mType = type;

        //初始化指示器

        viewBinding.lineImage.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.lineVideo.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.lineMusic.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.lineDoc.setVisibility(type == 5 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.lineOther.setVisibility(type == 7 ? View.VISIBLE : View.INVISIBLE);

        viewBinding.tvTabImage.setTextColor(type==3?Color.parseColor("#3180F6"):Color.parseColor("#979899"));
        viewBinding.tvTabVideo.setTextColor(type==2?Color.parseColor("#3180F6"):Color.parseColor("#979899"));
        viewBinding.tvTabMusic.setTextColor(type==1?Color.parseColor("#3180F6"):Color.parseColor("#979899"));
        viewBinding.tvTabDoc.setTextColor(type==5?Color.parseColor("#3180F6"):Color.parseColor("#979899"));
        viewBinding.tvTabOther.setTextColor(type==7?Color.parseColor("#3180F6"):Color.parseColor("#979899"));

        // While loading, only the indicators change, because the category lists are not ready yet.
        if (viewBinding.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }


        // Each list tab shows rvFiles and hides the grid, or shows emptyView when its category is
        // empty.
        if (mType==2){

            if (videoFiles.size()>0){
                viewBinding.emptyView.setVisibility(View.GONE);
                viewBinding.rvFiles.setVisibility(View.VISIBLE);
                // The shared adapter is reloaded when it holds another tab's list or an older one.
                if (videoFiles!=mainAdapter.files){
                    mainAdapter.setFiles(videoFiles);
                }
                viewBinding.rvImages.setVisibility(View.GONE);

            }else{
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.rvFiles.setVisibility(View.GONE);
                viewBinding.rvImages.setVisibility(View.GONE);
            }
        }else if (mType==1){

            if (audioFiles.size()>0){
                viewBinding.emptyView.setVisibility(View.GONE);
                viewBinding.rvFiles.setVisibility(View.VISIBLE);
                if (audioFiles!=mainAdapter.files){
                    mainAdapter.setFiles(audioFiles);
                }
                viewBinding.rvImages.setVisibility(View.GONE);

            }else{
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.rvFiles.setVisibility(View.GONE);
                viewBinding.rvImages.setVisibility(View.GONE);
            }
        }else if (mType==3){
            if (imageFiles.size()>0){
                viewBinding.emptyView.setVisibility(View.GONE);

                // The image adapter is refreshed only when the counts differ. For example, 12
                // images before a rebuild and 12 after keep the adapter's current list, while 12
                // before and 11 after load the new one.
                if (imageFiles.size()!=imgDetailsAdapter.getFileCount()){
                    imgDetailsAdapter.setFiles(imageFiles);
                }

                viewBinding.rvImages.setVisibility(View.VISIBLE);
                viewBinding.rvFiles.setVisibility(View.GONE);
            }else{
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.rvFiles.setVisibility(View.GONE);
                viewBinding.rvImages.setVisibility(View.GONE);
            }
        }else if (mType==4){

        }else if (mType==5){

            if (docFiles.size()>0){
                viewBinding.emptyView.setVisibility(View.GONE);
                viewBinding.rvFiles.setVisibility(View.VISIBLE);

                if (docFiles!=mainAdapter.files){
                    mainAdapter.setFiles(docFiles);
                }
                viewBinding.rvImages.setVisibility(View.GONE);

            }else{
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.rvFiles.setVisibility(View.GONE);
                viewBinding.rvImages.setVisibility(View.GONE);
            }


        }else if (mType==7){

            if (otherFiles.size()>0){
                viewBinding.emptyView.setVisibility(View.GONE);
                viewBinding.rvFiles.setVisibility(View.VISIBLE);
                if (otherFiles!=mainAdapter.files){
                    mainAdapter.setFiles(otherFiles);
                }
                viewBinding.rvImages.setVisibility(View.GONE);

            }else{
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.rvFiles.setVisibility(View.GONE);
                viewBinding.rvImages.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Wraps the single path in a one-item preview list starting at index 0, so the viewer shows
     * only this image, with a numeric indicator.
     */
    private void openImg(String path){

        List<UserViewInfo> list = new ArrayList<>();
        UserViewInfo userViewInfo = new UserViewInfo(path);
        list.add(userViewInfo);

        GPreviewBuilder builder= GPreviewBuilder.from(DateWxQQActivity.this);
        builder.setData(list);
        builder.setCurrentIndex(0);
        builder.setSingleFling(true);
        builder.setType(GPreviewBuilder.IndicatorType.Number);
        builder.start();
    }
    /**
     * Files that ZFileUtil does not class as "others" get a chooser dialog. Its result "1" opens
     * an in-app viewer, and any other result hands the file to an external app through
     * IntentFactory.
     */
    private void openFile(FileInfo fileInfo){

        // The extension drives every branch below and is captured by the dialog callback.
        String ext = FileUtils.getFileExtension(fileInfo.getFileName());
        if (!ZFileUtil.INSTANCE.isOthersFiles(ext)) {
            DialogOpen open = DialogOpen.newInstance();
            open.setListener(new StringCallback() {
                @Override
                public void onResult(String result) {
                    if (result.equals("1")) {


                        // PDF is matched case-insensitively here and opens PdfActivity. Audio and
                        // unmatched types go through ZFileUtil.openFile, video through
                        // VideoActivity, and documents through FileDisplayActivity with the
                        // extension.
                        if (ext.toLowerCase().equals("pdf")) {
                            PdfActivity.startIntent(DateWxQQActivity.this, fileInfo.getFilePath());
                        }  else {
                            if (ZFileUtil.INSTANCE.isFilesMp3(ext)) {
                                ZFileUtil.INSTANCE.openFile(fileInfo.getFilePath(), viewBinding.ivSearch);
                            } else if (ZFileUtil.INSTANCE.isFilesMp4(ext)) {
                                VideoActivity.startIntent(DateWxQQActivity.this, fileInfo.getFilePath());
                            } else if (ZFileUtil.INSTANCE.isDoc(ext)) {
                                FileDisplayActivity.startIntent(DateWxQQActivity.this, fileInfo.getFilePath(), ext);
                            } else {
                                ZFileUtil.INSTANCE.openFile(fileInfo.getFilePath(), viewBinding.ivSearch);
                            }
                        }
                    } else {
                        startActivity(IntentFactory.openFileIntent(fileInfo.getFileName(), fileInfo.getFilePath(), DateWxQQActivity.this));
                    }
                }
            });
            open.show(getSupportFragmentManager(), "DialogOpen");
        } else {
            // Files classed as "others" skip the dialog and go straight to the external intent.
            startActivity(IntentFactory.openFileIntent(fileInfo.getFileName(), fileInfo.getFilePath(), DateWxQQActivity.this));
        }
    
    }

    /**
     * The null check is needed because circleDialog stays null until the first delete shows a
     * progress dialog.
     */
    private void dismissDialogs(){
        if (circleDialog!=null){
            circleDialog.dismiss();
        }
    }


    /**
     * Stores each grid item's on-screen rectangle, from position first to the end of the image
     * list.
     */
    private void computeBoundsBackward(int first) {
        for (int i = first; i < imgDetailsAdapter.files.size(); i++) {
            // findViewByPosition returns null for items that are not currently laid out, so those
            // files get an empty Rect.
            View itemView = gridlayout.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView =  itemView.findViewById(R.id.thumb);
                thumbView.getGlobalVisibleRect(bounds);
            }
            imgDetailsAdapter.files.get(i).setBounds(bounds);
        }
    }


    /**
     * Returns the folder for a 1-based walk index and sets folderCount as the length of the walk;
     * indices above 7 give null. Without the Android/data grant on API 26+, 微信清理 walks 4 folders
     * and QQ清理 walks 7. In the other case folderCount is 9 or 12, but only 4 or 7 folders are
     * assigned. That walk ends at the Pictures folder placed last (index 4 or 7), not at the
     * count.
     */
    private String getFolderPath(int pageLevel) {


        // The reduced layout applies only on API 26 and up without the grant. Below API 26 the
        // layout with counts 9 or 12 is used even though granted is false.
        if (!granted&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // 未授权访问Android/data目录时扫描的路径
            if (mTitle.equals("微信清理")){
                folderCount=4;
              pathStr=FileUtil.getRootPath()+ "/Pictures/WeiXin/";
                pathStr1=FileUtil.getRootPath()+ "/tencent/MicroMsg/";
              pathStr2=Build.VERSION.SDK_INT>=Build.VERSION_CODES.O?(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WeiXin/"):FileUtil.getRootPath()+"/Download/WeiXin/";
                pathStr3=FileUtil.getRootPath()+ "/Tencent/MicroMsg/";
            }else{
                folderCount=7;
                pathStr=FileUtil.getRootPath()+ "/Pictures/MobileQQ/";
                pathStr1=FileUtil.getRootPath()+ "/tencent/MobileQQ/";
                pathStr2=FileUtil.getRootPath()+ "/Tencent/MobileQQ/";
                pathStr3=Build.VERSION.SDK_INT>=Build.VERSION_CODES.O?(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MobileQQ/"):FileUtil.getRootPath()+"/Download/MobileQQ/";
                pathStr4=FileUtil.getRootPath()+ "/tencent/QQfile_recv/";
                pathStr5=FileUtil.getRootPath()+ "/tencent/QQfile_share/";
                pathStr6=FileUtil.getRootPath()+ "/tencent/QQ_Images/";
            }

            // In this layout index 1 is the Pictures folder, while in the layout below Pictures
            // comes last.
            if (pageLevel == 1) {
                return pathStr;
            } else if (pageLevel == 2) {
                return pathStr1;
            } else if (pageLevel == 3) {
                return pathStr2;
            } else if (pageLevel == 4) {
                return pathStr3;
            } else if (pageLevel == 5) {
                return pathStr4;
            } else if (pageLevel==6){
                return pathStr5;
            }else if (pageLevel==7){
                return pathStr6;
            } else {
                return null;
            }

        }


        // Worked walk for 微信清理 in this layout: indices 1 to 4 give the Downloads folder, two
        // folders under the storage root, and then the Pictures prefix. Index 4 matches
        // wxPicDirStr, so handleProtectedFiles publishes there although folderCount is 9.
        if (mTitle.equals("微信清理")){
            folderCount=9;
            pathStr=Build.VERSION.SDK_INT>=Build.VERSION_CODES.O?(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WeiXin/"):FileUtil.getRootPath()+"/Download/WeiXin/";
            pathStr1=FileUtil.getRootPath()+ "/tencent/MicroMsg/";
            pathStr2=FileUtil.getRootPath()+"/Tencent/MicroMsg/";
            pathStr3=wxPicDirStr;
        }else{
            folderCount=12;
            pathStr=Build.VERSION.SDK_INT>=Build.VERSION_CODES.O?(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MobileQQ/"):FileUtil.getRootPath()+"/Download/MobileQQ/";
            pathStr1=FileUtil.getRootPath()+ "/tencent/MobileQQ/";
            pathStr2=FileUtil.getRootPath()+ "/Tencent/MobileQQ/";
            pathStr3=FileUtil.getRootPath()+ "/tencent/QQfile_recv/";
            pathStr4=FileUtil.getRootPath()+ "/tencent/QQfile_share/";
            pathStr5=FileUtil.getRootPath()+ "/tencent/QQ_Images/";
            pathStr6=qqPicDirStr;
        }

        if (pageLevel == 1) {
            return pathStr;
        } else if (pageLevel == 2) {
            return pathStr1;
        } else if (pageLevel == 3) {
            return pathStr2;
        } else if (pageLevel == 4) {
            return pathStr3;
        } else if (pageLevel == 5) {
            return pathStr4;
        } else if (pageLevel==6){
            return pathStr5;
        }else if (pageLevel==7){
            return pathStr6;
        } else {
            return null;
        }
    }

    /**
     * Snapshot of the application's selectedFiles used in QQ清理 mode, refreshed by each
     * initClassData call.
     */
    public List<FileInfo> listFileInfoQQ = new ArrayList<>();
    //刷新文件列表
    public void onRefreshFileList() {

            // Incremented before the lookup, so the first call after a reset to 0 scans index 1.
            // Each folder's handler calls back here. The walk is therefore a chain of nested calls
            // on the same executor thread, at most folderCount deep.
            folderIndex++;

            String path = getFolderPath(folderIndex);

            // A null path, for an index above 7, ends the chain without calling loadInitDate, so
            // this walk does not hide the loading view.
            if (path != null) {
                handleProtectedFiles(path);
            }
    }



    /**
     * Scans one folder. It then moves on to the next index, or publishes the results through
     * loadInitDate once folderIndex reaches folderCount.
     */
    private void handleProtectedFiles(String folderPath) {
                // On API 26 and up, when neither the stored "isRoot" flag nor the grant is
                // present, no folder is scanned. The loading view is hidden on the main thread,
                // the permission request starts, and folderIndex returns to 0 so a later walk
                // restarts at index 1; results then come only after onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !(boolean) SharePreferenceUtils.get("isRoot", false) && !granted) {
                    // 隐藏加载界面并申请Android/data目录权限
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            viewBinding.loadingView.setVisibility(View.GONE);
                        }
                    }.sendEmptyMessage(1);
                    grantPermissionForProtectedFile();
                    folderIndex=0;
                    return;
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && folderPath.startsWith("/storage/emulated/0/Android/data/")) {
                    // 处理受保护的文件夹路径
                    DocumentFile documentFile = SafUtils.getDocumentFile(this, folderPath);
                    // Whether the entry exists, is a directory or is a plain file, the walk moves
                    // on; only a directory is listed.
                    if (documentFile.exists()) {
                        if (documentFile.isDirectory()) {
                                getProtectedFileList(documentFile.listFiles());
                                // Example: with folderCount 7, the call at index 6 recurses to
                                // index 7, and the call at index 7 publishes through loadInitDate.
                                if (folderIndex<folderCount){
                                    onRefreshFileList();
                                }else{
                                    loadInitDate();
                                }
                                return;
                        } else {

                            if (folderIndex<folderCount){

                                onRefreshFileList();
                            }else{

                                loadInitDate();
                            }
                            return;
                        }
                    }else{
                        if (folderIndex<folderCount){

                            onRefreshFileList();
                        }else{

                            loadInitDate();
                        }
                        return;
                    }
                } else {
                    // 获取普通文件列表
                    File documentFile = new File(folderPath);
                    // Plain folders are read with java.io.File; a missing folder or a file at the
                    // path is skipped and the walk continues.
                    if (documentFile.exists()) {
                        if (documentFile.isDirectory()) {
                                // listFiles can return null for an unreadable folder; the File
                                // overload then returns without adding anything.
                                getProtectedFileList(documentFile.listFiles());
                                if (folderIndex<folderCount){
                                    // With folderCount 9 or 12, the Pictures folder is the last
                                    // assigned index, so reaching it publishes the results. The
                                    // count alone would not end this walk.
                                    if (folderCount==9||folderCount==12){
                                        if (folderPath.startsWith(wxPicDirStr)||folderPath.startsWith(qqPicDirStr)){
                                            loadInitDate();
                                            return;
                                        }
                                        onRefreshFileList();
                                    }else{
                                        onRefreshFileList();
                                    }
                                }else{

                                    loadInitDate();
                                }

                                return;
                        }else{
                            if (folderIndex<folderCount){
                                if (folderCount==9||folderCount==12){
                                    if (folderPath.startsWith(wxPicDirStr)||folderPath.startsWith(qqPicDirStr)){
                                        loadInitDate();
                                        return;
                                    }
                                    onRefreshFileList();
                                }else{
                                    onRefreshFileList();
                                }

                            }else{

                                loadInitDate();
                            }
                            return;
                        }

                    }else {
                        // A missing folder still advances the walk and, in the 9 or 12 layout,
                        // still publishes when it is the Pictures prefix, so an absent Pictures
                        // folder does not leave the loading view up.
                        if (folderIndex<folderCount){
                            if (folderCount==9||folderCount==12){
                                if (folderPath.startsWith(wxPicDirStr)||folderPath.startsWith(qqPicDirStr)){
                                    loadInitDate();
                                    return;
                                }
                                onRefreshFileList();
                            }else{
                                onRefreshFileList();
                            }
                        }else{

                            loadInitDate();
                        }
                        return;
                    }
                }


    }


    /**
     * Starts cacheScanner on this executor thread only when the grant is held or the device is
     * below API 26; an exception hides the loading view and is printed.
     */
    private void loadProtectedData() {
        try {

            // 已授权或系统低于8.0时扫描
            if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // scanNext receives the grant state, so below API 26 it runs with false unless a
                // grant was recorded.
                cacheScanner.scanNext(this, granted);

            }
        } catch (Exception e) {
            // 处理异常
            viewBinding.loadingView.setVisibility(View.GONE);
            e.printStackTrace();
        }


    }

    /**
     * Removes only the first entry whose path equals path from the application-level list of the
     * current mode; any later entries with the same path stay.
     */
    public void  removeData(String path){
        if (mTitle.equals("微信清理")){
            for (int i = 0; i < MyApplication.getInstance().cachedFiles.size(); i++) {
                if (MyApplication.getInstance().cachedFiles.get(i).getFilePath().equals(path)){
                    MyApplication.getInstance().cachedFiles.remove(i);
                    break;
                }
            }
        }else{
            for (int i = 0; i < MyApplication.getInstance().selectedFiles.size(); i++) {
                if (MyApplication.getInstance().selectedFiles.get(i).getFilePath().equals(path)){
                    MyApplication.getInstance().selectedFiles.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Publishes the walk's results. The application-level list for the mode is replaced by a new
     * list holding all of listFileInfoCache, and while the loading view is shown the categories
     * are rebuilt on the calling thread.
     */
    private void loadInitDate(){
        // A finishing activity publishes nothing, so a walk that ends after the user leaves
        // changes neither the shared list nor the screen.
        if (!isFinishing()){
            if (mTitle.equals("微信清理")){
                MyApplication.getInstance().cachedFiles=new ArrayList<>();
                MyApplication.getInstance().cachedFiles .addAll(listFileInfoCache);
            }else{
                MyApplication.getInstance().selectedFiles=new ArrayList<>();
                MyApplication.getInstance().selectedFiles .addAll(listFileInfoCache);
            }


            // 加载中时刷新分类数据

            if (viewBinding.loadingView.getVisibility() == View.VISIBLE) {
                initClassData();
            }

            //处理ui
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    try {



                        // The tab is bound only if loading is still shown. If the loading view was
                        // already hidden, neither the categories nor the tabs are refreshed here,
                        // and the new application list shows on a later rebuild.
                        if (viewBinding.loadingView.getVisibility() == View.VISIBLE) {
                            viewBinding.loadingView.setVisibility(View.GONE);
                            setTag(mType);
                            setStatus(-1);
                        }


                    } catch (Exception e) {
                        viewBinding.loadingView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }



                }
            }.sendEmptyMessage(1);
        }
    }

    /**
     * Runs on an executor after a grant: the folder walk runs again, and then on API 26 and up
     * with the grant the cache scanner runs with true.
     */
    private void restartFileScan() {
        try {


            // Without the grant the walk restarts at index 1. With it, folderIndex keeps its
            // current value, which is 0 after the permission branch of handleProtectedFiles.
            if (!granted) {
                folderIndex = 0;
            }
            // 在用户授权后的回调中再次扫描/Android/data目录下的文件
            onRefreshFileList();

            // On API 26 and up with the grant, the scanner runs right after the walk returns, on
            // this same thread.
            if (granted&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                cacheScanner.scanNext(this, true);
            }
        } catch (Exception e) {
            // 处理异常
            viewBinding.loadingView.setVisibility(View.GONE);
            e.printStackTrace();
        }


    }

    /**
     * Entry point of the first walk; an exception ends the chain and hides the loading view.
     */
    private void refreshFileListSafely() {
        try {
            onRefreshFileList();
        } catch (Exception e) {
            // 处理异常
            viewBinding.loadingView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Used by onScanFinished; an exception is printed and not rethrown.
     */
    private void reloadClassDataSafely() {
        try {
            initClassData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively collects files from a document-tree listing into listFileInfoCache, descending
     * into every subfolder it keeps.
     */
    private void getProtectedFileList(DocumentFile[] listDocumentFile) {
        // 遍历并获取文件列表
        for (DocumentFile documentFile : listDocumentFile) {

            // Names that are null or start with a dot are skipped, which also skips hidden folders
            // with all their contents; for example ".thumbnails" is never entered.
            if (documentFile.getName()==null||documentFile.getName().indexOf(".")==0){
                continue;
            }else{
                if (documentFile.isDirectory()) {
                    getProtectedFileList(documentFile.listFiles());
                } else {

                    // This is the path component of the document URI, not a file-system path;
                    // deletes of these items use the URI instead.
                    String absolutePath = documentFile.getUri().getPath();


                    // Only names containing a dot become entries: "a.jpg" is kept while "README"
                    // is dropped.
                    if (documentFile.getName().contains(".")) {
                        FileInfo fileItem = new FileInfo();
                        fileItem.flagIsDateUrlHeader_DATA=true;
                        fileItem.setFileName(documentFile.getName());
                        fileItem.setModifiedDate(documentFile.lastModified());
                        fileItem.setFilePath(absolutePath);
                        fileItem.setFileSize(documentFile.length());
                        fileItem.setAccessType(FileInfo.AccessType.Protected);
                        fileItem.setUri(documentFile.getUri());
                        listFileInfoCache.add(fileItem);

                    }

                }
            }

        }
    }

    /**
     * File-based twin of the overload above. Its entries get a content or file URI and a false
     * tree flag, so their deletes go by path.
     */
    private void getProtectedFileList(File[] listDocumentFile) {
        // 无法读取的目录 listFiles() 返回 null
        if (listDocumentFile == null) {
            return;
        }
        // 遍历并获取文件列表
        for (File documentFile : listDocumentFile) {

            // Null entries and dot-prefixed names are skipped, which again leaves out hidden
            // folders.
            if (documentFile==null||documentFile.getName().indexOf(".")==0){
                continue;
            }else{
                if (documentFile.isDirectory()) {
                    getProtectedFileList(documentFile.listFiles());
                } else {

                    String absolutePath = documentFile.getPath();
                    if (documentFile.getName().contains(".")) {
                        FileInfo fileItem = new FileInfo();
                        fileItem.setFileName(documentFile.getName());
                        fileItem.setModifiedDate(documentFile.lastModified());
                        fileItem.setFilePath(absolutePath);
                        fileItem.setFileSize(documentFile.length());
                        fileItem.setAccessType(FileInfo.AccessType.Protected);
                        Uri uri;
                        // From API 24 on, a FileProvider content URI is built with this app's
                        // authority; earlier releases use a file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(this,"com.quarono.appmanager.fileProvider", documentFile);
                        } else {
                            uri = Uri.fromFile(documentFile);
                        }

                        fileItem.setUri(uri);

                        fileItem.flagIsDateUrlHeader_DATA=false;
                        listFileInfoCache.add(fileItem);

                    }

                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 is the folder-access result handled here; a null data Intent leaves
        // every field unchanged and starts no rescan.
        if (requestCode == 20) {
            if (data != null) {

                Uri treeUri = data.getData();

                // Keeps the read and write flags that the result granted, so the tree access
                // persists across restarts.
                getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

                // 保存在SharePreference中以便后续使用
                SharePreferenceUtils.put("isRoot", true);

                // The stored flag is set before this check, so a tree other than Android/data
                // still turns it on while granted stays false. The permission branch of
                // handleProtectedFiles is then skipped, and the walk uses the 4 or 7 folder
                // layout.
                granted = SafUtils.hasPermission(this, "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");

                cacheScanner.isRoot=granted;

                // Loading is shown again before the rescan, so loadInitDate rebuilds the
                // categories and binds the tab when the walk ends.
                viewBinding.loadingView.setVisibility(View.VISIBLE);
                // 在用户授权后的回调中再次扫描/Android/data目录下的文件
                AppExecutors.runNetworkIO(this::restartFileScan);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The banner refresh and the rebind share one try block, so an ad failure also skips
            // the rebind.
            adControl.showBannerAd(viewBinding.adContainer,this);
            if (!mFlagFirst){
                setTag(mType);
            }
            mFlagFirst=false;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * On a ScanFinishedEvent the categories are rebuilt here on the main thread, so no tab binds
     * or deletes from lists that are still being filled. The tabs are not rebound here, so the
     * change shows on the next setTag call, for example from onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanFinished(ScanFinishedEvent event) {
        reloadClassDataSafely();
    }
}
