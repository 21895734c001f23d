// Stand-in for ZFileManager's top-level helpers (com.zp.z_file, not served here).
package com.zp.z_file.content

import com.zp.z_file.listener.ZFileImageListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Process-wide settings of the file browser: the image loader and the configuration.
 */
object ZFileManageHelp {
    var imageLoadListener: ZFileImageListener? = null
        private set
    var configuration = ZFileConfiguration()

    fun init(listener: ZFileImageListener) = apply { imageLoadListener = listener }
}

/**
 * Options of the file browser as the app sets them.
 */
class ZFileConfiguration {
    /** FileProvider authority used to hand files to other apps; empty means "<package>.fileProvider". */
    var authority = ""
    var needLongClick = true
    var clickAndAutoSelected = true
    var boxStyle = 0
    var titleGravity = 0
    var sortordBy = 0
    var sortord = 0
}

fun getZFileHelp() = ZFileManageHelp

fun getZFileConfig() = ZFileManageHelp.configuration

internal fun File.toZFileBean() = ZFileBean(
    name, path, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(lastModified())), length()
)
