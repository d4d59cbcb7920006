/*
 * Uploads images and queries their review status, sending requests straight to Router URLs because
 * createPlatformManager returns null. uploadImage reads the file into base64 through readBase64,
 * fills the parameter map and picks the endpoint by traceId. getImageReviewStatus sends a GET
 * carrying that traceId. Both methods parse responses with JsonParserAdapter and relay
 * CommonResCallbackV2's onNormal and onFail to the caller's IQ1Callback.
 */
package com.q1.sdk.expand;

import android.text.TextUtils;
import android.util.Base64;

import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.expand.server.ExpandFunSDKModule;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.expand.server.ext.BcUploadExtra;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 扩展模块：图片上传与审核状态查询。它没有平台，请求直接发往图片服务。
 */
public class ExpandModule extends ExpandFunSDKModule<FunSDK, CommPlatformManager<FunSDK>> implements BcUploadExtra {

    private static final String TAG = ExpandModule.class.getSimpleName() + "_TAG";

    @Override
    public void init() {
    }

    /**
     * No expand platform exists, so the module has no manager.
     */
    @Override
    public CommPlatformManager<FunSDK> createPlatformManager() {
        return null;
    }

    /**
     * The image file travels base64-encoded in "file". With a traceId the upload goes to
     * UPLOAD_IMAGE_BY_ID, so getImageReviewStatus can find it by that id later; without one it
     * goes to UPLOAD_IMAGE.
     */
    @Override
    public void uploadImage(String openAppId, String token, String userId, String path,
                            String fileType, int isBlock, String traceId,
                            IQ1Callback<ImageUploadResult> callback) {
        String file;
        // A read failure is reported through callback.onFail with the exception message, and no
        // request is sent; a missing file, for instance, makes FileInputStream throw.
        try {
            file = readBase64(path);
        } catch (Exception e) {
            LogUtils.e(TAG, "读取图片失败：" + path);
            callback.onFail(e.getMessage(), e);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("openAppId", openAppId);
        params.put("token", token);
        params.put("userId", userId);
        params.put("fileType", fileType);
        params.put("isBlock", isBlock);
        params.put("file", file);
        Router.Cmd cmd = Router.Cmd.UPLOAD_IMAGE;
        // TextUtils.isEmpty treats null and "" alike, so either one selects plain UPLOAD_IMAGE and
        // leaves out the traceId key.
        if (!TextUtils.isEmpty(traceId)) {
            params.put("traceId", traceId);
            cmd = Router.Cmd.UPLOAD_IMAGE_BY_ID;
        }
        OkHttpUtils.postJson()
                .url(Router.makeUrl(cmd))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(ImageUploadResult.class))
                .execute(new CommonResCallbackV2<ImageUploadResult>() {
                    @Override
                    public void onNormal(ImageUploadResult result) {
                        // The parsed result is passed on unchanged, including the traceId a later
                        // getImageReviewStatus call needs.
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onFail(String code, Throwable throwable) {
                        callback.onFail(code, throwable);
                    }
                });
    }

    @Override
    public void getImageReviewStatus(String traceId, IQ1Callback<ImageStatusResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("traceId", traceId);
        OkHttpUtils.get()
                .url(Router.makeUrl(Router.Cmd.GET_IMAGE_REVIEW_STATUS))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(ImageStatusResult.class))
                .execute(new CommonResCallbackV2<ImageStatusResult>() {
                    @Override
                    public void onNormal(ImageStatusResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onFail(String code, Throwable throwable) {
                        callback.onFail(code, throwable);
                    }
                });
    }

    private static String readBase64(String path) throws Exception {
        File file = new File(path);
        // The buffer is sized from File.length() at this moment. A length past Integer.MAX_VALUE
        // changes under the int cast, and a negative size throws NegativeArraySizeException, which
        // reaches uploadImage's catch and onFail.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than requested, so the loop continues from the
            // current offset. For example, if the first read returns 8192 of 10000 bytes, the next
            // call asks for the remaining 1808 at offset 8192.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // If the stream ends before the buffer is full, the loop stops; the unfilled tail
                // stays zero and is still encoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        // NO_WRAP produces a single line with no newlines; every 3 input bytes become 4
        // characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
