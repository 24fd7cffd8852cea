// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.v2): only the members the app calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * The app's own update dialog. Its view @id/versionchecklib_version_dialog_commit starts the
 * download, @id/versionchecklib_version_dialog_cancel (optional) closes it.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
