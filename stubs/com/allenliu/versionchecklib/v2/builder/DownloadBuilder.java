// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.R;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.InstallListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One update mission: executeMission asks the request URL for the newest version (on OkHttp's
 * threads), hands the body to the RequestVersionListener and, when the UIData it returns has a
 * version code above the installed app's, shows the app's version dialog for it. Confirming downloads the APK (with the app's downloading / failed dialogs) and
 * hands it to the package installer. Listeners and dialogs run on the main thread. No notification
 * is posted.
 */
public class DownloadBuilder {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    private final RequestVersionBuilder requestVersionBuilder;
    private final RequestVersionListener requestVersionListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    private CustomDownloadFailedListener customDownloadFailedListener;
    private ForceUpdateListener forceUpdateListener;
    private OnCancelListener onCancelListener;
    private InstallListener installListener;
    private boolean directDownload;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private boolean showNotification = true;
    private boolean silentDownload;
    private String downloadAPKPath;

    private Context context;
    private UIData versionBundle;
    private Call call;
    private Dialog dialog;
    private boolean apkReady;

    DownloadBuilder(RequestVersionBuilder requestVersionBuilder, RequestVersionListener requestVersionListener) {
        this.requestVersionBuilder = requestVersionBuilder;
        this.requestVersionListener = requestVersionListener;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        customDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        customDownloadFailedListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public ForceUpdateListener getForceUpdateListener() {
        return forceUpdateListener;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setInstallListener(InstallListener listener) {
        installListener = listener;
        return this;
    }

    /** Skips the version dialog and downloads at once. */
    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    /** Downloads again even when a valid APK of an earlier download is on disk. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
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

    /** Kept only: this stand-in posts no download notification. */
    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** Downloads without any dialog first, then shows the version dialog, whose confirm installs. */
    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    /** The folder (ending in '/') the APK is downloaded to; set by executeMission. */
    public String getDownloadAPKPath() {
        return downloadAPKPath;
    }

    public void executeMission(Context context) {
        this.context = context;
        // A plain Dialog handles everything here. Without a custom version dialog listener, this
        // stub has no version dialog to show, while the library falls back to its own default
        // dialog.
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        downloadAPKPath = new File(dir, "versionchecklib").getPath() + "/";
        BuilderManager.INSTANCE.initWith(context, this);
        call = client.newCall(new Request.Builder().url(requestVersionBuilder.getRequestUrl()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                onMain(c, () -> versionFailed(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (response.isSuccessful()) onMain(c, () -> versionReceived(text));
                    else onMain(c, () -> versionFailed("HTTP " + response.code() + " " + response.message()));
                } catch (IOException e) {
                    onFailure(c, e);
                }
            }
        });
    }

    /** Runs r on the main thread unless the call was cancelled by then (a cancelled mission calls back nothing). */
    private void onMain(Call c, Runnable r) {
        main.post(() -> {
            if (!c.isCanceled()) r.run();
        });
    }

    /** Ends the mission without callbacks: stops the running request or download, closes its dialog. */
    public void cancel() {
        if (call != null) call.cancel();
        if (dialog != null) dialog.dismiss();
        dialog = null;
        finish();
    }

    private void versionFailed(String message) {
        requestVersionListener.onRequestVersionFailure(message);
        finish();
    }

    private void versionReceived(String result) {
        UIData data = requestVersionListener.onRequestVersionSuccess(this, result);
        if (data == null || data.getVersionCode() <= installedVersionCode()) { // no update
            finish();
            return;
        }
        versionBundle = data;
        BuilderManager.INSTANCE.checkAndDeleteAPK();
        apkReady = !forceRedownload && apkFile().isFile();
        if (silentDownload && !apkReady) download();
        else if (directDownload) commit();
        else showVersionDialog();
    }

    private void showVersionDialog() {
        show(customVersionDialogListener.getCustomVersionDialog(context, versionBundle),
                R.id.versionchecklib_version_dialog_commit, R.id.versionchecklib_version_dialog_cancel, this::commit);
    }

    private void commit() {
        if (apkReady) install();
        else download();
    }

    /** Shows a dialog whose okId button runs onOk and whose cancelId button, back or outside touch cancels. */
    private void show(Dialog d, int okId, int cancelId, Runnable onOk) {
        dialog = d;
        d.setOnCancelListener(x -> cancelled());
        d.show();
        View ok = d.findViewById(okId);
        if (ok != null) ok.setOnClickListener(v -> {
            d.dismiss();
            dialog = null;
            onOk.run();
        });
        View cancel = d.findViewById(cancelId);
        if (cancel != null) cancel.setOnClickListener(v -> d.cancel());
    }

    private void cancelled() {
        if (call != null) call.cancel();
        dialog = null;
        if (onCancelListener != null) onCancelListener.onCancel();
        BuilderManager.INSTANCE.checkForceUpdate();
        finish();
    }

    private void download() {
        File file = apkFile();
        file.getParentFile().mkdirs();
        Dialog loading = null;
        // Without a downloading-dialog listener, this stub shows no progress at all, while the
        // library then uses its own downloading dialog.
        if (showDownloadingDialog && !silentDownload && customDownloadingDialogListener != null) {
            loading = customDownloadingDialogListener.getCustomDownloadingDialog(context, 0, versionBundle);
            dialog = loading;
            loading.setOnCancelListener(x -> cancelled());
            loading.show();
            customDownloadingDialogListener.updateUI(loading, 0, versionBundle);
        }
        Dialog shown = loading;
        call = client.newCall(new Request.Builder().url(versionBundle.getDownloadUrl()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                file.delete();
                onMain(c, () -> downloadFailed(shown));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (shown != null && progress != last) {
                                last = progress;
                                onMain(c, () -> customDownloadingDialogListener.updateUI(shown, progress, versionBundle));
                            }
                        }
                    }
                    onMain(c, () -> downloaded(shown));
                } catch (IOException e) {
                    onFailure(c, e);
                }
            }
        });
    }

    private void downloaded(Dialog shown) {
        if (shown != null) shown.dismiss();
        dialog = null;
        apkReady = true;
        if (silentDownload) showVersionDialog();
        else install();
    }

    private void downloadFailed(Dialog shown) {
        if (shown != null) shown.dismiss();
        dialog = null;
        // Without a failed-dialog listener, this stub ends the mission quietly, while the library
        // shows its own default failed dialog with a retry.
        if (showDownloadFailDialog && !silentDownload && customDownloadFailedListener != null) {
            show(customDownloadFailedListener.getCustomDownloadFailed(context, versionBundle),
                    R.id.versionchecklib_failed_dialog_retry, R.id.versionchecklib_failed_dialog_cancel, this::download);
        } else {
            finish();
        }
    }

    private void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apkFile()), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (installListener != null) installListener.onInstall();
        finish();
    }

    /** The fork offers an update only when the answer's version code is above the installed app's. */
    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The same file BuilderManager.checkAndDeleteAPK checks. */
    private File apkFile() {
        return new File(downloadAPKPath + context.getString(R.string.versionchecklib_download_apkname, context.getPackageName()));
    }

    private void finish() {
        if (BuilderManager.INSTANCE.getDownloadBuilder() == this) BuilderManager.INSTANCE.clearDownloadBuilder();
    }
}
