// Stand-in for okhttputils (com.zhy.http.okhttp): only the members the app calls, on okhttp3.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/** Saves the response body as destFileDir/destFileName, reporting progress on the main thread. */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        final long total = response.body().contentLength();
        File file = new File(destFileDir, destFileName);
        File dir = file.getParentFile();
        if (!dir.exists()) dir.mkdirs();
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[2048];
            long sum = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                sum += len;
                out.write(buf, 0, len);
                final long finalSum = sum;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(finalSum * 1.0f / total, total, id);
                    }
                });
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
