/*
 * Both the login reply that Gson fills and the copy kept in CacheUtils. The config readers that
 * take a default handle a null map as well as a missing key. So callers can ask for a setting
 * before any config has arrived.
 */
package com.quarono.appmanager.net.common.vo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录返回的数值：用户、令牌、应用配置和用户的功能。未登录时只有配置。
 */
public class LoginVO {
    private String userId;

    private String token;

    /**
     * Starts empty so reads work before any config arrives; setConfig can still make it null,
     * which getConfig(key, default) handles.
     */
    private Map<String, String> config = new HashMap<>();

    private List<UserFeatureVO> userFeatures;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public void setConfig(Map<String, String> config) {
        this.config = config;
    }

    public String getConfig(String key, String defaultValue) {
        String value = config == null ? null : config.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        String value = getConfig(key, null);
        // Boolean.parseBoolean is true only for "true" in any letter case; a stored "1" or "yes"
        // gives false, not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
