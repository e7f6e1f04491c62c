// Stand-in for XXPermissions (not served): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; allGranted is true when every one asked for was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions refused; doNotAskAgain is true when one of them can no longer be asked for. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
