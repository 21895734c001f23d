/*
 * Holds a media item's path, int size, display name and selection flag, all public and set
 * together by the constructor.
 */
package com.quarono.appmanager.bean;

public class MediaBean {
    public String path;
    public int size;
    public String displayName;
    public boolean isSelected;

    public MediaBean(String path, int size, String displayName, boolean isSelected) {
        this.path = path;
        this.size = size;
        this.displayName = displayName;
        this.isSelected = isSelected;
    }
}
