// Stand-in for ZFileManager's file list screen (com.zp.z_file, not served here).
package com.zp.z_file.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.zp.z_file.content.getZFileConfig
import com.zp.z_file.content.getZFileHelp
import com.zp.z_file.util.ZFileUtil
import java.io.File

/**
 * A plain browser of external storage: folders first, then files, by name. A folder opens, back
 * goes up. A tapped file is the choice and is returned (its path in EXTRA_PATHS) when the
 * configuration has clickAndAutoSelected; otherwise it opens in another app and the browser stays.
 */
class ZFileListActivity : Activity() {
    private lateinit var root: File
    private lateinit var dir: File
    private lateinit var pathView: TextView
    lateinit var adapter: ArrayAdapter<File>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "选择文件"
        root = Environment.getExternalStorageDirectory()
        pathView = TextView(this).apply { setPadding(32, 24, 32, 24) }
        adapter = object : ArrayAdapter<File>(this, 0) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = convertView as? LinearLayout ?: LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(32, 16, 32, 16)
                    addView(ImageView(context), LinearLayout.LayoutParams(96, 96))
                    addView(TextView(context).apply { setPadding(24, 0, 0, 0) })
                }
                val file = getItem(position)!!
                val icon = row.getChildAt(0) as ImageView
                icon.setImageDrawable(null)
                (row.getChildAt(1) as TextView).text = if (file.isDirectory) file.name + "/" else file.name
                if (file.extension.lowercase() in setOf("png", "jpg", "jpeg", "gif", "webp")) {
                    getZFileHelp().imageLoadListener?.loadImage(icon, file)
                }
                return row
            }
        }
        val list = ListView(this)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ -> choose(adapter.getItem(position)!!) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pathView)
            addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        })
        show(root)
    }

    private fun show(folder: File) {
        dir = folder
        pathView.text = folder.path
        adapter.clear()
        adapter.addAll(folder.listFiles()?.filter { !it.isHidden }
            ?.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() })) ?: emptyList())
    }

    private fun choose(file: File) {
        if (file.isDirectory) {
            show(file)
        } else if (!getZFileConfig().clickAndAutoSelected) {
            ZFileUtil.openFile(file.path, pathView)
        } else {
            setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PATHS, arrayListOf(file.path)))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (dir != root) show(dir.parentFile!!) else super.onBackPressed()
    }

    companion object {
        const val EXTRA_PATHS = "paths"
    }
}
