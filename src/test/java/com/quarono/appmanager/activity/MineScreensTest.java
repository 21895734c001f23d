/*
 * Builds each screen with Robolectric and checks its title and what its controls do: the feedback
 * counter and delayed submit, the share screen's QR code and share text before and after configs
 * are fetched, the about page's fields and record link, and the browser's loaded URL and link
 * filter. The QR check reads the bitmap handed to Glide through reflection and decodes it with
 * ZXing. The browser check finds the WebView by walking the view tree and calls the client with a
 * proxy request. Only the share test starts an AccountServer, and only around the config fetch.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityAboutMeBinding;
import com.quarono.appmanager.databinding.ActivityFeedBackBinding;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.InterfaceManager.LoginInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import server.AccountServer;
import testing.Waiting;

/** The screens the "me" tab opens: feedback, share, about and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Every screen here includes the shared base_title view, so one helper reads the title of any
     * of them.
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.base_title)).getText().toString();
    }

    @Test
    public void feedbackCountsAndSubmitsNothing() {
        FeedYJActivity322 activity = Robolectric.buildActivity(FeedYJActivity322.class).setup().get();
        ActivityFeedBackBinding views = activity.viewBinding;
        assertEquals("投诉意见", title(activity));
        views.etContent.setText("清理很快");
        // The counter shows length/200: the four characters typed give "4/200".
        assertEquals("4/200", views.tvCount.getText().toString());
        // Setting 230 characters leaves only 200 in the field, so input is capped at 200 and the
        // counter stops at "200/200".
        views.etContent.setText(new String(new char[230]).replace('\0', '好'));
        assertEquals(200, views.etContent.length());
        assertEquals("200/200", views.tvCount.getText().toString());

        // Text made only of spaces counts as empty, so the content is trimmed before the check.
        views.etContent.setText("   ");
        views.btnSubmit.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        views.etContent.setText("希望增加更多清理项");
        views.btnSubmit.performClick();
        // Idling runs the queued fragment transaction, so the progress dialog can be found by its
        // "CircleDialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment progress = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        assertTrue(progress.getDialog().isShowing());
        // The progress dialog cannot be cancelled, so the user cannot dismiss it during the wait.
        assertFalse(progress.isCancelable());
        // Moving the main looper's clock ahead two seconds is enough for the success toast and for
        // the screen to finish; no server is running here.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * The text of the QR code Glide was given for the view (read from its request: the rounded
     * corners are not drawn without native graphics), once the view shows it.
     */
    private static String qrText(ShareAppActivity322 activity) throws Exception {
        ImageView view = activity.viewBinding.ivQrCode;
        // Glide sets the drawable asynchronously, so the request is read only once the view shows
        // something.
        Waiting.until(() -> view.getDrawable() != null);
        // A new target over the same view reads the request Glide stored on that view.
        Request request = new DrawableImageViewTarget(view).getRequest();
        // The request's private "model" field holds what was passed to load(), here the unrounded
        // QR bitmap.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        Bitmap bitmap = (Bitmap) model.get(request);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The ARGB pixels are binarized and decoded; if no QR code is found the reader throws and
        // the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static String sharedText(ShareAppActivity322 activity) {
        activity.viewBinding.btnAppinfoShare.performClick();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent whose EXTRA_TEXT is the
        // message.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareShowsTheDownloadCodeAndShares() throws Exception {
        // no config yet: the app's name
        ShareAppActivity322 activity = Robolectric.buildActivity(ShareAppActivity322.class).setup().get();
        assertEquals("分享应用", title(activity));
        assertEquals("手机清理管家", qrText(activity));
        // Without a download URL the shared text is only the recommendation line.
        assertEquals("推荐你使用「手机清理管家」", sharedText(activity));

        // The server runs only around the config fetch and is stopped in finally, so a failed wait
        // still frees it.
        AccountServer server = AccountServer.start();
        try {
            LoginInterface.loadConfigs();
            // The wait ends once a non-empty app_download_url has been cached.
            Waiting.until(() -> !CacheUtils.getLoginData().getConfig("app_download_url", "").isEmpty());
        } finally {
            server.stop();
        }
        String url = "https://sj.qq.com/appdetail/com.quarono.appmanager";
        // A new activity is built because the screen reads the cached config when it is set up.
        activity = Robolectric.buildActivity(ShareAppActivity322.class).setup().get();
        assertEquals(url, qrText(activity));
        // With a URL cached, both the QR code and the end of the shared text carry it.
        assertTrue(sharedText(activity).endsWith("下载地址：" + url));
    }

    @Test
    public void aboutShowsTheAppAndOpensTheRecord() {
        AbActivity322 activity = Robolectric.buildActivity(AbActivity322.class).setup().get();
        ActivityAboutMeBinding views = activity.viewBinding;
        assertEquals("关于我们", title(activity));
        assertEquals("手机清理管家", views.title.getText().toString());
        assertEquals("V1.0.9", views.banben.getText().toString());
        assertEquals("客服QQ：800000000", views.kefuQq.getText().toString());
        assertEquals("APP备案   ICP-00000000-1A", views.keyue.getText().toString());

        // Clicking the record line opens WebActivity with the beian string as title and the record
        // site in EXTRA_DATA.
        views.keyue.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getString(R.string.beian), intent.getStringExtra("EXTRA_TITLE"));
        assertEquals("https://beian.miit.gov.cn", intent.getStringExtra("EXTRA_DATA"));
    }

    private static WebView webView(View view) {
        // Depth-first search in child order; returns the first WebView found, or null when the
        // tree has none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebResourceRequest request(String url) {
        // Every method of the proxy returns the parsed Uri, so getUrl gives the wanted URL; a call
        // to a method with another return type would throw.
        return (WebResourceRequest) Proxy.newProxyInstance(MineScreensTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void browserLoadsTheGivenPageAndOnlyHttpLinks() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("EXTRA_TITLE", "ICP备案查询")
                .putExtra("EXTRA_DATA", "https://beian.miit.gov.cn");
        // The package and class are set on the ACTION_VIEW intent so that it starts exactly this
        // activity.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent.setClassName(
                "com.quarono.appmanager", WebActivity.class.getName())).setup().get();
        assertEquals("ICP备案查询", title(activity));
        WebView web = webView(activity.findViewById(R.id.web_container));
        assertNotNull(web);
        assertEquals("https://beian.miit.gov.cn", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, request("http://beian.miit.gov.cn/next")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://dl/business")));
    }
}
