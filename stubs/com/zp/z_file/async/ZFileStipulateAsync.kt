// Stand-in for ZFileManager's ZFileStipulateAsync (com.zp.z_file, not served here).
package com.zp.z_file.async

import android.content.Context
import android.os.Environment
import android.os.Handler
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.toZFileBean
import java.io.File

/**
 * Finds on a background thread the files of external storage whose extension (any case) is one
 * of the given ones, skipping hidden entries, and hands the list to the block on the main thread.
 */
class ZFileStipulateAsync(context: Context, private val block: MutableList<ZFileBean>?.() -> Unit) {
    private val handler = Handler(context.mainLooper)

    fun start(filterArray: Array<String>) {
        val root = Environment.getExternalStorageDirectory()
        val extensions = filterArray.map { it.lowercase() }.toSet()
        Thread {
            val found = ArrayList<ZFileBean>()
            collect(root, extensions, found)
            handler.post { found.block() }
        }.start()
    }

    private fun collect(dir: File, extensions: Set<String>, out: MutableList<ZFileBean>) {
        dir.listFiles()?.sortedBy { it.name }?.forEach {
            if (it.isHidden) return@forEach
            if (it.isDirectory) collect(it, extensions, out)
            else if (it.extension.lowercase() in extensions) out.add(it.toZFileBean())
        }
    }
}
