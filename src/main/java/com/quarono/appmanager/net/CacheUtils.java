package com.quarono.appmanager.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarono.appmanager.net.common.dto.LoginDto;
import com.quarono.appmanager.net.common.vo.LoginVO;
import com.quarono.appmanager.net.common.vo.UserFeatureVO;
import com.quarono.appmanager.net.constants.FeatureEnum;
import com.quarono.appmanager.net.util.SharePreferenceUtils;

/**
 * Keeps the saved account, the cached login (config, user and features) and small values in
 * preferences, so they outlive a restart.
 */
public class CacheUtils {
    public static final String BATTERY_ESTIMATE_VOLUME = "battery_estimate_volume";

    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "user_password";
    private static final String KEY_LOGIN_DATA = "login_data";

    private static final Gson gson = new Gson();
    private static SharedPreferences sp;
    private static LoginVO loginData;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("cache_data", Context.MODE_PRIVATE);
        loginData = null;
        SharePreferenceUtils.init(context);
        HttpUtils.init(context);
    }

    public static LoginDto getUserPassword() {
        return new LoginDto(sp.getString(KEY_USER_NAME, ""), null, sp.getString(KEY_PASSWORD, ""));
    }

    public static void setUserPassword(String userName, String password) {
        sp.edit().putString(KEY_USER_NAME, userName).putString(KEY_PASSWORD, password).apply();
    }

    /**
     * The cached login; an empty one (no user, no config) before anything was loaded.
     */
    public static synchronized LoginVO getLoginData() {
        if (loginData == null) {
            String json = sp.getString(KEY_LOGIN_DATA, null);
            loginData = json == null ? new LoginVO() : gson.fromJson(json, LoginVO.class);
        }
        return loginData;
    }

    public static synchronized void setLoginData(LoginVO login) {
        loginData = login;
        sp.edit().putString(KEY_LOGIN_DATA, gson.toJson(login)).apply();
    }

    /**
     * The logged-in user owns the feature and it has not expired.
     */
    public static boolean canUse(FeatureEnum feature) {
        LoginVO login = getLoginData();
        if (TextUtils.isEmpty(login.getUserId()) || login.getUserFeatures() == null) {
            return false;
        }
        for (UserFeatureVO userFeature : login.getUserFeatures()) {
            if (userFeature.getFeature() == feature
                    && (userFeature.getExpireTime() == null || userFeature.getExpireTime() > System.currentTimeMillis())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the config asks for payment; true until a config says otherwise.
     */
    public static boolean isNeedPay() {
        return getLoginData().getConfigBoolean("isNeedPay", true);
    }

    /**
     * The free uses of a paid feature from the config; 0 when it is missing or not a number.
     */
    public static int getNumbers() {
        try {
            return Integer.parseInt(getLoginData().getConfig("numbers", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Forgets the account and the user's data; the app config is kept.
     */
    public static void exitLogin() {
        sp.edit().remove(KEY_USER_NAME).remove(KEY_PASSWORD).apply();
        LoginVO login = new LoginVO();
        login.setConfig(getLoginData().getConfig());
        setLoginData(login);
    }

    public static String getValueByKey(String key) {
        return sp.getString(key, "");
    }

    public static void setValueByKey(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
