// Stand-in for ZFileManager's zfile { } DSL (com.zp.z_file, not served here).
package com.zp.z_file.dsl

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.ZFileConfiguration
import com.zp.z_file.content.getZFileHelp
import com.zp.z_file.content.toZFileBean
import com.zp.z_file.ui.ZFileListActivity
import java.io.File

class ZFileDsl internal constructor() {
    internal var configuration: ZFileConfiguration? = null
    internal var resultBlock: (List<ZFileBean>?.() -> Unit)? = null
}

fun ZFileDsl.config(block: () -> ZFileConfiguration) {
    configuration = block()
}

fun ZFileDsl.result(block: List<ZFileBean>?.() -> Unit) {
    resultBlock = block
}

/**
 * Opens the file browser over the fragment; the files chosen there go to the result block.
 */
fun zfile(fragment: Fragment, block: ZFileDsl.() -> Unit) {
    val dsl = ZFileDsl().apply(block)
    dsl.configuration?.let { getZFileHelp().configuration = it }
    val receiver = ZFileResultFragment()
    receiver.block = dsl.resultBlock
    fragment.childFragmentManager.beginTransaction().add(receiver, "ZFileResult").commitNowAllowingStateLoss()
    @Suppress("DEPRECATION")
    receiver.startActivityForResult(Intent(fragment.requireContext(), ZFileListActivity::class.java), 0x2f11)
}

/**
 * Receives the browser's answer for one request, hands it on and removes itself.
 */
class ZFileResultFragment : Fragment() {
    internal var block: (List<ZFileBean>?.() -> Unit)? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0x2f11 && resultCode == Activity.RESULT_OK) {
            val files = data?.getStringArrayListExtra(ZFileListActivity.EXTRA_PATHS)?.map { File(it).toZFileBean() }
            block?.invoke(files)
        }
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
