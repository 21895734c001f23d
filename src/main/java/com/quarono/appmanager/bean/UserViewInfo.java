package com.quarono.appmanager.bean;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture of the image preview, given by its path.
 */
public class UserViewInfo implements IThumbViewInfo {
    private final String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
