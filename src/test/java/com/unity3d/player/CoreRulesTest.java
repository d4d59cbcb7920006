/*
 * Drives the SDK's HTTP helper, app startup and module lookup against StandInBackend, then checks
 * what reached the callbacks, the Adjust recorder, the log and the backend. The first test fires
 * five requests without waiting and calls GameHost.settle once, so every callback has run before
 * any assertion. The Recorder classes turn each outcome into one string through describe, and the
 * expected strings are written in that same shape. The other tests launch the app first, because
 * their checks read what startup left behind.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.google.gson.Gson;
import com.q1.backend.StandInBackend;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.ReflectionUtil;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.error.ServerError;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.module.api.QModuleApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The rules every job rests on: the response envelope, the function configs, the module registry and the reflection
 * helpers.
 */
@RunWith(AppRunner.class)
public class CoreRulesTest {
    /** (a) Body code "0" → onNormal, other code → onFail(code, ServerError), 400 → its body parsed, others raw. */
    @Test
    public void responseEnvelopeDecidesNormalOrFail() {
        // app carries a game id the backend accepts; unknownGame's id "9" is answered with a body
        // code other than "0".
        Map<String, Object> app = new HashMap<>();
        app.put("gameid", "1001");
        app.put("pid", "2");
        Map<String, Object> unknownGame = new HashMap<>();
        unknownGame.put("gameid", "9");
        unknownGame.put("userid", "u1");

        // Each request gets its own recorder so outcomes cannot overwrite one another; results
        // arrive asynchronously, hence the single settle after all five.
        Recorder<ConfigEntity> ok = new Recorder<>();
        OkHttpUtils.get().url(Router.makeUrl(Router.Cmd.APP_SETTING)).params(app).build()
                .setAdapter(new JsonParserAdapter<>(ConfigEntity.class)).execute(ok);
        Recorder1 refused = new Recorder1();
        OkHttpUtils.get().url(Router.makeUrl(Router.Cmd.OrderAddUrl)).params(unknownGame).build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class)).execute(refused);
        // No params at all: the backend answers HTTP 400 with a body, which is parsed into a
        // ServerError carrying 1001.
        Recorder<ConfigEntity> badRequest = new Recorder<>();
        OkHttpUtils.get().url(Router.makeUrl(Router.Cmd.APP_SETTING)).build()
                .setAdapter(new JsonParserAdapter<>(ConfigEntity.class)).execute(badRequest);
        // The backend answers this route with 404; that reaches onFail as an IOException, not as a
        // ServerError.
        Recorder<BaseRespEntityV2> notFound = new Recorder<>();
        OkHttpUtils.get().url(Router.makeUrl(Router.Cmd.SERVER_TIME)).build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntityV2.class)).execute(notFound);
        Recorder<BaseRespEntityV2> unreachable = new Recorder<>();
        // Nothing listens on loopback port 1, so the connection fails and code "-1" is reported
        // with a throwable that is not a ServerError.
        OkHttpUtils.get().url("http://127.0.0.1:1/nothing").build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntityV2.class)).execute(unreachable);
        // Runs the main looper until no HTTP call is running and nothing new has shown for 300 ms,
        // or 10 s have passed.
        GameHost.settle();

        assertEquals("normal 0", ok.outcome);
        assertEquals("https://www.example.com/agreement/user?gameid=1001", ok.entity.getResult().getProtocalUrl());
        // Trace: body code "1" gives "fail 1", then describe appends the ServerError's own code 1
        // and its message.
        assertEquals("fail 1 ServerError 1 unknown game 9", refused.outcome);
        assertEquals("fail 400 ServerError 1001 gameid is required", badRequest.outcome);
        assertTrue(notFound.outcome, notFound.outcome.startsWith("fail 404 IOException "));
        assertTrue(unreachable.outcome, unreachable.outcome.startsWith("fail -1 "));
        assertFalse(unreachable.outcome, unreachable.outcome.contains("ServerError"));
    }

    /**
     * At app start the function configs MyApplication added are what Adjust and AIHelp found under their
     * function codes.
     */
    @Test
    public void functionConfigsReachTheirReaders() throws Exception {
        GameHost.launch();

        // MyApplication's AdjustConfigData, found under FunctionConstants.AD, shaped Adjust's start
        String adjustStart = null;
        // The last matching call wins, so if earlier launches in the same sandbox also recorded a
        // start, the newest one is checked.
        for (String call : Adjust.calls()) {
            if (call.startsWith("onCreate ")) {
                adjustStart = call;
            }
        }
        assertNotNull(adjustStart);
        assertTrue(adjustStart, adjustStart.contains("appToken=standinadjusttoken"));
        assertTrue(adjustStart, adjustStart.contains("eventBufferingEnabled=true"));
        assertTrue(adjustStart, adjustStart.contains("delayStart=1.0"));
        assertTrue(adjustStart, adjustStart.contains("needsCost=true"));
        // MyApplication's AihelpCallback, found under FunctionConstants.CUSTOMER, heard AIHelp's init result
        boolean heard = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The |= keeps heard true once any entry matches; tag and message must both match
            // exactly.
            heard |= "Q1SDK".equals(item.tag) && "unity AIHelper初始化成功".equals(item.msg);
        }
        assertTrue("AIHelp init result reached MyApplication's callback", heard);
    }

    /**
     * (c) The registry: an unregistered route answers null, each module route one shared instance; a platform with
     * no registered class is reported as not integrated (WithoutError) while a registered one starts; the reflection
     * helpers answer null for an empty class name and a missing BuildConfig.
     */
    @Test
    public void moduleRegistryAndPlatformsWithoutClass() throws Exception {
        GameHost host = GameHost.launch();

        // An unregistered route gives null rather than an exception.
        assertNull(QModuleApi.getModule("/nobody/Server"));
        // An identity set counts distinct instances, so two routes sharing one object would make
        // the size below less than 8.
        Set<Object> modules = Collections.newSetFromMap(new IdentityHashMap<>());
        for (String route : new String[]{"/window/Server", "/cmp/Server", "/login/Server", "/pay/Server", "/ad/Server",
                "/customer/Server", "/share/Server", "/expand/Server"}) {
            Object module = QModuleApi.getModule(route);
            assertNotNull(route, module);
            // A second lookup must return the very same object, so the registry keeps one instance
            // per route instead of creating one per call.
            assertSame(route, module, QModuleApi.getModule(route));
            modules.add(module);
        }
        assertEquals(8, modules.size());

        // login lists Huawei, which has no class: reported without, not failed; Guest is registered and starts
        String uuid = (String) host.call("GetSdkConfig", "uuid");
        Map<String, String> huawei = startEvent(uuid, "login", "huawei");
        assertNotNull(huawei);
        assertEquals("initServiceWithout", huawei.get("action"));
        assertEquals("3005", huawei.get("code"));
        assertEquals("initServiceSuc", startEvent(uuid, "login", "guest").get("action"));

        // An empty class name and a class that cannot be loaded both give null, not an exception.
        assertNull(ReflectionUtil.newClass(""));
        assertNull(ReflectionUtil.newClass("com.q1.sdk.login.platform.huawei.HuaweiSDK"));
        // This BuildConfig is absent here, so getConst answers null.
        assertNull(ReflectionUtil.getConst("com.q1.sdk.login.platform.guest.BuildConfig", "moduleVersion"));
    }

    // ---- helpers ----

    /** The init event of this device for one module's platform: its action and ext fields. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> startEvent(String uuid, String funModule, String platform) {
        // received returns every request to that path the backend has kept; the uuid filter keeps
        // only this device's.
        for (StandInBackend.Request req : StandInBackend.received("v2/AppStartLog")) {
            if (!uuid.equals(req.param("uuid"))) {
                continue;
            }
            // ext arrives as a JSON string; Gson parses it into a raw Map, so a JSON number would
            // come back as a Double and print as e.g. "3005.0" below.
            Map<String, Object> ext = new Gson().fromJson(req.param("ext"), Map.class);
            if (funModule.equals(ext.get("funModule")) && platform.equals(ext.get("platform"))) {
                Map<String, String> event = new HashMap<>();
                for (Map.Entry<String, Object> e : ext.entrySet()) {
                    event.put(e.getKey(), String.valueOf(e.getValue()));
                }
                // action is a separate request parameter, not part of ext, so it is added last and
                // overwrites any ext key of the same name.
                event.put("action", req.param("action"));
                return event;
            }
        }
        // null when none of this device's requests matched the module and platform.
        return null;
    }

    /**
     * Builds the strings the first test compares: "fail <code> ServerError <server code>
     * <message>" for a ServerError, else the throwable's simple class name and message.
     */
    private static String describe(String code, Throwable throwable) {
        if (throwable instanceof ServerError) {
            return "fail " + code + " ServerError " + ((ServerError) throwable).getCode() + " " + throwable.getMessage();
        }
        return "fail " + code + " " + throwable.getClass().getSimpleName() + " " + throwable.getMessage();
    }

    /**
     * Records the V2 callback's outcome and the parsed entity; the fields are set by the callbacks
     * and read only after settle.
     */
    private static final class Recorder<T extends BaseRespEntityV2> extends CommonResCallbackV2<T> {
        String outcome;
        T entity;

        @Override
        public void onNormal(T t) {
            entity = t;
            outcome = "normal " + t.getCode();
        }

        @Override
        protected void onFail(String code, Throwable throwable) {
            outcome = describe(code, throwable);
        }
    }

    /**
     * The same recording for the V1 callback; it keeps no entity because the test checks only the
     * outcome.
     */
    private static final class Recorder1 extends CommonResCallbackV1<BaseRespEntity> {
        String outcome;

        @Override
        public void onNormal(BaseRespEntity t) {
            outcome = "normal " + t.getCode();
        }

        @Override
        public void onFail(String code, Throwable throwable) {
            outcome = describe(code, throwable);
        }
    }
}
