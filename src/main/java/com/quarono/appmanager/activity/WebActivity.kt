/*
 * Shows a web page in an AgentWeb-managed WebView inside webContainer, taking its title and URL
 * from the extras that startIntent sets. initParam builds the AgentWeb and loads the page, so it
 * must run before webView, hideLogo or onDestroy, which all dereference mAgentWeb with !!. The
 * first page start kicks off a handler loop that re-injects hideLogo's JavaScript every 50 ms for
 * the activity's whole life. Full-screen custom views hide contentLayout and restore it
 * afterwards. onDestroy tears down the WebView and AgentWeb and empties the handler queue, which
 * ends the loop.
 */
package com.quarono.appmanager.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.filechooser.R
import com.quarono.appmanager.databinding.ActivityWebBinding

class WebActivity : BaseActivity322<ActivityWebBinding>() {
    private var mAgentWeb: AgentWeb? = null
    private var mWebView: WebView? = null
    /**
     * The Message what-code for the repeating hide loop; hasMessages and sendEmptyMessageDelayed
     * must use the same value.
     */
    private val EVENT_HIDE_LOGO = 1
    private var url: String = ""

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Only the first page start with no pending message starts the loop. After that,
            // handleMessage keeps reposting, so later page starts just hit the check and inject
            // nothing extra.
            if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                hideLogo()
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url =request.url.toString()
            // Returning false lets the WebView load http and https itself. Any other scheme
            // returns true, so it is consumed here and opened by nothing.
            return if (url.startsWith("http:") || url.startsWith("https:")) {
                false
            } else {
                true
            }
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onHideCustomView() {
            viewBinding.contentLayout.visibility = View.VISIBLE
            super.onHideCustomView()
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            viewBinding.contentLayout.visibility = View.GONE
            super.onShowCustomView(view, callback)
        }

        override fun onProgressChanged(view: WebView, progress: Int) {
        }
    }

    // Lazily fetches the WebView created by AgentWeb
    private val webView: WebView?
        private get() {
            // The WebView is cached after the first read. mAgentWeb must already be set in
            // initParam, or the !! throws.
            if (mWebView == null) {
                mWebView = mAgentWeb!!.webCreator.webView
            }
            return mWebView
        }

    /**
     * Each message injects the script again and queues the next one, so the loop runs every 50 ms
     * until onDestroy removes the messages.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            hideLogo()
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50)
        }
    }

    //隐藏星座广告
    private fun hideLogo() {
        // The first load only defines the JS function. The second load runs it, hiding the first
        // element with that class. If no such element exists, adDiv[0] fails inside the page only.
        mAgentWeb!!.webCreator.webView.loadUrl("javascript:function hideLogo() {" +
                "var adDiv = document.getElementsByClassName('constellation-more');" +
                "adDiv[0].style.display='none'}")
        mAgentWeb!!.urlLoader.loadUrl("javascript:hideLogo()")

    }

    fun goBack() {
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            // With no WebView history left, back leaves the activity instead.
            onBackPressed()
        }
    }

    override fun ifImmer(): Boolean {
        return false
    }

    override fun initParam() {
        super.initParam()
        // The template turns a missing extra into the string "null", which is then loaded as the
        // URL.
        url ="${intent.getStringExtra("EXTRA_DATA")}"

        val title=intent.getStringExtra("EXTRA_TITLE")
        if(title!=null){
            setTitle322(title)
        }
        // The error page layout comes from AgentWeb's own resources, through the imported R, not
        // from the app's R.
        mAgentWeb = AgentWeb.with(this) //传入Activity or Fragment
            .setAgentWebParent(
                viewBinding.webContainer,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator(-1, 2) //使用默认进度条
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setWebViewClient(mWebViewClient)
            .setWebChromeClient(mWebChromeClient)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun onDestroy() {
        // The handler is cleared only after mAgentWeb is torn down. Until then a pending message
        // could still call hideLogo.
        if (webView != null) {
            webView!!.destroy()
        }
        mAgentWeb!!.webLifeCycle.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return com.quarono.appmanager.R.layout.activity_web
    }

    companion object {
        @JvmStatic
    fun startIntent(context: Context, title: String, url: String) {
            // These extra keys must match the ones read in initParam.
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("EXTRA_TITLE", title)
            intent.putExtra("EXTRA_DATA", url)
            context.startActivity(intent)
        }
    }
}
