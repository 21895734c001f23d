/*
 * Scans the device for files matching the filterArray extensions with ZFileStipulateAsync and
 * stores the result in one of MyApplication's shared lists, chosen by tag. Every scan posts
 * BeanEventRefreshNumber(tag) on EventBus afterwards so listeners can refresh. When flag is set, a
 * non-cancelable progress dialog covers the scan, and for some tags DateMusicActivity is opened
 * with the results. The dialog is built once in the constructor from the context passed there.
 */
package com.quarono.appmanager.util.manager

import android.app.ProgressDialog
import android.content.Context

import com.quarono.appmanager.MyApplication
import com.quarono.appmanager.activity.DateMusicActivity
import com.quarono.appmanager.bean.BeanEventRefreshNumber
import com.zp.z_file.async.ZFileStipulateAsync

import org.greenrobot.eventbus.EventBus

class DataUtilsKT(context: Context) {
    var dialog: ProgressDialog? = null

    init {
        dialog = ProgressDialog(context)
        dialog!!.setMessage("获取中，请稍后...")
        dialog!!.setCancelable(false)
    }

    /**
     * tag picks the list: 1 audio, 2 videos, 4 apks, 5 documents, 6 compressed. Any other tag
     * updates no list but still posts the event. flag controls both the dialog and opening
     * DateMusicActivity.
     */
    fun scanFiles(
        filterArray: Array<String>,
        flag: Boolean,
        tag: Int, context: Context,
        ) {
        if (flag) {
            dialog?.show()
        }

        // Inside the callback, this is the scan result list, which may be null.
        ZFileStipulateAsync(context) { val fileList = this
            if (flag) {
                dialog?.dismiss()
            }
            // A null or empty result still replaces the list with a fresh empty one, so results
            // from an earlier scan do not linger.
            if (fileList == null || fileList.isEmpty()) {
                if (tag == 1) {
                    MyApplication.instance.audioFiles = arrayListOf()
                } else if (tag == 2) {
                    MyApplication.instance.videoFiles = arrayListOf()
                } else if (tag == 4) {
                    MyApplication.instance.apkFiles = arrayListOf()
                } else if (tag == 5) {
                    MyApplication.instance.documentFiles = arrayListOf()
                } else if (tag == 6) {
                    MyApplication.instance.compressedFiles = arrayListOf()
                }
            } else {
                // Each branch assigns a new list before adding, so code still holding the old list
                // keeps its old contents.
                if (tag == 1) {
                    MyApplication.instance.audioFiles = arrayListOf()
                    MyApplication.instance.audioFiles.addAll(fileList)
                } else if (tag == 2) {
                    MyApplication.instance.videoFiles = arrayListOf()
                    MyApplication.instance.videoFiles.addAll(fileList)
                } else if (tag == 4) {
                    MyApplication.instance.apkFiles = arrayListOf()
                    MyApplication.instance.apkFiles.addAll(fileList)
                } else if (tag == 5) {
                    MyApplication.instance.documentFiles = arrayListOf()
                    MyApplication.instance.documentFiles.addAll(fileList)
                } else if (tag == 6) {
                    MyApplication.instance.compressedFiles = arrayListOf()
                    MyApplication.instance.compressedFiles.addAll(fileList)
                }
            }
            // Posted whatever the tag is, including tags that updated no list.
            EventBus.getDefault().post(BeanEventRefreshNumber(tag))

            // Tag 1 never opens an activity. For example, flag=true and tag=1 shows and dismisses
            // the dialog, fills audioFiles and posts the event, then stops.
            if (flag && tag == 2) {
                DateMusicActivity.startIntent(context,2)
            } else if (flag && tag == 4) {
                DateMusicActivity.startIntent(context,4)
            } else if (flag && tag == 5) {
                DateMusicActivity.startIntent(context,5)
            } else if (flag && tag == 6) {
                DateMusicActivity.startIntent(context,6)
            }

        }.start(filterArray)
    }

}
