/*
 * Opens a WebView screen that shows one of four agreement pages, chosen by an int "type" extra
 * that startIntent puts on the launching Intent and initView reads back. initView sets up the
 * WebView and registers a JsAppInfo bridge that carries the app name and the COMPANY_NAME and
 * KEFU_QQ metadata values, so page scripts can read them. It then sets the screen title and loads
 * either a bundled asset page or a remote URL whose three %s slots are filled with those same
 * three values.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityPrivacyBinding;
import com.quarono.appmanager.net.util.PublicUtil;
import com.quarono.appmanager.view.LollipopFixedWebView;

/**
 * Shows the user agreement or privacy policy in a WebView. The page is chosen by the "type" extra
 * read in initView.
 */
public class HttpPrivacy2Activity322 extends BaseActivity322<ActivityPrivacyBinding> {

    public static final int USER_AGREEMENT = 1;
    public static final int PRIVACY_POLICY = 2;

    /**
     * Used only when the activity has no Intent; initView otherwise overwrites it, and getIntExtra
     * falls back to this same value when the extra is missing.
     */
    private int type = USER_AGREEMENT;

    //用户协议地址
    private String userAgreementUrl = "file:///android_asset/user_agreement.html";
    //隐私政策
    private String privacyUrl = "http://privacy.vendor-one.example/filemanager.html?n=%s&gs=%s&qq=%s";
    //都有
    private String agreementAndPrivacyUrl = "file:///android_asset/user_agreement_and_privacy.html";
    //会员用户协议

    private String membershipUrl = "http://privacy.vendor-two.example/vip_agreement.html?n=%s&gs=%s&qq=%s";

    /**
     * The type sets the page: USER_AGREEMENT, PRIVACY_POLICY, 123123 for the membership agreement, and
     * any other value for the combined asset page.
     */
    public static void startIntent(Context context, int type) {
        // The extra key "type" must match the key read in initView, or the page silently falls
        // back to the user agreement.
        Intent intent = new Intent(context, HttpPrivacy2Activity322.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_privacy;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }
        LollipopFixedWebView commWebview = findViewById(R.id.myWebView);
        // Page JavaScript reaches this object under the name "DuanZiObject". It is registered
        // before any loadUrl call, so the first page load already has it.
        commWebview.addJavascriptInterface(new JsAppInfo(this, PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");

        WebSettings webSettings = commWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // removeJavascriptInterface drops any object registered under these names, so page script
        // cannot reach those names through this WebView.
        commWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        commWebview.removeJavascriptInterface("accessibility");
        commWebview.removeJavascriptInterface("accessibilityTraversal");
        if (type == USER_AGREEMENT) {
            setTitle322("用户协议");
            commWebview.loadUrl(userAgreementUrl);
        } else if (type == PRIVACY_POLICY) {
            setTitle322("隐私政策");
            // String.format fills the three %s in order with app name, COMPANY_NAME and KEFU_QQ.
            // The values go in as they are, without URL encoding, so a name like "My App" keeps
            // its space.
            commWebview.loadUrl(String.format(privacyUrl, PublicUtil.getAppName(this),
                    PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ")));
        } else if (type == 123123) {
            setTitle322("会员服务协议");
            commWebview.loadUrl(String.format(membershipUrl, PublicUtil.getAppName(this),
                    PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ")));
        } else {
            setTitle322("用户协议和隐私政策");
            commWebview.loadUrl(agreementAndPrivacyUrl);
        }

    }


    //js 接口
    public static class JsAppInfo {

        /**
         * These are set once in the constructor, and the getters below return them unchanged. The
         * Context argument is not stored.
         */
        public String appName;
        public String company;
        public String kefuQq;

        public JsAppInfo(Context context, String appName, String company, String kefuQq) {
            this.appName = appName;
            this.kefuQq = kefuQq;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQq;
        }
    }

}
