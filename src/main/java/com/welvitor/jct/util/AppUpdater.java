/*
 * Asks the server for the latest version and, if it is newer, opens AppUpdateActivity; startUpdate
 * then downloads the package and hands it to the system installer. checkUpdate sends the query,
 * UpdateContentHandler parses the reply with JsonParser and compares versions with isNewer, and
 * showUpdate stores the update text and package path in AppPreferences before launching the
 * prompt. ApkDownloadHandler writes the downloaded bytes to a fixed file under
 * AppConfig.APP_DATA_DIR and opens it with an install intent. Check failures are always logged but
 * shown to the user only on manual checks; download failures are always shown.
 */
package com.welvitor.jct.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.popwindow.AppUpdateActivity;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.UpdateContentParameters;
import com.welvitor.jct.util.http.resultobj.UpdateContent;
import com.welvitor.jct.util.http.resultobj.UpdateContentResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 版本更新：向服务器查询最新版本，有新版本时弹出更新提示（AppUpdateActivity），确定后下载安装包
 */
public class AppUpdater {

    private static final String TAG = "AppUpdater";
    private static AppUpdater instance;

    private AppUpdater() {
    }

    public static AppUpdater getInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    /**
     * 检测版本更新
     * @param context 上下文
     * @param promptLatest 已是最新版本或检测失败时是否提示用户（用户手动检测时为 true）
     * @param versionName 当前版本号
     * @param showProgress 是否提示“正在检测”
     */
    public void checkUpdate(Context context, boolean promptLatest, String versionName, boolean showProgress) {
        // Only a message is shown here; the query below is sent either way.
        if (showProgress) {
            DialogUtil.showMessage(context, context.getString(R.string.version_update_msg1));
        }
        // The reply arrives asynchronously in UpdateContentHandler, which holds the caller's
        // context and flags.
        ApiClient.queryUpdateContent(new UpdateContentParameters(), new UpdateContentHandler(context, promptLatest, versionName));
    }

    /**
     * 下载新版本安装包，完成后打开安装界面
     * @param appPath 安装包地址（完整地址或服务器上的相对路径）
     */
    public void startUpdate(Context context, String appPath) {
        // A null, empty or whitespace-only path stops here with a message, and no request is sent.
        if (appPath == null || "".equals(appPath.trim())) {
            DialogUtil.showMessage(context, context.getString(R.string.update_download_url_is_required));
            return;
        }
        // Anything starting with "http", including https, is used as is; any other value is
        // treated as a server path and appended to AppConfig.serverUrl.
        String url = appPath.startsWith("http") ? appPath : AppConfig.serverUrl + appPath;
        DialogUtil.showMessage(context, context.getString(R.string.download_software_package));
        // The handler keeps the application context rather than the caller's, so starting the
        // installer from it needs FLAG_ACTIVITY_NEW_TASK.
        ApiClient.downloadFile(url, new ApkDownloadHandler(context.getApplicationContext()));
    }

    /**
     * 版本号比较：newVersion 高于 currentVersion 时返回 true（按“.”分段比较数字）
     */
    static boolean isNewer(String newVersion, String currentVersion) {
        // A missing version on either side never counts as newer.
        if (newVersion == null || currentVersion == null) {
            return false;
        }
        String[] newParts = newVersion.trim().split("\\.");
        String[] curParts = currentVersion.trim().split("\\.");
        // Compares segment by segment and pads the shorter version with zeros. For "1.10.2"
        // against "1.9", the first segments are equal (1 and 1), then 10 > 9, so the result is
        // true. "2.0" against "2.0.0" compares equal and returns false.
        for (int i = 0; i < Math.max(newParts.length, curParts.length); i++) {
            int n = i < newParts.length ? toNumber(newParts[i]) : 0;
            int c = i < curParts.length ? toNumber(curParts[i]) : 0;
            if (n != c) {
                return n > c;
            }
        }
        return false;
    }

    private static int toNumber(String part) {
        // Non-digit characters are dropped, so "3b" reads as 3 and "beta" as 0; a digit run beyond
        // the int range makes parseInt throw NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    /**
     * 有新版本：保存更新内容与安装包地址，弹出更新提示
     */
    static void showUpdate(Context context, UpdateContent content) {
        // The update text and package path go into AppPreferences session values before the prompt
        // is launched.
        AppPreferences.getInstance().setSessionValue(content.getVersionContent());
        AppPreferences.getInstance().setSessionValue2(content.getAppPath());
        Intent intent = new Intent(context, AppUpdateActivity.class);
        // A missing force flag is sent as "N".
        intent.putExtra("IS_FORCE", content.getisForce() != null ? content.getisForce() : "N");
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static class UpdateContentHandler extends BaseJsonHttpResponseHandler<UpdateContentResult> {
        private final Context context;
        private final boolean promptLatest;
        private final String versionName;

        UpdateContentHandler(Context context, boolean promptLatest, String versionName) {
            this.context = context;
            this.promptLatest = promptLatest;
            this.versionName = versionName;
        }

        @Override
        protected UpdateContentResult parseResponse(String response, boolean isFailure) throws Throwable {
            return JsonParser.parse(response, UpdateContentResult.class);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response, UpdateContentResult result) {
            // A null result or null payload is handled like an up-to-date version.
            UpdateContent content = result != null ? result.getResult() : null;
            if (content != null && isNewer(content.getVersionNbr(), versionName)) {
                showUpdate(context, content);
            } else if (promptLatest) {
                DialogUtil.showMessage(context, context.getString(R.string.version_update_msg2));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error, String response, UpdateContentResult result) {
            Logger.e(TAG, "版本检测失败: " + error);
            // Automatic checks fail with nothing but the log line.
            if (promptLatest) {
                DialogUtil.showMessage(context, context.getString(R.string.version_update_msg3));
            }
        }
    }

    static class ApkDownloadHandler extends AsyncHttpResponseHandler {
        private final Context context;

        ApkDownloadHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            File dir = new File(AppConfig.APP_DATA_DIR);
            File apk = new File(dir, AppConfig.APK_FILE_NAME);
            try {
                // If the directory cannot be created, opening the stream throws and the catch
                // below reports the failure.
                dir.mkdirs();
                // Overwrites any earlier package at the same path.
                FileOutputStream out = new FileOutputStream(apk);
                out.write(responseBody);
                out.close();
            } catch (IOException e) {
                Logger.e(TAG, "安装包保存失败: " + e);
                DialogUtil.showMessage(context, context.getString(R.string.download_fail));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // Needed because this context is the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Logger.e(TAG, "安装包下载失败: " + error);
            DialogUtil.showMessage(context, context.getString(R.string.download_fail));
        }
    }
}
