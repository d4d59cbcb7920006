/*
 * Routes a dynamic API request to a platform SDK. A JSON string is parsed into ExpandData, the
 * function tag picks a module from QModuleApi by route path, and the platform tag picks a
 * PlatformConstants value. The module then supplies the platform's PlatformSDK, and the request is
 * forwarded only if that SDK has a public method with the requested name. Each lookup that comes
 * back empty reports a CommonError through callback.onError and returns without calling the SDK.
 * One shared instance is created on first use through a holder class.
 */
package com.q1.sdk.common.sdk.dynamic;

import com.google.gson.Gson;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.module.api.QModuleApi;

import java.lang.reflect.Method;

/**
 * 动态调用模块方法
 */
public class DynamicManager implements DynamicApi {

    /**
     * Parse exceptions are caught and printed rather than thrown, so malformed JSON and a null
     * parse result both end in COMMON_PARAM_ERROR.
     */
    public void requestApi(String json, ExpandCallback callback) {

        ExpandData expandData = null;

        try {
            expandData = new Gson().fromJson(json, ExpandData.class);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (expandData != null) {
            requestApi(expandData, callback);
        } else {
            callback.onError(new CommonError(CommonErrorMessage.COMMON_PARAM_ERROR));
        }
    }

    /**
     * The checks run in a fixed order (module, platform, SDK, method) and the first one that fails
     * decides the error. A missing module gives INIT_WITHOUT_MODULE_ERROR, while a missing
     * platform or SDK both give INIT_WITHOUT_ERROR.
     */
    @Override
    public void requestApi(ExpandData info, ExpandCallback callback) {

        FunModule module = fundModule(info.getFun());
        if (module == null) {
            callback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_MODULE_ERROR));
            return;
        }
        PlatformConstants platformConstants = findPlatform(info.getPlatform());
        if (platformConstants == null) {
            callback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_ERROR));
            return;
        }
        // The cast assumes the module's platform extension is a PlatformSDK.
        PlatformSDK sdk = (PlatformSDK) module.fundPlatformExt(platformConstants);
        if (sdk == null) {
            callback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_ERROR));
            return;
        }

        // Only the existence of the method name is checked here; the SDK's own requestApi receives
        // the full info and does the actual dispatch.
        if (checkApiMethod(sdk, info.getMethod())) {
            sdk.requestApi(info, callback);
        } else {
            callback.onError(new CommonError(CommonErrorMessage.METHOD_DOES_NOT_EXIST_ERROR));
        }

    }

    /**
     * A lookup result of Default is turned into null so that requestApi reports it as an error
     * instead of forwarding it.
     */
    private PlatformConstants findPlatform(String platformTag) {
        PlatformConstants platform = PlatformConstants.platformTag2Platform(platformTag);
        if (platform == PlatformConstants.Default) {
            return null;
        }
        return platform;
    }

    /**
     * Each handled function tag maps to a fixed route path of the form "/name/Server". An unknown
     * tag, or one with no case in the switch, leaves the result null.
     */
    private FunModule fundModule(String fun) {

        FunModule module = null;
        FunctionConstants constants = FunctionConstants.findTagByFun(fun);
        if (constants == null) {
            return null;
        }
        switch (constants) {
            case LOGIN:
                module = (FunModule) QModuleApi.getModule("/login/Server");
                break;
            case PAY:
                module = (FunModule) QModuleApi.getModule("/pay/Server");
                break;
            case PUSH:
                module = (FunModule) QModuleApi.getModule("/push/Server");
                break;
            case SHARE:
                module = (FunModule) QModuleApi.getModule("/share/Server");
                break;
            case EXPAND:
                module = (FunModule) QModuleApi.getModule("/expand/Server");
                break;
            case UNITED:
                module = (FunModule) QModuleApi.getModule("/united/Server");
                break;
            case WINDOW:
                module = (FunModule) QModuleApi.getModule("/window/Server");
                break;
            case CUSTOMER:
                module = (FunModule) QModuleApi.getModule("/customer/Server");
                break;
            case AD:
                module = (FunModule) QModuleApi.getModule("/ad/Server");
                break;
        }

        return module;
    }

    /**
     * apiObject must be non-null because getClass is called on it.
     */
    public boolean checkApiMethod(Object apiObject, String methodName) {

        // getMethods lists public methods, including inherited ones. Matching is by name only, so
        // any overload counts, and a null methodName matches none.
        Method[] methods = apiObject.getClass().getMethods();

        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the instance
     * is not built until it is needed.
     */
    private static final class Handler {
        private static final DynamicManager DYNAMIC_MANAGER = new DynamicManager();
    }

    public static DynamicManager getInstance() {
        return DynamicManager.Handler.DYNAMIC_MANAGER;
    }
}
