/*
 * Wraps a single long fileLength value supplied at construction.
 */
package com.quarono.appmanager.bean;

public class Event4 {
    public long fileLength;

    public Event4(long fileLength) {
        this.fileLength = fileLength;
    }
}
