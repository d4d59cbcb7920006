// Stand-in for Facebook sharing (the Facebook share dialog behind the SDK's Facebook share platform), an outside
// service. It shares a web URL or an existing image file, keeps what it shared where a run or test reads it, and
// answers the SDK's ShareCallback: success, failure for a URL or file it cannot share, or cancel when the player
// (a test's own call to cancelNextShare) closes the share sheet.
package com.q1.sdk.share.platform.facebook;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.share.SharePlatform;
import com.q1.sdk.share.server.callback.ShareCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FacebookShareSDK implements SharePlatform {
    private static final List<String> SHARED = new ArrayList<>();
    private static boolean cancelNext;

    /** What was shared so far, oldest first, as "url <url>" or "image <path> <bytes>". */
    public static List<String> shared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    /** The player closes the next share sheet without posting. */
    public static synchronized void cancelNextShare() {
        cancelNext = true;
    }

    private static synchronized boolean takeCancel() {
        boolean cancel = cancelNext;
        cancelNext = false;
        return cancel;
    }

    @Override
    public void shareUrl(String url, ShareCallback callback) {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        boolean web = uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && !TextUtils.isEmpty(uri.getHost());
        answer(web ? "url " + url : null, callback);
    }

    @Override
    public void shareImage(String imagePath, ShareCallback callback) {
        File file = TextUtils.isEmpty(imagePath) ? null : new File(imagePath);
        boolean readable = file != null && file.isFile() && file.canRead();
        answer(readable ? "image " + imagePath + " " + file.length() : null, callback);
    }

    /** A null post means the content cannot be shared. */
    private void answer(String post, ShareCallback callback) {
        if (post == null) {
            if (callback != null) {
                callback.onFailed("invalid share content");
            }
            return;
        }
        if (takeCancel()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        synchronized (SHARED) {
            SHARED.add(post);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void appInit(CommonConfig config, Application application) {
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }

    @Override
    public void requestApi(ExpandData params, ExpandCallback callback) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onDestroy() {
    }
}
