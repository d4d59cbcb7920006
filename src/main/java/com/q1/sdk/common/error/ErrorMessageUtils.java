package com.q1.sdk.common.error;

/**
 * 错误信息
 */
public class ErrorMessageUtils {

    /**
     * @param code      错误码
     * @param throwable 错误
     * @return 例如 "400: [1001]session expired"，服务器错误带上返回体中的 code
     */
    public static String buildServiceErrorMessage(String code, Throwable throwable) {
        if (throwable instanceof ServerError) {
            return code + ": [" + ((ServerError) throwable).getCode() + "]" + throwable.getMessage();
        }
        return code + ": " + (throwable == null ? "" : throwable.getMessage());
    }
}
