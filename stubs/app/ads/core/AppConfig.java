// Stand-in for the ad SDK's AppConfig (app.ads.core; no one serves this SDK).
package app.ads.core;

public class AppConfig {
    /**
     * Whether the user has already given the app a good rating; the splash screen sets it.
     */
    public static boolean giveHaoping;
}
