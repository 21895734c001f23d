package com.quarono.appmanager.util.manager

import android.graphics.drawable.Drawable
import android.widget.ImageView

import c.b.a.b_2
import c.b.a.e_2
import c.b.a.n.a

import com.quarono.appmanager.R
import com.zp.z_file.listener.ZFileImageListener

import java.io.File

class MyFileImageListener : ZFileImageListener() {
    override fun loadImage(imageView: ImageView, file: File) {
        val glide = b_2.t(imageView.context)
        val request: e_2<Drawable> = glide.q(file)
        val options: a<c.b.a.n.e_2> = c.b.a.n.e_2()
        // Both option calls get the same doc icon resource.
        options.U(R.drawable.zfile_ic_file_doc)
        options.j(R.drawable.zfile_ic_file_doc)
        // The options are applied first, and only then is the request bound to imageView.
        request.a(options).u0(imageView)


    }
}
