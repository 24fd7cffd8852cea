// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.v2): only the members the app calls.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/** Entry point: an update mission either asks a URL first (requestVersion) or offers a known file (downloadOnly). */
public class AllenVersionChecker {
    private static final AllenVersionChecker instance = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return instance;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    public DownloadBuilder downloadOnly(UIData versionBundle) {
        return new DownloadBuilder(versionBundle);
    }
}
