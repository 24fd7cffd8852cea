package com.fenvilin.hld.Bean;

/**
 * One entry of the build output file apk/output.json: the version code of the published APK and
 * its file name under apk/.
 */
public class UpDataApkBean {

    private ApkInfoBean apkInfo;
    private String path;

    public ApkInfoBean getApkInfo() {
        return apkInfo;
    }

    public String getPath() {
        return path;
    }

    public static class ApkInfoBean {
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }
}
