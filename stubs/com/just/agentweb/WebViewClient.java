// Stand-in for AgentWeb's WebViewClient (io.github.justson:agentweb-core, not served here): the base
// of the screens' clients; it drives the AgentWeb's progress bar and error page.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.showIndicator(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.showIndicator(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorPage();
        }
    }
}
