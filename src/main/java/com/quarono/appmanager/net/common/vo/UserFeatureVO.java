package com.quarono.appmanager.net.common.vo;

import com.quarono.appmanager.net.constants.FeatureEnum;

/**
 * A feature the user owns; expireTime (milliseconds) is null for a lifetime feature.
 */
public class UserFeatureVO {
    private FeatureEnum feature;

    private Long expireTime;

    public FeatureEnum getFeature() {
        return feature;
    }

    public Long getExpireTime() {
        return expireTime;
    }
}
