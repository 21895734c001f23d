// Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions, not served here).
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one permission, or for a whole group asked with request().
 */
public class Permission {
    public final boolean granted;
    /**
     * True when it was denied but Android would still show the request again (not "never ask").
     */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
