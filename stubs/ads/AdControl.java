// Stand-in for the ad SDK's AdControl (ads.AdControl; no one serves this SDK). It shows no ad:
// a splash request fails as a network with no ad to fill it would, and banners stay empty.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads.core.listener.SplashAdListener;

public class AdControl {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reports a load failure later on the main thread, never an ad.
     */
    public void showSplashAd(Activity activity, ViewGroup container, View skipView, SplashAdListener listener) {
        handler.post(() -> listener.onAdFailed("no ad to show"));
    }

    /**
     * The banner and feed calls below leave their container empty.
     */
    public void showBannerAd(ViewGroup container, Activity activity) {
    }

    public void showBanner(ViewGroup container, Activity activity) {
    }

    public void showAd(ViewGroup container, Activity activity) {
    }

    public void loadAd(ViewGroup container, Activity activity) {
    }

    /**
     * Drops any failure not yet reported, so nothing reaches a closed screen.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
