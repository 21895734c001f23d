/*
 * Builds a Chinese recommendation text that names the app and sends it as a plain-text ACTION_SEND
 * through the system chooser. Both public methods go through one private sender, and the link
 * variant appends the download URL taken from the cached login config.
 */
package common.base.app.util;

import android.app.Activity;
import android.content.Intent;

import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.util.PublicUtil;

/**
 * Shares the app through Android's share sheet as plain text.
 */
public class ShareUtils {

    public static void shareAppInfo(Activity activity) {
        share(activity, "推荐你使用「" + PublicUtil.getAppName(activity) + "」");
    }

    /**
     * Shares the config's "app_download_url".
     */
    public static void shareDownloadLink(Activity activity) {
        share(activity, "推荐你使用「" + PublicUtil.getAppName(activity) + "」，下载地址："
                + CacheUtils.getLoginData().getConfig("app_download_url", ""));
    }

    /**
     * The chooser wrapper titled "分享到" makes the system show the target picker instead of jumping
     * straight to a remembered default app.
     */
    private static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
