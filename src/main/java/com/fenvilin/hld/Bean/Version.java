package com.fenvilin.hld.Bean;

/**
 * The update file version.xml, read by XStream under the alias "version":
 * &lt;version&gt;&lt;versionCode/&gt;&lt;path/&gt;&lt;content/&gt;&lt;/version&gt;.
 */
public class Version {
    private int versionCode;
    /**
     * The download URL of the APK.
     */
    private String path;
    /**
     * The release notes.
     */
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }
}
