// Stand-in for ZFileManager's ZFileBean (com.zp.z_file, not served here).
package com.zp.z_file.content

/**
 * One file on storage: name, path, last change as "yyyy-MM-dd HH:mm" and size in bytes.
 */
class ZFileBean(
    @JvmField var fileName: String = "",
    @JvmField var filePath: String = "",
    @JvmField var date: String = "",
    @JvmField var originaSize: Long = 0L
) {
    @JvmField
    var isSelected = false

    override fun toString() = "$fileName ($filePath, $originaSize B, $date)"
}
