/*
 * Builds HTTP requests from a method, a URL and a parameter map, runs them asynchronously on one
 * shared OkHttp client, and reports results through a ResponseCallback. RequestBuilder collects
 * the inputs, build wraps it in a RequestCall with no adapter, and setAdapter returns a new
 * RequestCall typed to the adapter's result. execute reports onStart, converts the builder to an
 * OkHttp Request and enqueues it, then delivers onSuccess or onFailure followed by onFinish. Every
 * callback goes through runOnMain, so it runs on the main thread.
 */
package com.q1.common.util;

import android.os.Handler;
import android.os.Looper;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求
 * <p>
 * OkHttpUtils.get()/post()/postJson().url(url).params(params).build()
 * .setAdapter(new JsonParserAdapter<>(X.class)).execute(callback)
 * <p>
 * get 参数拼在 url 上，post 为表单，postJson 为 json。回调都在主线程：onStart，
 * 然后 HTTP 2xx 时 onSuccess（返回体按 adapter 解析），否则 onFailure（HTTP 状态码，message 为返回体原文；
 * 网络异常为 -1），最后 onFinish
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * A single client is shared, so every call reuses its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private enum Method {
        GET, POST, POST_JSON
    }

    public static RequestBuilder get() {
        return new RequestBuilder(Method.GET);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(Method.POST);
    }

    public static RequestBuilder postJson() {
        return new RequestBuilder(Method.POST_JSON);
    }

    public static class RequestBuilder {
        private final Method method;
        private String url;
        private final Map<String, Object> params = new HashMap<>();

        private RequestBuilder(Method method) {
            this.method = method;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, Object> params) {
            // Entries merge with earlier ones, and a repeated key overwrites its value.
            this.params.putAll(params);
            return this;
        }

        public RequestCall<Object> build() {
            // The call has no adapter yet; setAdapter must be called before execute, because a 2xx
            // response is parsed through adapter.parse.
            return new RequestCall<>(this, null);
        }

        private Request toRequest() {
            if (method == Method.GET) {
                // GET parameters are added as query parameters after any the URL already has;
                // values become text through String.valueOf, so a null value is sent as "null".
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return new Request.Builder().url(urlBuilder.build()).get().build();
            }
            RequestBody body;
            if (method == Method.POST) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
                body = formBuilder.build();
            } else {
                // POST_JSON serialises the whole parameter map into one JSON object body.
                body = RequestBody.create(GsonUtils.toJson(params), JSON);
            }
            return new Request.Builder().url(url).post(body).build();
        }
    }

    public static class RequestCall<T> {
        private final RequestBuilder builder;
        private final JsonParserAdapter<T> adapter;

        private RequestCall(RequestBuilder builder, JsonParserAdapter<T> adapter) {
            this.builder = builder;
            this.adapter = adapter;
        }

        public <R> RequestCall<R> setAdapter(JsonParserAdapter<R> adapter) {
            // The new call shares this builder, so later changes to the builder show up in both
            // calls.
            return new RequestCall<>(builder, adapter);
        }

        public void execute(final ResponseCallback<T> callback) {
            // On the main thread onStart runs at once, otherwise it is posted first, so it comes
            // before any outcome delivered through the same handler.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
            Request request;
            try {
                request = builder.toRequest();
            } catch (IllegalArgumentException e) {
                deliverFailure(callback, -1, e);
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverFailure(callback, -1, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final int code = response.code();
                    // The body is read fully into a string before the response is closed, since it
                    // cannot be read after close; a missing body becomes an empty string.
                    final String body = response.body() == null ? "" : response.body().string();
                    response.close();
                    // isSuccessful covers codes 200 to 299; for a 404 the callback gets code 404
                    // and an IOException whose message is the body text.
                    if (!response.isSuccessful()) {
                        deliverFailure(callback, code, new IOException(body));
                        return;
                    }
                    final T t;
                    try {
                        t = adapter.parse(body);
                    } catch (RuntimeException e) {
                        deliverFailure(callback, code, new IOException(body, e));
                        return;
                    }
                    // Gson returns null for an empty body, so a 2xx response with no content also
                    // ends in onFailure.
                    if (t == null) {
                        deliverFailure(callback, code, new IOException(body));
                        return;
                    }
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The finally block keeps onFinish firing even when onSuccess throws.
                            try {
                                callback.onSuccess(t);
                            } finally {
                                callback.onFinish();
                            }
                        }
                    });
                }
            });
        }
    }

    private static <T> void deliverFailure(final ResponseCallback<T> callback, final int code, final Throwable throwable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFailure(code, throwable);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Running inline on the main thread keeps callbacks in call order without an extra post;
        // calls from OkHttp threads are queued to the main Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
