package com.quarono.appmanager.bean;

/**
 * One app's cache scan is done: its package name and its place in the scan, counting from 1.
 */
public class Event3 {
    public String packageName;
    public int tag;

    public Event3(String packageName, int tag) {
        this.packageName = packageName;
        this.tag = tag;
    }
}
