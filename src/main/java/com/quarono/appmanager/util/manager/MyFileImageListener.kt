/*
 * Gives ZFile's file browser a Glide-backed image loader: each File is loaded into its ImageView,
 * with the document icon shown while loading and if loading fails.
 */
package com.quarono.appmanager.util.manager

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions

import com.quarono.appmanager.R
import com.zp.z_file.listener.ZFileImageListener

import java.io.File

class MyFileImageListener : ZFileImageListener() {
    override fun loadImage(imageView: ImageView, file: File) {
        // Glide.with on the view's context ties the request to that context's lifecycle.
        val glide = Glide.with(imageView.context)
        val request: RequestBuilder<Drawable> = glide.load(file)
        val options: BaseRequestOptions<RequestOptions> = RequestOptions()
        options.placeholder(R.drawable.zfile_ic_file_doc)
        options.error(R.drawable.zfile_ic_file_doc)
        request.apply(options).into(imageView)


    }
}
