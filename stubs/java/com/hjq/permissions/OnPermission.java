// Stand-in for XXPermissions (com.hjq.permissions): only the members the app calls.
package com.hjq.permissions;

import java.util.List;

/** Answer to a permission request. */
public interface OnPermission {
    /** granted: the permissions held; all: every requested permission is held. */
    void hasPermission(List<String> granted, boolean all);

    /** denied: the permissions not held; quick: denied for good (the system no longer asks). */
    void noPermission(List<String> denied, boolean quick);
}
