// Stand-in for the ad SDK's splash listener (app.ads.core.listener; no one serves this SDK).
package app.ads.core.listener;

public interface SplashAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClick();

    void onAdTick(long millisUntilFinished);

    void onAdClosed();
}
