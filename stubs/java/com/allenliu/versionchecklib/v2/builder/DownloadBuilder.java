// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.v2): only the members the app calls, on okhttp3 (OkGo's client).
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An update mission: (asks the version URL and lets the app decide,) shows the app's update dialog,
 * downloads the file into the app's cache dir and hands it to the package installer.
 */
public class DownloadBuilder {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RequestVersionBuilder requestVersionBuilder;
    private RequestVersionListener requestVersionListener;
    private UIData versionBundle;
    private CustomVersionDialogListener customVersionDialogListener;
    private ForceUpdateListener forceUpdateListener;
    private int newestVersionCode;
    private boolean silentDownload;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private boolean showNotification = true;

    DownloadBuilder(RequestVersionBuilder requestVersionBuilder, RequestVersionListener requestVersionListener) {
        this.requestVersionBuilder = requestVersionBuilder;
        this.requestVersionListener = requestVersionListener;
    }

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener customVersionDialogListener) {
        this.customVersionDialogListener = customVersionDialogListener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /** Version code of the offered file (kept; the file is always downloaded again). */
    public DownloadBuilder setNewestVersionCode(int newestVersionCode) {
        this.newestVersionCode = newestVersionCode;
        return this;
    }

    /** Download before asking (kept; the dialog is always shown first). */
    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    /** Progress in the notification bar (kept; progress shows in the downloading dialog only). */
    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public void executeMission(final Context context) {
        if (requestVersionBuilder == null) {
            showVersionDialog(context);
            return;
        }
        Request request = new Request.Builder().url(requestVersionBuilder.getRequestUrl()).get().build();
        // The version URL is fetched through OkGo's shared OkHttp client, unlike the library,
        // which sends the request through its own HTTP client.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestVersionListener.onRequestVersionFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final String body = response.body().string();
                final String message = response.code() + " " + response.message();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok) {
                            requestVersionListener.onRequestVersionFailure(message);
                            return;
                        }
                        versionBundle = requestVersionListener.onRequestVersionSuccess(body);
                        if (versionBundle != null) {
                            showVersionDialog(context);
                        }
                    }
                });
            }
        });
    }

    private void showVersionDialog(final Context context) {
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
        View commit = dialog.findViewById(viewId(context, "versionchecklib_version_dialog_commit"));
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                download(context);
            }
        });
        View cancel = dialog.findViewById(viewId(context, "versionchecklib_version_dialog_cancel"));
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        dialog.show();
    }

    private static int viewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void download(final Context context) {
        String url = versionBundle.getDownloadUrl();
        // The file is saved in the app's cache dir, named after the URL's last path segment,
        // unlike the library, which by default saves downloads in its own folder on external
        // storage.
        final File file = new File(context.getCacheDir(), Uri.parse(url).getLastPathSegment());
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(versionBundle.getTitle());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        if (showDownloadingDialog) {
            progressDialog.show();
        }
        Request request = new Request.Builder().url(url).get().build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed(context, progressDialog);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadFailed(context, progressDialog);
                    return;
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            final int percent = (int) (done * 100 / total);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setProgress(percent);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    onDownloadFailed(context, progressDialog);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The installer gets a plain file URI, unlike the library, which on
                        // Android 7 and later hands the installer a content URI from its own
                        // FileProvider.
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        });
    }

    private void onDownloadFailed(final Context context, final ProgressDialog progressDialog) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (showDownloadFailDialog) {
                    new AlertDialog.Builder(context)
                            .setMessage("下载失败")
                            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    download(context);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }
}
