/*
 * Hosts four fragment pages in a ViewPager2 with swiping turned off, so pages change only through
 * the four tab buttons. Each tab updates the icons through setTag and jumps to its page without
 * animation. Selecting a page also restyles the status bar. On an ACTION_VIEW launch, initView
 * turns the incoming URI into a local path, copying content URIs into the cache, and sends it by
 * extension to a PDF, video, document or general opener. Pressing back shows an exit dialog whose
 * listener finishes the activity.
 */
package com.quarono.appmanager.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.util.FileUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityMains323Binding;
import com.quarono.appmanager.dialog.DialogExit272;
import com.zp.z_file.util.ZFileUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity322<ActivityMains323Binding> {

    /**
     * The order of adds in initView sets each page index (0 to 3), and setTag and the tab
     * listeners use the same indices.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private void onExitConfirmed(String message) {
        finish();
    }

    /**
     * For id 0 to 3, exactly one icon gets the first drawable of its pair and the rest get the
     * second. Any other id gives all four the second.
     */
    private void setTag(int id) {
        viewBinding.tabIcon1.setImageResource(id == 0 ? R.drawable.button_shouye_xuan : R.drawable.button_shouye);
        viewBinding.tabIcon2.setImageResource(id == 1 ? R.drawable.button_wenjian_xuan : R.drawable.button_wenjian);
        viewBinding.tabIcon3.setImageResource(id == 2 ? R.drawable.button_huishou_xuan : R.drawable.button_huishou);
        viewBinding.tabIcon4.setImageResource(id == 3 ? R.drawable.button_wo_xuan : R.drawable.button_wo);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_mains323;
    }


    /**
     * Returns fragments from the list the activity built rather than creating new ones.
     * getItemCount is 0 until setFragments is called, which is why initView calls it before
     * setAdapter.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {

        public List<Fragment> fragments;

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments == null ? 0 : fragments.size();
        }

    }


    @Override
    public void initView() {
        this.mFragments.add(MainTab1Fragment.newInstance());
        this.mFragments.add(MainFragment.newInstance());
        this.mFragments.add(MainTab2Fragment.newInstance());
        this.mFragments.add(MyMineFragment322.newInstance());

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(this);
        pagerAdapter.setFragments(this.mFragments);

        this.viewBinding.viewPager.setAdapter(pagerAdapter);
        // With four pages and a limit of 4, every page stays created once it exists, so switching
        // tabs does not rebuild fragments.
        this.viewBinding.viewPager.setOffscreenPageLimit(4);

        this.viewBinding.viewPager.setUserInputEnabled(false);
        this.viewBinding.viewPager.setCurrentItem(0);


        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 3 uses the base class setImmer. Every other page gets the fixed
                // ImmersionBar setup below.
                if (position == 3) {
                    setImmer();
                } else {

                    ImmersionBar.with(MainActivity.this)
                            .statusBarColor(R.color.color_c, 0.2f)
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(true)
                            .navigationBarEnable(false)
                            .init();
                }
            }
        });


        this.viewBinding.tabItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag(0);
                viewBinding.viewPager.setCurrentItem(0, false);
            }
        });

        this.viewBinding.tabItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag(1);
                viewBinding.viewPager.setCurrentItem(1, false);
            }
        });


        this.viewBinding.tabItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag(2);
                viewBinding.viewPager.setCurrentItem(2, false);
            }
        });


        this.viewBinding.tabItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag(3);
                viewBinding.viewPager.setCurrentItem(3, false);
            }
        });

        //打开来自外部的文件
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                // A file URI gives its path, percent-decoded. For example, /sdcard/My%20File.pdf
                // becomes /sdcard/My File.pdf.
                String strpath = Uri.decode(uri.getEncodedPath());
                // A content URI names no file here, so its stream is copied into the cache under
                // its display name, and the copy is opened.
                if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    // The last path segment is the fallback name when the query returns no row or
                    // a null display name.
                    String name = uri.getLastPathSegment();
                    try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                            name = cursor.getString(0);
                        }
                    }
                    // getName keeps only the final path part, so a display name like "a/b.pdf" is
                    // written as b.pdf in the cache. REPLACE_EXISTING overwrites an earlier copy
                    // with the same name.
                    File copy = new File(getCacheDir(), new File(name).getName());
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    strpath = copy.getPath();
                }
                // Checks run in order: pdf, then isFilesMp3, isFilesMp4, isDoc, with openFile as
                // the fallback. Lower-casing lets "Report.PDF" match the pdf branch.
                String kztype = FileUtils.getFileExtension(strpath);
                if (kztype.toLowerCase().equals("pdf")) {
                    PdfActivity.startIntent(this, strpath);
                } else if (ZFileUtil.INSTANCE.isFilesMp3(kztype)) {
                    // tabIcon1 is passed as the view argument that openFile takes.
                    ZFileUtil.INSTANCE.openFile(strpath, viewBinding.tabIcon1);

                } else if (ZFileUtil.INSTANCE.isFilesMp4(kztype)) {
                    VideoActivity.startIntent(this, strpath);

                } else if (ZFileUtil.INSTANCE.isDoc(kztype)) {
                    FileDisplayActivity.startIntent(this, strpath, kztype);
                } else {
                    ZFileUtil.INSTANCE.openFile(strpath, viewBinding.tabIcon1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. The activity ends only when the dialog calls
        // onExitConfirmed, which ignores its message.
        DialogExit272 dialogExit272 = DialogExit272.newInstance();
        dialogExit272.setListener(message -> onExitConfirmed(message));
        dialogExit272.show(getSupportFragmentManager(), "DialogExit272");
    }
}
