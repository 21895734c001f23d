// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served here): the builder chain the
// app calls, over a plain WebView with a top progress bar and a main-frame error page.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private View errorView;

    public interface WebCreator {
        WebView getWebView();
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onDestroy();
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(Builder b) {
        frame = new FrameLayout(b.activity);
        webView = new WebView(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        indicator = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setIndeterminate(true);
        indicator.setVisibility(View.GONE);
        if (b.indicatorColor != -1) {
            indicator.setIndeterminateTintList(ColorStateList.valueOf(b.indicatorColor));
        }
        int height = (int) (b.indicatorHeightDp * b.activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        errorLayout = b.errorLayout;
        errorClickId = b.errorClickId;
        b.webViewClient.agentWeb = this;
        webView.setWebViewClient(b.webViewClient);
        webView.setWebChromeClient(b.webChromeClient);
        b.parent.addView(frame, b.layoutParams);
    }

    /**
     * Turns on what web pages need: JavaScript and DOM storage.
     */
    public AgentWeb ready() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public UrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this::destroy;
    }

    private void destroy() {
        frame.removeView(webView);
        webView.destroy();
    }

    void showIndicator(boolean show) {
        indicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the error layout over the page; a click on it (or on its view errorClickId, unless -1)
     * hides it and reloads.
     */
    void showErrorPage() {
        if (errorView == null) {
            errorView = LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame, false);
            View clickable = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            clickable.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.reload();
            });
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    public static class Builder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor = -1;
        int indicatorHeightDp = 2;
        int errorLayout;
        int errorClickId = -1;
        WebViewClient webViewClient = new WebViewClient();
        WebChromeClient webChromeClient = new WebChromeClient();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Colour of the loading bar (-1: the default) and its height in dp.
         */
        public Builder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public Builder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
