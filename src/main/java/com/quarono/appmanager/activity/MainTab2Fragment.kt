/*
 * Builds a storage summary screen: it shows how much of the data directory's partition is used
 * and, for each file category, an item count and a total size read from lists cached on
 * MyApplication. On start, DataUtilsKT.scanFiles runs once per extension group with a numeric tag
 * (1 audio, 2 video, 4 apk, 5 documents, 6 zip and rar), while media are gathered by
 * FileUtils.loadImages under tag 3. Refreshes arrive as BeanEventRefreshNumber on EventBus, and
 * onRefreshNumber uses the tag to pick the views to update. Each button follows one path: a
 * ClickThrottle check, the view s shown, a storage permission request, then s hidden and either a
 * list screen opened with the category's tag or a fresh scan when that cache is empty.
 */
package com.quarono.appmanager.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.ClickThrottle
import app.util.FileUtils
import app.util.PermissionUtils
import app.util.PermissionUtils.PermissionCallback
import com.quarono.appmanager.MyApplication
import com.quarono.appmanager.R
import com.quarono.appmanager.bean.BeanEventRefreshNumber
import com.quarono.appmanager.bean.MediaBean
import com.quarono.appmanager.databinding.FragmentFindBinding
import com.quarono.appmanager.util.manager.DataUtilsKT
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.getZFileConfig
import com.zp.z_file.dsl.config
import com.zp.z_file.dsl.result
import com.zp.z_file.dsl.zfile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The tags 1 to 6 link the parts of this class: the same number goes to scanFiles, to
 * getFileSizeByType, to DateMusicActivity.startIntent and to the branch chosen in onRefreshNumber,
 * so a category's tag must match in all four places.
 */
