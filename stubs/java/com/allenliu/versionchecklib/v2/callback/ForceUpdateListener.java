// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.v2): only the members the app calls.
package com.allenliu.versionchecklib.v2.callback;

/** Set for a forced update: called when the user turns the update down. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
