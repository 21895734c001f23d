/*
 * Searches the file lists held in the MyApplication singleton by file name, and lets the user
 * open, share or delete a hit. initView reads the type extra into mType, and that value picks both
 * the adapter and the data source: types 5 and 15 use SearchAdapterWx over FileInfo lists, and
 * every other type uses SearchAdapter over ZFileBean category lists. Typing, the search button and
 * each resume after the first all call search, which rebuilds the results and toggles the loading,
 * list and empty views. A delete removes the file from disk, then from the shared lists and from
 * the adapter, so later searches no longer return it.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listener.StringCallback;
import app.util.FileUtils;
import app.util.IntentFactory;
import app.util.ToastUtils;

import com.previewlibrary.GPreviewBuilder;
import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.adapters.SearchAdapter;
import com.quarono.appmanager.adapters.SearchAdapterWx;
import com.quarono.appmanager.bean.UserViewInfo;
import com.quarono.appmanager.databinding.ActivitySearchBinding;
import com.quarono.appmanager.dialog.DialogOpen;
import com.quarono.appmanager.dialog.PublicDialog;
import com.quarono.appmanager.net.common.vo.FileInfo;
import com.zp.z_file.content.ZFileBean;
import com.zp.z_file.util.ZFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity322<ActivitySearchBinding> {


    /**
     * Built only when mType is neither 5 nor 15, so it stays null otherwise; search and the menu
     * callbacks reach it only on that same branch, so their mType tests must stay in step with
     * initView.
     */
    public SearchAdapter searchAdapter;

    /**
     * Built only when mType is 5 or 15, so it stays null for every other type.
     */
    public SearchAdapterWx searchAdapterWx;

    /**
     * Set in initView from the "type" extra. search and the delete callback read it again to pick
     * the data source.
     */
    public int mType;

    /**
     * Lets onResume skip its first call, so the screen opens without running a search; it is
     * cleared after that first resume.
     */
    private boolean mFlagFirst = true;

    /**
     * Wires the ZFileBean adapter. Its listener reads searchAdapter.selectedFile, so the adapter
     * must set that field before it calls onMenuAction. Action 0 opens the file, 1 deletes it
     * after a dialog, and 2 shares it.
     */
    private void adapter() {

        searchAdapter = new SearchAdapter(this, new SearchAdapter.MenuActionListener() {
            @Override
            public void onMenuAction(int action) {
                // 打开
                if (action == 0) {

                    // If ZFileUtil reports the extension as an "other" file, the chooser dialog is
                    // skipped and the file goes straight to the system intent.
                    String extension = FileUtils.getFileExtension(searchAdapter.selectedFile.fileName);

                    if (!ZFileUtil.INSTANCE.isOthersFiles(extension)) {

                        DialogOpen dialogdo = DialogOpen.newInstance();

                        dialogdo.setListener(new StringCallback() {
                            @Override
                            public void onResult(String result) {
                                // A result of "1" picks an in-app route in this order: pdf
                                // (compared in lower case), then the isFilesMp3, isFilesMp4 and
                                // isDoc checks, and anything left goes through ZFileUtil.openFile
                                // with the loading view. Any other result hands the file to
                                // IntentFactory.openFileIntent.
                                if (result.equals("1")) {

                                    // 如果是pdf文件：
                                    if (extension.toLowerCase().equals("pdf")) {
                                        PdfActivity.startIntent(SearchActivity.this, searchAdapter.selectedFile.filePath);
                                    } else if (ZFileUtil.INSTANCE.isFilesMp3(extension)) {

                                        ZFileUtil.INSTANCE.openFile(searchAdapter.selectedFile.filePath,viewBinding.loadingView);
                                    } else if (ZFileUtil.INSTANCE.isFilesMp4(extension)) {
                                        VideoActivity.startIntent(SearchActivity.this, searchAdapter.selectedFile.filePath);
                                    } else if (ZFileUtil.INSTANCE.isDoc(extension)) {
                                        FileDisplayActivity.startIntent(SearchActivity.this, searchAdapter.selectedFile.filePath, extension);
                                    } else {
                                        ZFileUtil.INSTANCE.openFile(searchAdapter.selectedFile.filePath,viewBinding.loadingView);
                                    }
                                } else {
                                    startActivity(IntentFactory.openFileIntent(searchAdapter.selectedFile.fileName, searchAdapter.selectedFile.filePath, SearchActivity.this));
                                }
                            }
                        });

                        dialogdo.show(SearchActivity.this.getSupportFragmentManager(), "DialogOpen");
                    } else {
                        startActivity(IntentFactory.openFileIntent(searchAdapter.selectedFile.fileName, searchAdapter.selectedFile.filePath, SearchActivity.this));
                    }
                }
                // 分享
                else if (action == 2) {
                    FileUtils.shareFile(searchAdapter.selectedFile.filePath, SearchActivity.this);
                }
                // 删除文件
                else if (action == 1) {

                    PublicDialog dialog1 = PublicDialog.newInstance();

                    dialog1.setCallbackAndMode(new StringCallback() {
                        @Override
                        public void onResult(String result) {

                            // The result value is not read here; deletion runs whenever this
                            // callback is invoked. The path is read once, so the same string
                            // drives the disk delete, the shared lists and the adapter.
                            String path = searchAdapter.selectedFile.filePath;
                            boolean delete_flag;
                            // From API 24 the delete goes through a content URI that FileProvider
                            // builds from the path; older releases delete by the plain path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri contentUri = FileProvider.getUriForFile(SearchActivity.this, "com.quarono.appmanager.fileProvider", new File(path));
                                delete_flag = FileUtils.deleteFileByUri(contentUri, SearchActivity.this, path);
                            } else {
                                delete_flag = FileUtils.deleteFileCompat(path, SearchActivity.this);
                            }

                            // On failure the lists are left as they are and only a toast is shown,
                            // so the row stays visible.
                            if (delete_flag) {
                                // Tries the category lists in the order 1, 2, 4, 5, 6. It stops at
                                // the first one that reports a removal.
                                for (int type : new int[]{1, 2, 4, 5, 6}) {
                                    if (MyApplication.getInstance().removeFileByPath(path, type)) {
                                        break;
                                    }
                                }
                                // The file is also dropped from the adapter's current results, so
                                // the list updates without running a new search.
                                searchAdapter.removeFileByPath(path);

                                // Deleting the last hit swaps the list for the empty view.
                                if (searchAdapter.files.size() > 0) {
                                    viewBinding.recyclerView.setVisibility(View.VISIBLE);
                                    viewBinding.emptyView.setVisibility(View.GONE);
                                } else {
                                    viewBinding.emptyView.setVisibility(View.VISIBLE);
                                    viewBinding.recyclerView.setVisibility(View.GONE);
                                }

                            } else {
                                ToastUtils.showShortToast(SearchActivity.this, getString(R.string.del_fail));
                            }
                        }
                    }, 1);
                    dialog1.show(SearchActivity.this.getSupportFragmentManager(), "PublicDialog1");
                }
            }
        });

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        viewBinding.recyclerView.setAdapter(searchAdapter);
    }

    /**
     * Offers the same three actions as adapter, but for FileInfo entries. Deletes here match on
     * the modified date as well as the path.
     */
    private void adapterwx() {

        searchAdapterWx = new SearchAdapterWx(this, new SearchAdapterWx.WxMenuActionListener() {
            @Override
            public void onMenuAction(int action) {
                // 打开
                if (action == 0) {
                    openFile(searchAdapterWx.selectedFile);
                }
                // 分享
                else if (action == 2) {
                    FileUtils.shareFile(searchAdapterWx.selectedFile.getFilePath(), SearchActivity.this);
                }
                // 删除文件
                else if (action == 1) {

                    PublicDialog dialog1 = PublicDialog.newInstance();

                    dialog1.setCallbackAndMode(new StringCallback() {
                        @Override
                        public void onResult(String result) {

                            String path = searchAdapterWx.selectedFile.getFilePath();
                            // The modified date is read before the delete because the removal
                            // helpers below match on path and date together.
                            long compared_modified_date = searchAdapterWx.selectedFile.getModifiedDate();
                            boolean delete_flag;
                            // From API 26 the delete uses the Uri already stored in the FileInfo
                            // instead of one built from the path; below that it deletes by path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                delete_flag = FileUtils.deleteFileByUri(searchAdapterWx.selectedFile.getUri(), SearchActivity.this, searchAdapterWx.selectedFile.getFilePath());
                            } else {
                                delete_flag = FileUtils.deleteFileCompat(path, SearchActivity.this);
                            }

                            if (delete_flag) {

                                // Only the list that search reads for this mType is updated. mType
                                // is assigned only in initView.
                                if (mType == 5) {
                                    MyApplication.getInstance().removeCachedFileByDate(path, compared_modified_date);
                                } else if (mType == 15) {
                                    MyApplication.getInstance().removeSelectedFileByDate(path, compared_modified_date);
                                }

                                searchAdapterWx.removeFileByPath(path, compared_modified_date);

                                if (searchAdapterWx.files.size() > 0) {
                                    viewBinding.recyclerView.setVisibility(View.VISIBLE);
                                    viewBinding.emptyView.setVisibility(View.GONE);
                                } else {
                                    viewBinding.emptyView.setVisibility(View.VISIBLE);
                                    viewBinding.recyclerView.setVisibility(View.GONE);
                                }

                            } else {
                                ToastUtils.showShortToast(SearchActivity.this, getString(R.string.del_fail));
                            }
                        }
                    }, 1);
                    dialog1.show(SearchActivity.this.getSupportFragmentManager(), "PublicDialog1");
                }
            }
        });

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        viewBinding.recyclerView.setAdapter(searchAdapterWx);
    }

    /**
     * Mirrors action 0 of adapter for FileInfo entries, reading the name and path from
     * searchAdapterWx.selectedFile. "Other" extensions go straight to the system intent; the rest
     * ask DialogOpen first.
     */
    private void openFile(FileInfo openfile) {

        String extension = FileUtils.getFileExtension(searchAdapterWx.selectedFile.getFileName());

        if (!ZFileUtil.INSTANCE.isOthersFiles(extension)) {

            DialogOpen dialogdo = DialogOpen.newInstance();

            dialogdo.setListener(new StringCallback() {
                @Override
                public void onResult(String result) {
                    // Result "1" uses the same in-app order as adapter: pdf, isFilesMp3,
                    // isFilesMp4, isDoc, then ZFileUtil.openFile. Any other result uses the system
                    // intent.
                    if (result.equals("1")) {

                        // 如果是pdf文件：
                        if (extension.toLowerCase().equals("pdf")) {
                            PdfActivity.startIntent(SearchActivity.this, searchAdapterWx.selectedFile.getFilePath());
                        } else if (ZFileUtil.INSTANCE.isFilesMp3(extension)) {

                            ZFileUtil.INSTANCE.openFile(searchAdapterWx.selectedFile.getFilePath(),viewBinding.loadingView);
                        } else if (ZFileUtil.INSTANCE.isFilesMp4(extension)) {
                            VideoActivity.startIntent(SearchActivity.this, searchAdapterWx.selectedFile.getFilePath());
                        } else if (ZFileUtil.INSTANCE.isDoc(extension)) {
                            FileDisplayActivity.startIntent(SearchActivity.this, searchAdapterWx.selectedFile.getFilePath(), extension);
                        } else {
                            ZFileUtil.INSTANCE.openFile(searchAdapterWx.selectedFile.getFilePath(),viewBinding.loadingView);
                        }
                    } else {

                        startActivity(IntentFactory.openFileIntent(searchAdapterWx.selectedFile.getFileName(), searchAdapterWx.selectedFile.getFilePath(), SearchActivity.this));
                    }
                }
            });

            dialogdo.show(SearchActivity.this.getSupportFragmentManager(), "DialogOpen");

        } else {
            startActivity(IntentFactory.openFileIntent(searchAdapterWx.selectedFile.getFileName(), searchAdapterWx.selectedFile.getFilePath(), SearchActivity.this));
        }

    }

    /**
     * Wraps the single path in a one-item list and opens the GPreview viewer at index 0, with a
     * number indicator and single fling turned on.
     */
    private void openImg(String imgpath) {

        List<UserViewInfo> mImageData = new ArrayList<>();

        mImageData.add(new UserViewInfo(imgpath));

        GPreviewBuilder.from(SearchActivity.this)
                .setData(mImageData)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }


    /**
     * Scans the shared lists synchronously, so the loading view is shown and hidden again within
     * this one call. Matching is a case-sensitive substring test on the file name, so an empty
     * match keeps every candidate. When nothing matches, setFiles is not called and the adapter
     * keeps its previous list behind the empty view.
     */
    private void search(String match) {
        viewBinding.loadingView.setVisibility(View.VISIBLE);
        viewBinding.recyclerView.setVisibility(View.GONE);
        viewBinding.emptyView.setVisibility(View.GONE);

        List<ZFileBean> filesForSearch = new ArrayList<>();
        List<FileInfo> filesForSearchWx = new ArrayList<>();

        // Types 5 and 15 search FileInfo lists and skip images by extension. A null list simply
        // yields no hits.
        if (mType == 5) {
            if (MyApplication.getInstance().cachedFiles != null) {
                for (int j = 0; j < MyApplication.getInstance().cachedFiles.size(); j++) {
                    String extension = FileUtils.getFileExtension(MyApplication.getInstance().cachedFiles.get(j).getFileName());
                    // The switch compares strings exactly, so only the spellings listed are
                    // skipped. An extension such as "Png" falls to default and is tested against
                    // match like any other file.
                    switch (extension) {
                        case "PNG":
                        case "jpg":
                        case "png":
                        case "psd":
                        case "svg":
                        case "JPEG":
                        case "jpeg":
                            // 跳过图片
                            break;
                        default:
                            if (MyApplication.getInstance().cachedFiles.get(j).getFileName().contains(match)) {
                                filesForSearchWx.add(MyApplication.getInstance().cachedFiles.get(j));
                            }
                            break;
                    }
                }
            }

        } else if (mType == 15) {
            if (MyApplication.getInstance().selectedFiles != null) {
                for (int k = 0; k < MyApplication.getInstance().selectedFiles.size(); k++) {
                    String extension1 = FileUtils.getFileExtension(MyApplication.getInstance().selectedFiles.get(k).getFileName());
                    // Applies the same image filter as the type 5 branch, here to selectedFiles.
                    switch (extension1) {
                        case "PNG":
                        case "jpg":
                        case "png":
                        case "psd":
                        case "svg":
                        case "JPEG":
                        case "jpeg":

                            // 跳过图片
                            break;
                        default:
                            if (MyApplication.getInstance().selectedFiles.get(k).getFileName().contains(match)) {
                                filesForSearchWx.add(MyApplication.getInstance().selectedFiles.get(k));
                            }
                            break;
                    }
                }
            }

        } else {

            // Other types collect matches in a fixed order: video, audio, apk, document,
            // compressed. These five lists are used without a null check, unlike the two above.
            for (int i = 0; i < MyApplication.getInstance().videoFiles.size(); i++) {
                if (MyApplication.getInstance().videoFiles.get(i).fileName.contains(match)) {
                    filesForSearch.add(MyApplication.getInstance().videoFiles.get(i));
                }
            }
            for (int i = 0; i < MyApplication.getInstance().audioFiles.size(); i++) {
                if (MyApplication.getInstance().audioFiles.get(i).fileName.contains(match)) {
                    filesForSearch.add(MyApplication.getInstance().audioFiles.get(i));
                }
            }
            for (int i = 0; i < MyApplication.getInstance().apkFiles.size(); i++) {
                if (MyApplication.getInstance().apkFiles.get(i).fileName.contains(match)) {
                    filesForSearch.add(MyApplication.getInstance().apkFiles.get(i));
                }
            }
            for (int i = 0; i < MyApplication.getInstance().documentFiles.size(); i++) {
                if (MyApplication.getInstance().documentFiles.get(i).fileName.contains(match)) {
                    filesForSearch.add(MyApplication.getInstance().documentFiles.get(i));
                }
            }

            for (int i = 0; i < MyApplication.getInstance().compressedFiles.size(); i++) {
                if (MyApplication.getInstance().compressedFiles.get(i).fileName.contains(match)) {
                    filesForSearch.add(MyApplication.getInstance().compressedFiles.get(i));
                }
            }
        }

        // All results are gathered before any view changes, so the list, the empty view and the
        // adapter are updated together below.
        viewBinding.loadingView.setVisibility(View.GONE);

        // This must use the same mType test as initView, because only the adapter created there is
        // non-null.
        if ((mType == 5) || (mType == 15)) {
            boolean showdata = filesForSearchWx.size() > 0;
            if (showdata) {
                viewBinding.recyclerView.setVisibility(View.VISIBLE);
                viewBinding.emptyView.setVisibility(View.GONE);

                // setKeyword runs before setFiles, so the adapter already holds the new keyword
                // when it receives the list.
                searchAdapterWx.setKeyword(match);
                searchAdapterWx.setFiles(filesForSearchWx);
            } else {
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.recyclerView.setVisibility(View.GONE);
            }

        } else {
            boolean showdata = filesForSearch.size() > 0;
            if (showdata) {
                viewBinding.recyclerView.setVisibility(View.VISIBLE);
                viewBinding.emptyView.setVisibility(View.GONE);

                searchAdapter.setKeyword(match);
                searchAdapter.setFiles(filesForSearch);
            } else {
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.recyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Entry point for this screen. mType travels as the "type" extra that initView reads.
     */
    public static void startIntent(Context context, int mType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", mType);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle322("");

        // When the extra is absent, mType becomes 0, which takes the ZFileBean branch.
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
        }

        // The adapter is created once, here. search and the menu callbacks rely on this choice for
        // as long as the screen is open.
        if (mType == 5 || mType == 15) {
            adapterwx();
        } else {
            adapter();
        }

        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only the length, so blank input shows a toast while a
                // string of spaces still runs a search.
                if (TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
                    ToastUtils.showShortToast(SearchActivity.this, "请输入要搜索的文字");
                    return;
                }
                FileUtils.hideKeyboard(viewBinding.etSearch);
                search(viewBinding.etSearch.getText().toString());
            }
        });

        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit runs a search at once, so the button repeats a search the
                // watcher has already run and also hides the keyboard. Clearing the field hides
                // the clear icon without searching, so the last results stay on screen.
                if (s.length() == 0) {
                    viewBinding.ivClear.setVisibility(View.GONE);
                } else {
                    viewBinding.ivClear.setVisibility(View.VISIBLE);
                    search(s.toString());
                }
            }
        });
        viewBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with length 0, which already hides the
                // icon; the next line hides it again.
                viewBinding.etSearch.setText("");
                viewBinding.ivClear.setVisibility(View.GONE);
            }
        });

        viewBinding.etSearch.requestFocus();
        viewBinding.etSearch.setFocusable(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner is shown on every resume, including the first.
        adControl.showBanner(viewBinding.bannerContainer, SearchActivity.this);

        // Later resumes, for example after returning from a viewer opened here, rerun the search
        // with the current text so deletions and changes show up. With an empty box this lists
        // every candidate; for types 5 and 15 that means every non-image file.
        if (!mFlagFirst) {
            search(viewBinding.etSearch.getText().toString());
        }
        mFlagFirst = false;
    }
}