class MainTab2Fragment : BaseFragment322<FragmentFindBinding?>() {
    var pm: PackageManager? = null
    /**
     * Created in initViewObservable from the host activity; onStart and the click handlers
     * dereference it with !!, so they throw if they run before it is set.
     */
    var fileScanner: DataUtilsKT? = null
    var s: Boolean = true

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_find
    }


    /**
     * Wires every button and fills in the storage label once. The pm and fileScanner fields are set here,
     * so onStart and the click handlers must not run before this method.
     */
    override fun initViewObservable() {
        pm = requireActivity().packageManager
        fileScanner = DataUtilsKT(requireActivity())
        tab3Click()
        tab4Click()
        // On consent, the listener on a starts SearchActivity with argument 1; on rejection it
        // only hides s again.
        viewBinding!!.a.setOnClickListener(View.OnClickListener click@{
            // Continues only when ClickThrottle.isClickAllowed() returns true; any other tap is
            // dropped before the permission request.
            if (!ClickThrottle.isClickAllowed()) {
                return@click
            }
            // s is made visible before the permission request and both callbacks set it back to
            // GONE, so it stays visible only while the request is pending.
            viewBinding!!.s.visibility = View.VISIBLE
            PermissionUtils.requestPermission(
                requireActivity(),
                object : PermissionCallback {
                    override fun onConsent() {
                        SearchActivity.startIntent(requireActivity(), 1)
                        viewBinding!!.s.visibility = View.GONE
                    }

                    override fun onReject() {
                        viewBinding!!.s.visibility = View.GONE
                    }
                },
                PermissionUtils.storagePermissionLabel,
                *PermissionUtils.storagePermissions
            )
        })

        val totalInternalStorage = Environment.getExternalStorageDirectory().getFreeSpace()
        // Holds the free bytes of the partition that contains the data directory; it is subtracted
        // from that partition's total just below to get the used figure.
        val totalExternalStorage = Environment.getDataDirectory().getFreeSpace()
        val formattedInternalSize = Formatter.formatFileSize(
            requireActivity(),
            totalInternalStorage
        )
        // Total minus free gives the used bytes, so 64 GB total with 12 GB free formats as 52 GB;
        // formatFileSize picks the unit and the precision from the byte count.
        val formattedExternalSize = Formatter.formatFileSize(
            requireActivity(),
            Environment.getDataDirectory().getTotalSpace() - totalExternalStorage
        )
        val formattedExternalSizecll = Formatter.formatFileSize(
            requireActivity(),
            Environment.getDataDirectory().getTotalSpace()
        )
        // Both figures come from the data directory's partition: used bytes (total less free)
        // first, then total bytes. For example, 52.00 GB used of 64.00 GB prints "已使用52.00 GB/64.00 GB".
        viewBinding!!.r.setText("已使用" + formattedExternalSize + "/" + formattedExternalSizecll)
    }

    /**
     * Rescans every category each time the fragment starts. The false second argument to
     * scanFiles is used here, while the click handlers pass true for the same tags. Any exception
     * in this block is swallowed, so a failed scan never reaches the caller.
     */
    override fun onStart() {
        super.onStart()
        try {
            // The false passed here is the only difference from the scans the click handlers start
            // for tags 2, 4, 5 and 6; the extension lists are the same.
            fileScanner!!.scanFiles(
                arrayOf("mp3", "aac", "wav", "m4a"),
                false,
                1,
                requireActivity()
            )
            // Video is scanned under its own tag 2, but onRefreshNumber shows tags 1 and 2 in one
            // combined row, so either scan finishing refreshes the same views.
            fileScanner!!.scanFiles(arrayOf("mp4", "3gp"), false, 2, requireActivity())

            fileScanner!!.scanFiles(arrayOf("apk"), false, 4, requireActivity())

            fileScanner!!.scanFiles(
                arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"),
                false,
                5,
                requireActivity()
            )
            fileScanner!!.scanFiles(arrayOf("zip", "rar"), false, 6, requireActivity())


            // Media files are loaded separately through FileUtils rather than scanFiles, and
            // their count is shown under tag 3.
            FileUtils.loadImages(
                requireActivity(),
                object : FileUtils.MediaCallback {
                    // Views and the shared cache are touched only inside runOnUiThread, so both
                    // the text change and the cache swap happen on the main thread.
                    override fun callback(mediaFiles: List<MediaBean>?) {
                        // requireActivity throws IllegalStateException once the fragment is no
                        // longer attached; this catch swallows that case when the scan ends after
                        // the screen has left.
                        try {
                            requireActivity().runOnUiThread(Runnable {
                                // With a null list the count view c is left alone at first, but
                                // the cache becomes an empty list and the tag 3 event posted below
                                // then sets c to a count of 0.
                                if (mediaFiles != null) {
                                    viewBinding!!.c.setText(mediaFiles.size.toString() + "项")
                                    // Wrapping in a new ArrayList copies the elements, so later
                                    // changes to the callback's own list do not reach the cached
                                    // one.
                                    MyApplication.getInstance().mediaFiles = ArrayList(mediaFiles)
                                } else {
                                    MyApplication.getInstance().mediaFiles = ArrayList()
                                }

                                // Posted after the cache is assigned, so onRefreshNumber with tag 3 reads the
                                // new list and size.
                                EventBus.getDefault()
                                    .post(BeanEventRefreshNumber(3))
                            })
                        } catch (e: Exception) {
                        }
                    }
                })
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on the main thread so it can write to the views directly. The tag picks which row is
     * refreshed: 1 and 2 share the combined audio and video row, and 3, 4, 5 and 6 each update one
     * count view and one size view. A null event or a missing binding throws and is swallowed by
     * the catch below. Tags outside 1 to 6 change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshNumber(event: BeanEventRefreshNumber?) {
        try {
            // Tags 1 and 2 share one row: the count is the sum of both cached lists (10 audio plus
            // 5 video shows 15), and the size in m is always taken from getFileSizeByType(1).
            if (event!!.tag == 1 || event.tag == 2) {
                viewBinding!!.b.setText(
                    (MyApplication.getInstance().audioFiles.size + MyApplication.getInstance()
                        .videoFiles.size).toString() + "项"
                )
                // getFileSizeByType can return null; only a non-null value is formatted, and null
                // falls back to the fixed text below.
                val imatotalSize =
                    MyApplication.getInstance().getFileSizeByType(1)
                if (imatotalSize != null) {
                    viewBinding!!.m.setText(
                        Formatter.formatFileSize(
                            requireActivity(),
                            imatotalSize
                        )
                    )
                } else {
                    // This fixed "0kb" text is written as is and is not produced by Formatter, so
                    // its form differs from the formatted sizes.
                    viewBinding!!.m.setText("0kb")
                }
            } else if (event.tag == 3) {
                // Writes the same view c that the loadImages callbacks in onStart and tab4Click
                // write, here from the cached mediaFiles list.
                viewBinding!!.c.setText(
                    MyApplication.getInstance().mediaFiles.size.toString() + "项"
                )
                val mediatotalSize =
                    MyApplication.getInstance().getFileSizeByType(3)
                if (mediatotalSize != null) {
                    viewBinding!!.n.setText(
                        Formatter.formatFileSize(
                            requireActivity(),
                            mediatotalSize
                        )
                    )
                } else {
                    viewBinding!!.n.setText("0kb")
                }
            } else if (event.tag == 4) {
                // Tag 4 shows the cached apk list size in e and getFileSizeByType(4) in p.
                viewBinding!!.e.setText(
                    MyApplication.getInstance().apkFiles.size.toString() + "项"
                )
                val apktotalSize =
                    MyApplication.getInstance().getFileSizeByType(
                        4
                    )
                if (apktotalSize != null) {
                    viewBinding!!.p.setText(
                        Formatter.formatFileSize(
                            requireActivity(),
                            apktotalSize
                        )
                    )
                } else {
                    viewBinding!!.p.setText("0kb")
                }
            } else if (event.tag == 5) {
                // Tag 5 shows the cached document list size in d and getFileSizeByType(5) in o.
                viewBinding!!.d.setText(
                    MyApplication.getInstance().documentFiles.size.toString() + "项"
                )
                val dctotalSize =
                    MyApplication.getInstance().getFileSizeByType(
                        5
                    )
                if (dctotalSize != null) {
                    viewBinding!!.o.setText(
                        Formatter.formatFileSize(
                            requireActivity(),
                            dctotalSize
                        )
                    )
                } else {
                    viewBinding!!.o.setText("0kb")
                }
            } else if (event.tag == 6) {
                // Tag 6 shows the cached compressed list size in f and getFileSizeByType(6) in q.
                viewBinding!!.f.setText(
                    MyApplication.getInstance().compressedFiles.size.toString() + "项"
                )
                val othertotalSize =
                    MyApplication.getInstance().getFileSizeByType(
                        6
                    )
                if (othertotalSize != null) {
                    viewBinding!!.q.setText(
                        Formatter.formatFileSize(
                            requireActivity(),
                            othertotalSize
                        )
                    )
                } else {
                    viewBinding!!.q.setText("0kb")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * onRefreshNumber relies on this returning true to receive BeanEventRefreshNumber.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Sets up the category buttons k, g, h, j and i. Each one opens DateMusicActivity with its tag
     * when the cached list checked there is non-empty. Otherwise it rescans with scanFiles and its
     * second argument set to true.
     */
    private fun tab3Click() {
        // The listener on k covers the combined audio and video row; the throttle, the view s and
        // the permission request work as for a.
        viewBinding!!.k.setOnClickListener(View.OnClickListener click@{
            if (!ClickThrottle.isClickAllowed()) {
                return@click
            }
            viewBinding!!.s.visibility = View.VISIBLE

            PermissionUtils.requestPermission(
                requireActivity(),
                object : PermissionCallback {
                    override fun onConsent() {
                        viewBinding!!.s.visibility = View.GONE
                        // Both the audio list and the video list must be non-empty before the list
                        // screen opens directly with tag 2.
                        if (MyApplication.getInstance().audioFiles.size > 0 && MyApplication
                                .getInstance().videoFiles.size > 0
                        ) {
                            // The list screen opens with tag 2 and not 1, although the check above
                            // looks at both the audio and the video list.
                            DateMusicActivity.startIntent(
                                requireActivity(),
                                2
                            )
                        } else {
                            // When either list is empty, only the video extensions are scanned
                            // again, under tag 2; the audio list is not rescanned from this
                            // button.
                            fileScanner!!.scanFiles(
                                arrayOf("mp4", "3gp"),
                                true,
                                2, requireActivity()
                            )
                        }
                    }

                    override fun onReject() {
                        viewBinding!!.s.visibility = View.GONE
                    }
                },
                PermissionUtils.storagePermissionLabel,
                *PermissionUtils.storagePermissions
            )
        })
        // The listener on g handles apk files under tag 4: it opens the list when the cached apk
        // list has entries, otherwise it scans for apk again.
        viewBinding!!.g.setOnClickListener(View.OnClickListener click@{
            if (!ClickThrottle.isClickAllowed()) {
                return@click
            }
            viewBinding!!.s.visibility = View.VISIBLE
            PermissionUtils.requestPermission(
                requireActivity(),
                object : PermissionCallback {
                    override fun onConsent() {
                        viewBinding!!.s.visibility = View.GONE

                        if (MyApplication.getInstance().apkFiles.size > 0 && MyApplication
                                .getInstance().apkFiles.size > 0
                        ) {
                            DateMusicActivity.startIntent(
                                requireActivity(),
                                4
                            )
                        } else {
                            fileScanner!!.scanFiles(
                                arrayOf("apk"),
                                true,
                                4, requireActivity()
                            )
                        }
                    }

                    override fun onReject() {
                        viewBinding!!.s.visibility = View.GONE
                    }
                },
                PermissionUtils.storagePermissionLabel,
                *PermissionUtils.storagePermissions
            )
        })
        // The listener on h handles documents under tag 5, with the same eight extensions that
        // onStart scans.
        viewBinding!!.h.setOnClickListener(View.OnClickListener click@{
            if (!ClickThrottle.isClickAllowed()) {
                return@click
            }
            viewBinding!!.s.visibility = View.VISIBLE
            PermissionUtils.requestPermission(
                requireActivity(),
                object : PermissionCallback {
                    override fun onConsent() {
                        viewBinding!!.s.visibility = View.GONE
                        if (MyApplication.getInstance().documentFiles.size > 0 && MyApplication
                                .getInstance().documentFiles.size > 0
                        ) {
                            DateMusicActivity.startIntent(
                                requireActivity(),
                                5
                            )
                        } else {
                            fileScanner!!.scanFiles(
                                arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"),
                                true,
                                5, requireActivity()
                            )
                        }
                    }

                    override fun onReject() {
                        viewBinding!!.s.visibility = View.GONE
                    }
                },
                PermissionUtils.storagePermissionLabel,
                *PermissionUtils.storagePermissions
            )
        })
        // The listener on j handles zip and rar archives under tag 6.
        viewBinding!!.j.setOnClickListener(View.OnClickListener click@{
            if (!ClickThrottle.isClickAllowed()) {
                return@click
            }
            viewBinding!!.s.visibility = View.VISIBLE
            PermissionUtils.requestPermission(
                requireActivity(),
                object : PermissionCallback {
                    override fun onConsent() {
                        viewBinding!!.s.visibility = View.GONE
                        if (MyApplication.getInstance().compressedFiles.size > 0 && MyApplication
                                .getInstance().compressedFiles.size > 0
                        ) {
                            DateMusicActivity.startIntent(
                                requireActivity(),
                                6
                            )
                        } else {
                            fileScanner!!.scanFiles(
                                arrayOf("zip", "rar"),
                                true,
                                6,
                                requireActivity()
                            )
                        }
                    }

                    override fun onReject() {
                        viewBinding!!.s.visibility = View.GONE
                    }
                },
                PermissionUtils.storagePermissionLabel,
                *PermissionUtils.storagePermissions
            )
        })
        // Unlike the other category listeners, the one on i checks no cache and opens the zfile
        // file picker on every consent.
        viewBinding!!.i.setOnClickListener(View.OnClickListener click@{
            if (!ClickThrottle.isClickAllowed()) {
                return@click
            }
            viewBinding!!.s.visibility = View.VISIBLE
            PermissionUtils.requestPermission(
                requireActivity(),
                object : PermissionCallback {
                    override fun onConsent() {
                        viewBinding!!.s.visibility = View.GONE
                        // zfile is given this fragment as host; the config block edits the shared
                        // object returned by getZFileConfig before the picker opens.
                        zfile(this@MainTab2Fragment) {
                            config {
                                getZFileConfig().apply {
                                    // The authority must match a FileProvider that the app
                                    // declares, or sharing file URIs through the picker fails.
                                    authority = "com.quarono.appmanager.fileProvider" //provider中的authority
                                    needLongClick = false //是否需要长按显示操作菜单
                                    clickAndAutoSelected =
                                        false //点击自动选中模式
                                    boxStyle = 1//勾选框的样式
                                    titleGravity = 0 //标题位置
                                    sortordBy = 4097 //排序方式
                                    sortord = 8193 //排序顺序
                                }
                            }
                            // The picker's selected beans, or null, are passed to setResultData
                            // once the picker returns a result.
                            result { setResultData(this) }
                        }
                    }

                    override fun onReject() {
                        viewBinding!!.s.visibility = View.GONE
                    }
                },
                PermissionUtils.storagePermissionLabel,
                *PermissionUtils.storagePermissions
            )
        })
    }

    /**
     * Sets up the media button l. It uses FileUtils.loadImages rather than scanFiles when the
     * media cache is empty.
     */
    private fun tab4Click() {
        // The listener on l handles the media row under tag 3 and fills an empty cache through
        // FileUtils.loadImages instead of scanFiles.
        viewBinding!!.l.setOnClickListener(View.OnClickListener click@{
            if (!ClickThrottle.isClickAllowed()) {
                return@click
            }
            viewBinding!!.s.visibility = View.VISIBLE
            PermissionUtils.requestPermission(
                requireActivity(),
                object : PermissionCallback {
                    override fun onConsent() {
                        viewBinding!!.s.visibility = View.GONE
                        // A non-empty media cache opens the list screen at once, without loading
                        // anything again.
                        if (MyApplication.getInstance().mediaFiles
                                .size > 0 && MyApplication.getInstance().mediaFiles.size > 0
                        ) {
                            DateMusicActivity.startIntent(
                                requireActivity(),
                                3
                            )
                        } else {
                            FileUtils.loadImages(
                                requireActivity(),
                                object : FileUtils.MediaCallback {
                                    override fun callback(mediaFiles: List<MediaBean>?) {
                                        // The screen may be gone by the time the scan ends; then
                                        // nothing is shown or started.
                                        activity?.runOnUiThread(Runnable {
                                            if (!isAdded) return@Runnable
                                            if (mediaFiles != null) {
                                                viewBinding!!.c.setText(mediaFiles.size.toString() + "项")
                                                MyApplication.getInstance()
                                                    .mediaFiles = ArrayList(mediaFiles)
                                                // Both branches start DateMusicActivity with tag 3,
                                                // so the list screen opens even when the load
                                                // returns null and the cache becomes empty.
                                                DateMusicActivity.startIntent(
                                                    requireActivity(),
                                                    3
                                                )
                                            } else {
                                                MyApplication.getInstance()
                                                    .mediaFiles = ArrayList()
                                                DateMusicActivity.startIntent(
                                                    requireActivity(),
                                                    3
                                                )
                                            }
                                            // The post happens on the main thread and
                                            // onRefreshNumber subscribes with ThreadMode.MAIN, so
                                            // EventBus delivers it right away, after the cache has
                                            // already been replaced.
                                            EventBus.getDefault().post(
                                                BeanEventRefreshNumber(
                                                    3
                                                )
                                            )
                                        })
                                    }
                                })
                        }
                    }

                    override fun onReject() {
                        viewBinding!!.s.visibility = View.GONE
                    }
                },
                PermissionUtils.storagePermissionLabel,
                *PermissionUtils.storagePermissions
            )
        })
    }

    /**
     * Appends each bean's string form followed by two newlines; a null list leaves the builder
     * empty.
     */
    private fun setResultData(it: List<ZFileBean>?) {
        val sb = StringBuilder()
        if (it != null) {
            for (bean in it) {
                sb.append(bean).append("\n\n")
            }
        }
        sb.toString()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MainTab2Fragment {
            // Returns a new fragment with no arguments bundle; all state is set up later in
            // initViewObservable.
            return MainTab2Fragment()
        }
    }
}
