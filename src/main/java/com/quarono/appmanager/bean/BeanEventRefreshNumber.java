/*
 * Holds one public integer tag, set only by the constructor.
 */
package com.quarono.appmanager.bean;

public class BeanEventRefreshNumber {
    public int tag;
    public BeanEventRefreshNumber(int tag){
        this.tag = tag;
    }
}
