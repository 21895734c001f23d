package com.quarono.appmanager.net.common.dto;

import java.io.Serializable;

/**
 * URL显示方法
 */
public enum OpenTypeEnum implements Serializable {
    /**
     * 用Chrome内核浏览器显示
     */
    GOOGLE,

    /**
     * 用百度浏览器开放平台显示
     */
    BAIDU,

    /**
     * 用相应的浏览器显示
     */
    URL
}
