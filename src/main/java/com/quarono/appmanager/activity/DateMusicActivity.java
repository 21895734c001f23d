/*
 * Shows one category of files chosen by the "type" extra: images in a four-column grid through
 * ImgDetailsAdapter, and audio, video, install packages, documents or compressed files in a
 * swipeable list through MainAdapter. The lists live in MyApplication. setTag and intTabDoc copy
 * the current list into the adapter and switch between the list and the empty view. mTagStatus,
 * changed only by setStatus, decides whether a tap opens an item or toggles its selection, and the
 * share and delete buttons act on the selected items. initView must build the adapter before the
 * first setTag, and onResume reloads the current tab on every resume after the first.
 */
package com.quarono.appmanager.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.listener.StringCallback;
import app.util.FileUtils;
import app.util.IntentFactory;
import app.util.ToastUtils;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.previewlibrary.GPreviewBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.adapters.ImgDetailsAdapter;
import com.quarono.appmanager.adapters.MainAdapter;
import com.quarono.appmanager.bean.MediaBean;
import com.quarono.appmanager.bean.UserViewInfo;
import com.quarono.appmanager.databinding.ActivityDateMusicBinding;
import com.quarono.appmanager.dialog.DialogOpen;
import com.quarono.appmanager.dialog.PublicDialog;
import com.quarono.appmanager.util.manager.DataUtilsKT;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zp.z_file.content.ZFileBean;
import com.zp.z_file.util.ZFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DateMusicActivity extends BaseActivity322<ActivityDateMusicBinding> {
  /**
   * Selection state. -1 is browsing, 0 means selection mode was just entered, 1 means all items
   * were selected and 2 means all were cleared; any value other than -1 makes item taps toggle
   * selection.
   */
  private int mTagStatus = -1;
  private ImgDetailsAdapter imgDetailsAdapter;
  /**
   * Number of selected items, refreshed after each toggle or select-all and shown in the title.
   */
  private int mCountNumbers;
  private DataUtilsKT dataUtils;
  /**
   * Category from the intent extra: 1 audio, 2 video, 3 images, 4 install packages, 5 documents, 6
   * compressed files, going by the lists setTag loads; setTag may switch it between 1 and 2.
   */
  private int mType;
  private String mTitle;
  /**
   * Last tab passed to setTag, reused after a delete and on resume to reload the same list.
   */
  private int mTag;
  private MainAdapter mainAdapter;
  /**
   * Progress dialog shown while a delete runs; it is dismissed by the reload callback or by the
   * delayed handler.
   */
  private BaseCircleDialog circleDialog;

  private int mDocNumber = 0;
  /**
   * Selected document tab, 1 to 6, starting at 1; it is reloaded by intTabDoc after a delete or
   * resume when mType is 5.
   */
  public int mTagDoc = 1;
  private OnItemMenuClickListener mMenuItemClickListener =
          new OnItemMenuClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge, final int position) {
              // The menu is closed first so the row does not stay swiped open behind the dialog or
              // the screen that opens next.
              menuBridge.closeMenu();
              int direction = menuBridge.getDirection();
              int menuPosition = menuBridge.getPosition();
              // swipeMenuCreator fills only the right menu, and menuPosition is the index in the
              // order items were added there, so 0 is open and 1 is share.
              if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 0) {
                  openFile(mainAdapter.files.get(position));
                } else if (menuPosition == 1) {
                  FileUtils.shareFile(mainAdapter.files.get(position).filePath, DateMusicActivity.this);
                } else if (menuPosition == 2) {
                  PublicDialog publicDialog = PublicDialog.newInstance();
                  publicDialog.setCallbackAndMode(new StringCallback() {
                    @Override
                    public void onResult(String s) {
                      String path = mainAdapter.files.get(position).filePath;
                      if (FileUtils.deleteFileCompat(path, DateMusicActivity.this)) {
                        if (mType == 2 || mType == 1 || mType == 4 || mType == 5 || mType == 6) {
                          MyApplication.getInstance().removeFileByPath(path, mType);
                          mainAdapter.removeFile(path);
                          if (mType != 5) {
                            if (mType == 2 || mType == 1) {
                              setTag(mTag);
                            } else {
                              setTag(2);
                            }
                          } else {
                            intTabDoc(mTagDoc);
                          }
                          setStatus(-1);
                        }
                      } else {
                        ToastUtils.showShortToast(DateMusicActivity.this, getString(R.string.delete_failed));
                      }
                    }
                  }, 1);
                  publicDialog.show(getSupportFragmentManager(), "PublicDialog1");
                }
              }
            }
          };
  private SwipeMenuCreator swipeMenuCreator =
          new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(
                    SwipeMenu swipeLeftMenu,
                    SwipeMenu swipeRightMenu, int viewType) {
              // Both items use this width, so the open swipe menu is twice this dimension wide.
              int width = getResources().getDimensionPixelSize(R.dimen.x150);

              {
                //打开
                SwipeMenuItem openItem = new SwipeMenuItem(DateMusicActivity.this);
                // 各种文字和图标属性设置。
                openItem.setBackground(R.drawable.open_one);
                openItem.setImage(R.drawable.open_two);
                openItem.setText("打开");
                openItem.setTextColor(Color.WHITE);
                openItem.setWidth(width);
                openItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                // 添加到menu。
                swipeRightMenu.addMenuItem(openItem);
              }

              {
                // Added after the open item, so it arrives as menuPosition 1 in
                // mMenuItemClickListener.
                SwipeMenuItem shareItem = new SwipeMenuItem(DateMusicActivity.this);
                shareItem.setBackground(R.drawable.share_on);
                shareItem.setImage(R.drawable.share_off);
                shareItem.setText("分享");
                shareItem.setTextColor(Color.WHITE);
                shareItem.setWidth(width);
                shareItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(shareItem);
              }
            }
          };

  /**
   * Builds the image grid. In selection mode a tap toggles the cell and rewrites the title and
   * select-all button; outside it the tap opens a single-image preview, and any exception from
   * that shows the open-failed toast.
   */
  private void adapterImg() {
    imgDetailsAdapter = new ImgDetailsAdapter(this);

    viewBinding.imageList.setLayoutManager(new GridLayoutManager(this, 4));
    imgDetailsAdapter.setListener(new ImgDetailsAdapter.OnImageClickListener() {
      @Override
      public void onItemClick(int position) {
        // Any status other than -1 (0, 1 or 2) means selection mode, so taps still toggle after
        // select-all or clear-all.
        if (mTagStatus != -1) {
          imgDetailsAdapter.toggleSelected(position);
          mCountNumbers = imgDetailsAdapter.getSelectedCount();
          // With 10 images and 3 selected, the title shows the count 3 and the button keeps the
          // select-all label; selecting the tenth switches both to the all-selected form. The
          // button's click handler reads that label to decide what to do, so the texts here must
          // match the ones compared there.
          if (mCountNumbers == imgDetailsAdapter.getMediaCount()) {
            viewBinding.titleText.setText("已全选");
            viewBinding.selectAllText.setText("取消全选");
            Drawable drawablep = getResources().getDrawable(R.drawable.image_all_ok);
            drawablep.setBounds(0, 0, drawablep.getIntrinsicWidth(),
                    drawablep.getIntrinsicHeight());
            viewBinding.selectAllText
                    .setCompoundDrawables(drawablep, null, null, null);
          } else {
            viewBinding.titleText.setText("已选" + mCountNumbers + "项");
            viewBinding.selectAllText.setVisibility(View.VISIBLE);
            viewBinding.selectAllText.setText("全选");
            Drawable drawablep = getResources().getDrawable(R.drawable.image_all);
            drawablep.setBounds(0, 0, drawablep.getIntrinsicWidth(),
                    drawablep.getIntrinsicHeight());
            viewBinding.selectAllText
                    .setCompoundDrawables(drawablep, null, null, null);
          }
        } else {
          try {
            openImg(imgDetailsAdapter.mediaBeans.get(position).path);
          } catch (Exception e) {
            ToastUtils.showShortToast(DateMusicActivity.this, getString(R.string.open_failed));
          }
        }
      }
    });
    ((SimpleItemAnimator) viewBinding.imageList.getItemAnimator()).setSupportsChangeAnimations(false);
    // Change animations are turned off on the line above, so a toggled cell is redrawn in place
    // without the default cross-fade.
    imgDetailsAdapter.setHasStableIds(true);
    viewBinding.imageList.setAdapter(imgDetailsAdapter);
  }

  /**
   * Builds the list used for every type except 3. Compressed files use the boolean constructor,
   * documents the int constructor and the rest the default one. It must run before setTag or
   * intTabDoc, which both write into mainAdapter.
   */
  private void adapterVideo() {
    if (mType == 6) {
      mainAdapter = new MainAdapter(this, true);
    } else if (mType != 5) {
      mainAdapter = new MainAdapter(this);
    } else {
      mainAdapter = new MainAdapter(this, 1);
    }

    viewBinding.fileList.setSwipeMenuCreator(swipeMenuCreator);
    viewBinding.fileList.setOnItemMenuClickListener(mMenuItemClickListener);
    viewBinding.fileList.setLayoutManager(new LinearLayoutManager(this));
    viewBinding.fileList.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int adapterPosition) {
        if (mTagStatus != -1) {
          mainAdapter.toggleSelected(adapterPosition);
          mCountNumbers = mainAdapter.getSelectedCount();
          // Same rule as the image grid: when the selected count equals the file count, the button
          // switches to its cancel label, which the select-all handler checks by text.
          if (mCountNumbers == mainAdapter.getFileCount()) {
            viewBinding.titleText.setText("已全选");
            viewBinding.selectAllText.setText("取消全选");
            Drawable drawablep = getResources().getDrawable(R.drawable.image_all_ok);
            drawablep.setBounds(0, 0, drawablep.getIntrinsicWidth(),
                    drawablep.getIntrinsicHeight());
            viewBinding.selectAllText
                    .setCompoundDrawables(drawablep, null, null, null);
          } else {
            viewBinding.titleText.setText("已选" + mCountNumbers + "项");
            viewBinding.selectAllText.setVisibility(View.VISIBLE);
            viewBinding.selectAllText.setText("全选");
            Drawable drawablep = getResources().getDrawable(R.drawable.image_all);
            drawablep.setBounds(0, 0, drawablep.getIntrinsicWidth(),
                    drawablep.getIntrinsicHeight());
            viewBinding.selectAllText
                    .setCompoundDrawables(drawablep, null, null, null);
          }
        } else {
          // Outside selection mode a row tap opens the file, the same as the swipe menu's open
          // item.
          openFile(mainAdapter.files.get(adapterPosition));
        }
      }
    });
    viewBinding.fileList.setAdapter(mainAdapter);
  }


  private void onTabOneClick(View view) {
    intTabDoc(1);
  }

  private void onTabTwoClick(View view) {
    intTabDoc(2);
  }

  private void onTabThreeClick(View view) {
    intTabDoc(3);
  }

  /**
   * Highlights document tab i (1 to 6) and shows its list. Tabs are 1-based and the MyApplication
   * index is 0-based, so tab 3 loads getDocumentFiles(2). mTagDoc is stored so a delete or resume
   * can reload the same tab.
   */
  private void intTabDoc(int i) {
    mTagDoc = i;
    viewBinding.docTabOneLine.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
    viewBinding.docTabTwoLine.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
    viewBinding.docTabThreeLine.setVisibility(i == 3 ? View.VISIBLE : View.INVISIBLE);
    viewBinding.docTabFourLine.setVisibility(i == 4 ? View.VISIBLE : View.INVISIBLE);
    viewBinding.docTabFiveLine.setVisibility(i == 5 ? View.VISIBLE : View.INVISIBLE);
    viewBinding.docTabSixLine.setVisibility(i == 6 ? View.VISIBLE : View.INVISIBLE);
    viewBinding.docTabOneText.setTextColor(i == 1 ? Color.parseColor("#3180F6") : Color.parseColor(
            "#979899"));
    viewBinding.docTabTwoText.setTextColor(i == 2 ? Color.parseColor("#3180F6") : Color.parseColor(
            "#979899"));
    viewBinding.docTabThreeText.setTextColor(i == 3 ? Color.parseColor("#3180F6") : Color.parseColor(
            "#979899"));
    viewBinding.docTabFourText.setTextColor(i == 4 ? Color.parseColor("#3180F6") : Color.parseColor(
            "#979899"));
    viewBinding.docTabFiveText.setTextColor(i == 5 ? Color.parseColor("#3180F6") : Color.parseColor(
            "#979899"));
    viewBinding.docTabSixText.setTextColor(i == 6 ? Color.parseColor("#3180F6") : Color.parseColor(
            "#979899"));

    ArrayList<ZFileBean> fileBeans = MyApplication.getInstance().getDocumentFiles(i - 1);
    // The adapter takes the tab's list even when it is empty, so select all can't reach the
    // previous tab's files.
    mainAdapter.replaceFiles(fileBeans, i);
    if (fileBeans.size() > 0) {
      viewBinding.emptyView.setVisibility(View.GONE);
      viewBinding.fileList.setVisibility(View.VISIBLE);
    } else {
      viewBinding.emptyView.setVisibility(View.VISIBLE);
      viewBinding.fileList.setVisibility(View.GONE);
    }
  }

  private void onTabFourClick(View view) {
    intTabDoc(4);
  }

  private void onTabFiveClick(View view) {
    intTabDoc(5);
  }

  private void onTabSixClick(View view) {

    intTabDoc(6);
  }

  /**
   * Files whose extension passes isOthersFiles go straight to the system open intent. Any other
   * file shows DialogOpen first: result "1" picks an in-app viewer by extension, and any other
   * result falls back to the system intent.
   */
  private void openFile(ZFileBean zFileBean) {
    String exteString = FileUtils.getFileExtension(zFileBean.fileName);
    if (((ZFileUtil.INSTANCE).isOthersFiles(exteString))) {
      Intent openFileIntent = IntentFactory.openFileIntent(zFileBean.fileName, zFileBean.filePath,
              DateMusicActivity.this);
      startActivity(openFileIntent);
      return;
    }
    DialogOpen dialogOpen = DialogOpen.newInstance();
    dialogOpen.setListener(new StringCallback() {
      @Override
      public void onResult(String s) {
        if (s.equals("1")) {
          // PDF is checked first and compared in lower case, so "PDF" and "pdf" both open in
          // PdfActivity. The remaining checks get the extension unchanged.
          if (exteString.toLowerCase().equals("pdf")) {
            PdfActivity.startIntent(DateMusicActivity.this, zFileBean.filePath);
          } else {
            if (((ZFileUtil.INSTANCE)).isFilesMp3(exteString)) {
              // ZFileUtil is handed the search button only as a view, both for audio here and for
              // the final fallback.
              ZFileUtil.INSTANCE.openFile(zFileBean.filePath, viewBinding.searchButton);
            } else if (((ZFileUtil.INSTANCE)).isFilesMp4(exteString)) {
              VideoActivity.startIntent(DateMusicActivity.this, zFileBean.filePath);
            } else if (((ZFileUtil.INSTANCE)).isDoc(exteString)) {
              FileDisplayActivity.startIntent(DateMusicActivity.this, zFileBean.filePath, exteString);
            } else {
              ZFileUtil.INSTANCE.openFile(zFileBean.filePath, viewBinding.searchButton);
            }
          }
        } else {
          Intent openFileIntent = IntentFactory.openFileIntent(zFileBean.fileName, zFileBean.filePath,
                  DateMusicActivity.this);
          startActivity(openFileIntent);
        }
      }
    });
    dialogOpen.show(getSupportFragmentManager(), "DialogOpen");
  }

  /**
   * The preview gets a one-item list at index 0, so it shows only the tapped image and cannot
   * swipe to its neighbours.
   */
  private void openImg(String path) {
    List<UserViewInfo> infos = new ArrayList<>();
    infos.add(new UserViewInfo(path));
    GPreviewBuilder.from(DateMusicActivity.this)
            .setData(infos)
            .setCurrentIndex(0)
            .setSingleFling(
                    true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start();
  }


  /**
   * Sets mTagStatus and the matching toolbar. Status 0 enters selection mode, with the bottom bar
   * shown, normal actions hidden and the selection cleared. Status -1 restores the title and
   * actions and turns selection off in the adapter. Statuses 1 and 2 only select or clear
   * everything and leave the bars alone, so they assume status 0 has already been applied.
   */
  private void setStatus(int type) {
    mTagStatus = type;
    if (type == 0) {
      viewBinding.normalActions.setVisibility(View.GONE);
      viewBinding.selectAllText.setVisibility(View.VISIBLE);
      viewBinding.selectAllText.setText("全选");
      Drawable drawablep = getResources().getDrawable(R.drawable.image_all);
      drawablep.setBounds(0, 0, drawablep.getIntrinsicWidth(),
              drawablep.getIntrinsicHeight());
      viewBinding.selectAllText
              .setCompoundDrawables(drawablep, null, null, null);
      viewBinding.titleText.setText("已选0项");
      viewBinding.backImage.setImageResource(R.drawable.return_off);
      // mType decides which adapter is touched. The grid adapter exists only for type 3 and
      // mainAdapter only for types 1, 2, 4, 5 and 6.
      if (mType == 2 || mType == 1 || mType == 4 || mType == 5 || mType == 6) {
        mainAdapter.clearSelection();
      } else if (mType == 3) {
        imgDetailsAdapter.deselectAll();
      }
      viewBinding.bottomBar.setVisibility(View.VISIBLE);
    } else if (type == -1) {
      viewBinding.bottomBar.setVisibility(View.GONE);
      viewBinding.backImage.setImageResource(R.drawable.return_on);
      viewBinding.titleText.setText(mTitle);
      viewBinding.selectAllText.setVisibility(View.GONE);
      viewBinding.normalActions.setVisibility(View.VISIBLE);

      if (mType == 2 || mType == 1 || mType == 4 || mType == 5 || mType == 6) {
        mainAdapter.setSelectionMode(-1);
      } else if (mType == 3) {
        imgDetailsAdapter.setSelectionMode(-1);
      }
    } else if (type == 1) {
      viewBinding.titleText.setText("已全选");
      viewBinding.selectAllText.setText("取消全选");
      Drawable drawablep = getResources().getDrawable(R.drawable.image_all_ok);
      drawablep.setBounds(0, 0, drawablep.getIntrinsicWidth(),
              drawablep.getIntrinsicHeight());
      viewBinding.selectAllText
              .setCompoundDrawables(drawablep, null, null, null);
      if (mType == 2 || mType == 1 || mType == 4 || mType == 5 || mType == 6) {
        mainAdapter.selectAll();
        // The count is set to the total so the title and later share checks agree with a full
        // selection.
        mCountNumbers = mainAdapter.getFileCount();
      } else if (mType == 3) {
        imgDetailsAdapter.selectAll();
        mCountNumbers = imgDetailsAdapter.getMediaCount();
      }

    } else if (type == 2) {
      viewBinding.titleText.setText("已选0项");
      viewBinding.selectAllText.setText("全选");
      Drawable drawablep = getResources().getDrawable(R.drawable.image_all);
      drawablep.setBounds(0, 0, drawablep.getIntrinsicWidth(),
              drawablep.getIntrinsicHeight());
      viewBinding.selectAllText
              .setCompoundDrawables(drawablep, null, null, null);
      if (mType == 2 || mType == 1 || mType == 4 || mType == 5 || mType == 6) {
        mainAdapter.clearSelection();
      } else if (mType == 3) {
        imgDetailsAdapter.deselectAll();
      }
    }
  }

  /**
   * Highlights tab 1 or 2 and loads a list. On the music/video screen the tab picks the list. For
   * every other type the tab value is ignored and the category's list is loaded, so setTag(2) with
   * mType 4 loads apkFiles.
   */
  private void setTag(int type) {
    mTag = type;
    viewBinding.tabTwoLine.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
    viewBinding.tabOneLine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
    viewBinding.tabTwoText.setTextColor(type == 2 ? Color.parseColor("#3180F6") : Color.parseColor(
            "#979899"));
    viewBinding.tabOneText.setTextColor(type == 1 ? Color.parseColor("#3180F6") : Color.parseColor(
            "#979899"));

    // On the music/video screen the tab also switches mType. Tab 2 shows videoFiles and sets mType
    // 2, and tab 1 shows audioFiles and sets mType 1. Share and delete read mType afterwards, so
    // they follow the tab in use.
    if (type == 2 && (mType == 2 || mType == 1)) {
      mType = 2;
      mainAdapter.setFiles(MyApplication.getInstance().videoFiles);
      if (MyApplication.getInstance().videoFiles
              .size() > 0) {
        viewBinding.emptyView.setVisibility(View.GONE);
        viewBinding.fileList.setVisibility(View.VISIBLE);
      } else {
        viewBinding.emptyView.setVisibility(View.VISIBLE);
        viewBinding.fileList.setVisibility(View.GONE);
      }
    } else if (type == 1 && (mType == 2 || mType == 1)) {
      mType = 1;
      mainAdapter.setFiles(MyApplication.getInstance().audioFiles);
      if (MyApplication.getInstance().audioFiles
              .size() > 0) {
        viewBinding.emptyView.setVisibility(View.GONE);
        viewBinding.fileList.setVisibility(View.VISIBLE);
      } else {
        viewBinding.emptyView.setVisibility(View.VISIBLE);
        viewBinding.fileList.setVisibility(View.GONE);
      }
    } else {
      // Type 3 fills the grid, and the checks below fill the list. A type outside 1 to 6 matches
      // no branch and nothing is loaded.
      if (mType == 3) {
        imgDetailsAdapter.setMediaBeans(MyApplication.getInstance().mediaFiles);
        if (MyApplication.getInstance().mediaFiles.size() > 0) {
          viewBinding.emptyView.setVisibility(View.GONE);
          viewBinding.imageList.setVisibility(View.VISIBLE);
        } else {
          viewBinding.emptyView.setVisibility(View.VISIBLE);
          viewBinding.imageList.setVisibility(View.GONE);
        }
      } else if (mType == 4) {
        mainAdapter.setFiles(MyApplication.getInstance().apkFiles);
        if (MyApplication.getInstance().apkFiles.size() > 0) {
          viewBinding.emptyView.setVisibility(View.GONE);
          viewBinding.fileList.setVisibility(View.VISIBLE);
        } else {
          viewBinding.emptyView.setVisibility(View.VISIBLE);
          viewBinding.fileList.setVisibility(View.GONE);
        }
      } else if (mType == 5) {
        mainAdapter.setFiles(MyApplication.getInstance().documentFiles);
        if (MyApplication.getInstance().documentFiles.size() > 0) {
          viewBinding.emptyView.setVisibility(View.GONE);
          viewBinding.fileList.setVisibility(View.VISIBLE);
        } else {
          viewBinding.emptyView.setVisibility(View.VISIBLE);
          viewBinding.fileList.setVisibility(View.GONE);
        }
      } else if (mType == 6) {
        mainAdapter.setFiles(MyApplication.getInstance().compressedFiles);
        if (MyApplication.getInstance().compressedFiles.size() > 0) {
          viewBinding.emptyView.setVisibility(View.GONE);
          viewBinding.fileList.setVisibility(View.VISIBLE);
        } else {
          viewBinding.emptyView.setVisibility(View.VISIBLE);
          viewBinding.fileList.setVisibility(View.GONE);
        }
      }
    }

  }

  /**
   * The type passed here is read back as the "type" extra in initView; the branches there handle
   * values 1 to 6.
   */
  public static void startIntent(Context context, int type) {
    Intent intent = new Intent(context, DateMusicActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_date_music;
  }

  @Override
  public boolean ifImmer() {
    return false;
  }

  @Override
  public boolean isUserADControl() {
    return true;
  }

  /**
   * Reads the type, defaulting to 0, and sets up views, title and adapter for that category. It
   * then wires the toolbar buttons and loads the first list through setTag. A type outside 1 to 6
   * creates no adapter.
   */
  @Override
  public void initView() {
    super.initView();
    if (getIntent() != null) {
      mType = getIntent().getIntExtra("type", 0);
    }
    dataUtils = new DataUtilsKT(this);
    // Images have no tabs or search, and they use the grid instead of the list.
    if (mType == 3) {
      viewBinding.tagBar.setVisibility(View.GONE);
      mTitle = "相册图片";
      viewBinding.searchButton.setVisibility(View.GONE);
      viewBinding.searchSpacer.setVisibility(View.GONE);
      adapterImg();
      viewBinding.fileList.setVisibility(View.GONE);
    } else if (mType == 2 || mType == 1) {
      mTitle = "音乐/视频";
      adapterVideo();
      viewBinding.imageList.setVisibility(View.GONE);
    } else if (mType == 4) {
      viewBinding.tagBar.setVisibility(View.GONE);
      mTitle = "安装包";
      adapterVideo();
      viewBinding.imageList.setVisibility(View.GONE);
    } else if (mType == 5) {
      viewBinding.tagBar.setVisibility(View.GONE);
      // Documents replace the two-tab bar with the six-tab bar, and tabsSet wires its clicks.
      viewBinding.docTabBar.setVisibility(View.VISIBLE);
      mTitle = "我的文档";
      adapterVideo();
      tabsSet();
      viewBinding.imageList.setVisibility(View.GONE);
    } else if (mType == 6) {
      viewBinding.tagBar.setVisibility(View.GONE);
      mTitle = "压缩包";
      adapterVideo();
      viewBinding.imageList.setVisibility(View.GONE);
    }

    viewBinding.searchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Search always opens with argument 1, whatever category this screen shows.
        SearchActivity.startIntent(DateMusicActivity.this, 1);
      }
    });


    // Share works on exactly one selected item. The loop counts selections in m and keeps the last
    // selected index in j: selections at 2 and 5 give m = 2 and an error toast, and a single
    // selection at 4 shares item 4. An empty image list does nothing.
    viewBinding.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mType == 3) {
          if (imgDetailsAdapter.mediaBeans.size() > 0) {
            int m = 0;
            int j = 0;
            for (int i = 0; i < imgDetailsAdapter.mediaBeans.size(); i++) {
              if (imgDetailsAdapter.mediaBeans.get(i).isSelected) {
                m++;
                j = i;
              }
            }
            if (m > 1) {
              ToastUtils.showShortToast(DateMusicActivity.this, "分享失败，仅支持单张图片分享");
            } else if (m == 0) {
              ToastUtils.showShortToast(DateMusicActivity.this, "请选择图片");
            } else {
              FileUtils.shareFile(imgDetailsAdapter.mediaBeans.get(j).path, DateMusicActivity.this);
            }
          }
        } else {
          // This branch runs only when mainAdapter was built, which initView does for types 1, 2,
          // 4, 5 and 6.
          if (mainAdapter != null && (mType == 2 || mType == 1 || mType == 4 || mType == 5 || mType == 6)) {
            int m = 0;
            int j = 0;
            for (int i = 0; i < mainAdapter.files.size(); i++) {
              if (mainAdapter.files.get(i).isSelected) {
                m++;
                j = i;
              }
            }
            if (m > 1) {
              ToastUtils.showShortToast(DateMusicActivity.this, "分享失败，仅支持单个文件");
            } else if (m == 0) {
              ToastUtils.showShortToast(DateMusicActivity.this, "请选择文件");
            } else {
              FileUtils.shareFile(mainAdapter.files.get(j).filePath, DateMusicActivity.this);
            }
          }
        }
      }
    });
    viewBinding.deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Write permission is requested on every delete press. If it is not granted, nothing
        // happens; if it is, a confirmation dialog appears, and its callback ignores the returned
        // string.
        new RxPermissions(DateMusicActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                    if (permission.granted) {
                      PublicDialog dialog = PublicDialog.newInstance();
                      dialog.setCallbackAndMode(new StringCallback() {
                        @Override
                        public void onResult(String s) {
                          // For images, each selected file is deleted inside the loop. If none
                          // were selected, only a toast appears; otherwise the whole image list is
                          // reloaded from storage rather than patched.
                          if (mType == 3) {
                            if (imgDetailsAdapter.mediaBeans.size() > 0) {
                              int m = 0;
                              for (int i = 0; i < imgDetailsAdapter.mediaBeans.size(); i++) {
                                if (imgDetailsAdapter.mediaBeans.get(i).isSelected) {
                                  m++;
                                  FileUtils.deleteImage(imgDetailsAdapter.mediaBeans.get(i).path, DateMusicActivity.this);
                                }
                              }
                              if (m == 0) {
                                ToastUtils.showShortToast(DateMusicActivity.this, "请选择图片");
                              } else {
                                circleDialog = new CircleDialog.Builder()
                                        .setWidth(0.5f)
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .setProgressText("加载中...")
                                        .setProgressStyle(1)
                                        .show(getSupportFragmentManager());
                                FileUtils.loadImages(DateMusicActivity.this, new FileUtils.MediaCallback() {
                                  @Override
                                  public void callback(List<MediaBean> list) {
                                    // The reload result is applied through runOnUiThread because
                                    // it dismisses a dialog and updates views. A null or empty
                                    // result leaves an empty list instead of null. setTag(2) then
                                    // refills the grid, since mType 3 takes the else branch.
                                    runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                      circleDialog.dismiss();
                                                      if (list != null && list.size() > 0) {
                                                        MyApplication.getInstance().mediaFiles = new ArrayList<>(list);
                                                      } else {
                                                        MyApplication.getInstance().mediaFiles = new ArrayList<>();
                                                      }
                                                      if (mType == 2 || mType == 1) {
                                                        setTag(mTag);
                                                      } else {
                                                        setTag(2);
                                                      }
                                                      setStatus(-1);
                                                    }
                                                  }

                                    );
                                  }
                                });
                              }
                            }
                          } else {
                            if (mainAdapter != null) {
                              List<String> strings = new ArrayList<>();
                              if (mType == 2 || mType == 1 || mType == 4 || mType == 5 || mType == 6) {
                                for (int i = 0; i < mainAdapter.files.size(); i++) {
                                  if ((mainAdapter.files.get(i).isSelected)) {
                                    // From API 24 the file is deleted through a FileProvider
                                    // content URI, and on older versions by path. In both cases
                                    // only paths reported deleted go into strings, so a file that
                                    // failed to delete stays listed.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                      Uri contentUri = FileProvider.getUriForFile(DateMusicActivity.this,
                                              "com.quarono.appmanager.fileProvider", new File(mainAdapter.files.get(i).filePath));
                                      if (FileUtils.deleteFileByUri(contentUri, DateMusicActivity.this, mainAdapter.files.get(i).filePath)) {
                                        strings.add(mainAdapter.files.get(i).filePath);
                                      }
                                    } else {
                                      if (FileUtils.deleteFileCompat(mainAdapter.files.get(i).filePath, DateMusicActivity.this)) {
                                        strings.add(mainAdapter.files.get(i).filePath);
                                      }
                                    }
                                  }
                                }
                                // This progress dialog cannot be cancelled. The handler below is
                                // bound to the main looper and runs 3000 ms after
                                // sendEmptyMessageDelayed, so the list updates and the dialog
                                // closes only after that wait.
                                circleDialog = new CircleDialog.Builder()
                                        .setWidth(0.5f)
                                        .setCancelable(false)
                                        .setCanceledOnTouchOutside(false)
                                        .setProgressText("加载中...")
                                        .setProgressStyle(1)
                                        .show(getSupportFragmentManager());
                                new Handler(Looper.getMainLooper()) {
                                  @Override
                                  public void handleMessage(@NonNull Message msg) {
                                    super.handleMessage(msg);
                                    circleDialog.dismiss();

                                    // Paths are removed from the MyApplication lists as well as
                                    // the adapter, because the reload below reads those lists and
                                    // would otherwise show the files again.
                                    for (int i = 0; i < strings.size(); i++) {
                                      MyApplication.getInstance().removeFileByPath(strings.get(i), mType);
                                      mainAdapter.removeFile(strings.get(i));
                                    }
                                    // Documents reload their chosen document tab, music/video
                                    // reloads its current tab, and the other types go through
                                    // setTag's category branch.
                                    if (mType == 5) {
                                      intTabDoc(mTagDoc);
                                    } else {
                                      if (mType == 2 || mType == 1) {
                                        setTag(mTag);
                                      } else {
                                        setTag(2);
                                      }
                                    }
                                    setStatus(-1);
                                  }
                                }.sendEmptyMessageDelayed(1, 3000);
                              }
                            }
                          }
                        }
                      }, 1);
                      dialog.show(getSupportFragmentManager(), "PublicDialog1");
                    }
                });
      }
    });
    viewBinding.tabTwoLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        setTag(2);
      }
    });
    viewBinding.tabOneLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        setTag(1);
      }
    });
    viewBinding.selectAllText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The button's current label picks the action: the select-all label selects everything,
        // and any other label (the cancel label) clears everything.
        if (viewBinding.selectAllText.getText().toString().equals("全选")) {
          setStatus(1);
        } else {
          setStatus(2);
        }
      }
    });
    viewBinding.editButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Enters selection mode. Share and delete act on whatever is selected, and selections are
        // cleared here.
        setStatus(0);
      }
    });
    // Set after the type branches because they assign mTitle; setStatus(-1) restores this same
    // title later.
    viewBinding.titleText.setText(mTitle);
    viewBinding.backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {


        // Back leaves selection mode first and closes the screen only when already browsing.
        if (mTagStatus == -1) {
          finish();
        } else {
          setStatus(-1);
        }
      }
    });
    // Music/video opens on the tab matching the incoming type, so type 1 starts on the audio tab.
    // Every other type passes 2, which setTag ignores for them.
    if (mType == 2 || mType == 1) {
      setTag(mType);
    } else {
      setTag(2);
    }
  }

  /**
   * Maps the six document tab views to intTabDoc(1) through intTabDoc(6).
   */
  private void tabsSet() {
    viewBinding.docTabOne.setOnClickListener(view -> onTabOneClick(view));
    viewBinding.docTabTwo.setOnClickListener(view -> onTabTwoClick(view));
    viewBinding.docTabThree.setOnClickListener(view -> onTabThreeClick(view));
    viewBinding.docTabFour.setOnClickListener(view -> onTabFourClick(view));
    viewBinding.docTabFive.setOnClickListener(view -> onTabFiveClick(view));
    viewBinding.docTabSix.setOnClickListener(view -> onTabSixClick(view));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only this request code is handled; the result code picks the granted or denied toast.
    if (requestCode == 5965) {
      if (resultCode == Activity.RESULT_OK) {
        // 用户同意权限
        Toast.makeText(this, "用户已授权", Toast.LENGTH_SHORT).show();
      } else {
        // 用户拒绝权限
        Toast.makeText(this, "用户没有授权", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * True until the first onResume, which lets that resume skip the reload already done by
   * initView.
   */
  private boolean mFlagFirst = true;

  @Override
  public void onResume() {
    super.onResume();
    // The ad is shown on every resume, including the first.
    adControl.showAd(viewBinding.adContainer, this);
    // The first resume follows initView, which has already called setTag. Later resumes reload
    // the current tab from the MyApplication lists; documents reload their chosen document tab.
    if (!mFlagFirst) {
      if (mType == 5) {
        intTabDoc(mTagDoc);
      } else {
        setTag(mTag);
      }
    }
    // Cleared after the check, so only the very first resume skips the reload.
    mFlagFirst = false;
  }
}
