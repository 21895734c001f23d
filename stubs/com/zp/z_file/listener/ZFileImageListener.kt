// Stand-in for ZFileManager's image-loading hook (com.zp.z_file, not served here).
package com.zp.z_file.listener

import android.widget.ImageView
import java.io.File

/**
 * Draws an image file's thumbnail in the file browser; the app supplies it through getZFileHelp().init.
 */
abstract class ZFileImageListener {
    abstract fun loadImage(imageView: ImageView, file: File)
}
