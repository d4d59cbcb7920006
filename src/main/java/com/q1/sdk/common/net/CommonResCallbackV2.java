/*
 * Turns network callbacks into two outcomes for subclasses. A body whose code field is the string
 * "0" goes to onNormal. Anything else goes to onFail: a non-zero body code arrives as a
 * ServerError carrying the body's code and message, and transport failures arrive through
 * onFailure.
 */
package com.q1.sdk.common.net;

import android.text.TextUtils;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.error.ErrorMessageUtils;
import com.q1.sdk.common.error.ServerError;

public abstract class CommonResCallbackV2<T extends BaseRespEntityV2> implements ResponseCallback<T>
{
    public final static int HTTP_CODE_400 = 400;

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(T t)
    {
        // TextUtils.equals treats a null code as unequal, so a body without a code goes to onFail.
        if (TextUtils.equals(t.getCode(), "0"))
        {
            onNormal(t);
        }
        else
        {
            onFail(t.getCode(), new ServerError(t.getCode(), t.getMessage()));
        }
    }

    @Override
    public void onFailure(int code, Throwable throwable)
    {
        // For HTTP 400 the throwable's message is parsed as a JSON error body. If the parse fails,
        // or for any other status, onFail gets the raw throwable. The code passed here is the HTTP
        // status, not the body code that onSuccess passes.
        if (code == HTTP_CODE_400)
        {
            ServerError serverError = null;
            try
            {
                BaseRespEntityV2 errRes = GsonUtils.toBean(throwable.getMessage(), BaseRespEntityV2.class);
                serverError = new ServerError(errRes.getCode(), errRes.getMessage());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (serverError != null)
            {
                onFail(String.valueOf(code), serverError);
                return;
            }
        }
        onFail(String.valueOf(code), throwable);
    }

    @Override
    public void onFinish()
    {
    }

    public abstract void onNormal(T t);

    protected abstract void onFail(final String code, Throwable throwable);

    public String buildErrorMessage(String exceptionFunction, Throwable throwable)
    {
        return ErrorMessageUtils.buildServiceErrorMessage(exceptionFunction, throwable);
    }
}
