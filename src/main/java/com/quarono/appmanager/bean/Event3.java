package com.quarono.appmanager.bean;

/**
 * One app's cache scan is done: its package name and its zero-based place in the scan.
 */
public class Event3 {
    public String pageName;
    public int tag;

    public Event3(String pageName, int tag) {
        this.pageName = pageName;
        this.tag = tag;
    }
}
