// Stand-in for the ad SDK's AccessPolicy (imported by the app as app.ads.core.policy,
// common.config and lib.module.core.policy; one class; no one serves this SDK).
package app.ads.core.policy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Paid mode stays on, so the purchase gate stays in force. The free trial is offered (the app
 * keeps its own one-time flag) and ads may be asked for (the ad stand-in has none to give).
 */
public class AccessPolicy {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("access_policy", Context.MODE_PRIVATE);
    }

    public static boolean isChargeEnabled() {
        return true;
    }

    public static boolean isFreeTrialEnabled() {
        return true;
    }

    public static boolean isAdAllowed() {
        return true;
    }

    /**
     * Counts how often the event (source and feature) happened.
     */
    public static void recordEvent(Context context, String source, String feature) {
        if (preferences == null) {
            init(context);
        }
        String key = source + ":" + feature;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
