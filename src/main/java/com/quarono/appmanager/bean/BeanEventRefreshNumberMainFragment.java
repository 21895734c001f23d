/*
 * Holds one public integer tag, set only by the constructor.
 */
package com.quarono.appmanager.bean;

public class BeanEventRefreshNumberMainFragment {
    public int tag;
    public BeanEventRefreshNumberMainFragment(int tag){
        this.tag = tag;
    }
}
