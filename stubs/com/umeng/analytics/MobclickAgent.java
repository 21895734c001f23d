// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk, not served here): accepts the calls, does nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
