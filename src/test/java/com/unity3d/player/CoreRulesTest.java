package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.google.gson.Gson;
import com.q1.backend.StandInBackend;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.DigestUtils;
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
import com.q1.sdk.pay.platform.google.GooglePaySDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rules every job rests on: the response envelope, the settings answer and the preferences shared between classes,
 * the MD5 sign, the function configs, the module registry and the reflection helpers.
 */
@RunWith(AppRunner.class)
public class CoreRulesTest {
    private static final String GUEST_LOGIN = "api/overseas/sdk/v2/accounts/action/guestlogin";
    private static final String REFRESH = "api/overseas/sdk/v2/tokens/action/refresh";

    /** (a) Body code "0" → onNormal, other code → onFail(code, ServerError), 400 → its body parsed, others raw. */
    @Test
    public void responseEnvelopeDecidesNormalOrFail() {
        Map<String, Object> app = new HashMap<>();
        app.put("gameid", "1001");
        app.put("pid", "2");
        Map<String, Object> unknownGame = new HashMap<>();
        unknownGame.put("gameid", "9");
        unknownGame.put("userid", "u1");

        Recorder<ConfigEntity> ok = new Recorder<>();
        OkHttpUtils.get().url(Router.makeUrl(Router.Cmd.APP_SETTING)).params(app).build()
                .setAdapter(new JsonParserAdapter<>(ConfigEntity.class)).execute(ok);
        Recorder1 refused = new Recorder1();
        OkHttpUtils.get().url(Router.makeUrl(Router.Cmd.OrderAddUrl)).params(unknownGame).build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class)).execute(refused);
        Recorder<ConfigEntity> badRequest = new Recorder<>();
        OkHttpUtils.get().url(Router.makeUrl(Router.Cmd.APP_SETTING)).build()
                .setAdapter(new JsonParserAdapter<>(ConfigEntity.class)).execute(badRequest);
        Recorder<BaseRespEntityV2> notFound = new Recorder<>();
        OkHttpUtils.get().url(Router.makeUrl(Router.Cmd.SERVER_TIME)).build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntityV2.class)).execute(notFound);
        Recorder<BaseRespEntityV2> unreachable = new Recorder<>();
        OkHttpUtils.get().url("http://127.0.0.1:1/nothing").build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntityV2.class)).execute(unreachable);
        GameHost.settle();

        assertEquals("normal 0", ok.outcome);
        assertEquals("https://www.example.com/agreement/user?gameid=1001", ok.entity.getResult().getProtocalUrl());
        assertEquals("fail 1 ServerError 1 unknown game 9", refused.outcome);
        assertEquals("fail 400 ServerError 1001 gameid is required", badRequest.outcome);
        assertTrue(notFound.outcome, notFound.outcome.startsWith("fail 404 IOException "));
        assertTrue(unreachable.outcome, unreachable.outcome.startsWith("fail -1 "));
        assertFalse(unreachable.outcome, unreachable.outcome.contains("ServerError"));
    }

    /**
     * (b)+(e) The app-settings answer ConfigRepository stored is what the privacy flow and SDKCacheApi read, and the
     * function configs MyApplication added are what Adjust and AIHelp found under their function codes.
     */
    @Test
    public void settingsAndFunctionConfigsReachTheirReaders() throws Exception {
        int from = UnityPlayer.messages().size();
        GameHost host = GameHost.launch();

        // isPrivacyPolicy "1" from the answer: the dialog waits for the player, no agreement is sent yet
        Dialog dialog = GameHost.dialog();
        assertNotNull("privacy dialog", dialog);
        assertEquals(Collections.emptyList(), GameHost.messagesFrom(from));
        TextView text = dialog.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("tv_protocol", "id", RuntimeEnvironment.getApplication().getPackageName()));
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        GameHost.settle();
        assertEquals("https://www.example.com/agreement/user?gameid=1001", startedUrl());
        links[1].onClick(text);
        GameHost.settle();
        assertEquals("https://www.example.com/agreement/privacy?gameid=1001", startedUrl());

        // extKeys as the answer carried them
        assertEquals("{\"extConfig\":[{\"key\":\"gameid\",\"value\":\"1001\"},{\"key\":\"pid\",\"value\":\"2\"}]}",
                host.call("GetSdkConfig1", "{\"type\":\"getConfigValueForKey\",\"key\":\"gameid\"}"));

        // MyApplication's AdjustConfigData, found under FunctionConstants.AD, shaped Adjust's start
        String adjustStart = null;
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
            heard |= "Q1SDK".equals(item.tag) && "unity AIHelper初始化成功".equals(item.msg);
        }
        assertTrue("AIHelp init result reached MyApplication's callback", heard);
    }

    /**
     * (c) The login state RequestHelper stores (UserSpUtils) is what LoginFun and the log reporter read; Q1SpUtils.clear
     * at logout wipes it but keeps the device uuid, so the next login is the same guest account.
     */
    @Test
    public void loginStateIsSharedThroughPreferencesAndLogoutKeepsTheDevice() throws Exception {
        GameHost host = GameHost.launch();
        GameHost.tap("btn_agree_bc_pr03");
        String uuid = (String) host.call("GetSdkConfig", "uuid");
        int guests = StandInBackend.received(GUEST_LOGIN).size();
        int refreshes = StandInBackend.received(REFRESH).size();

        int from = UnityPlayer.messages().size();
        host.call("DoLogin", "");
        JSONObject first = message(from, 2);
        assertEquals(1, first.getInt("result"));
        String userId = first.getString("userId");
        assertEquals(guests + 1, StandInBackend.received(GUEST_LOGIN).size());
        assertEquals(uuid, last(GUEST_LOGIN).param("uuid"));
        assertEquals(userId, logEvent(uuid, "loginSuc").param("userid"));

        // the stored refresh token and user id: the second start refreshes the session instead of logging in
        from = UnityPlayer.messages().size();
        host.call("DoLogin", "");
        JSONObject second = message(from, 2);
        assertEquals(1, second.getInt("result"));
        assertEquals(userId, second.getString("userId"));
        assertEquals(refreshes + 1, StandInBackend.received(REFRESH).size());
        assertEquals(userId, last(REFRESH).param("userid"));
        assertEquals(guests + 1, StandInBackend.received(GUEST_LOGIN).size());

        // logout clears the login state only: guest login again, same device, same account
        host.call("DoLogout", "");
        from = UnityPlayer.messages().size();
        host.call("DoLogin", "");
        JSONObject third = message(from, 2);
        assertEquals(1, third.getInt("result"));
        assertEquals(userId, third.getString("userId"));
        assertEquals(refreshes + 1, StandInBackend.received(REFRESH).size());
        assertEquals(guests + 2, StandInBackend.received(GUEST_LOGIN).size());
        assertEquals(uuid, last(GUEST_LOGIN).param("uuid"));
        assertEquals(uuid, host.call("GetSdkConfig", "uuid"));
    }

    /** (d) MD5 as lower-case 32-digit hex of the UTF-8 bytes, and the signs PayRequest sends with an order and a confirm. */
    @Test
    public void md5AndPaySignsMatchWhatTheServerChecks() throws Exception {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", DigestUtils.getMD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtils.getMD5("abc"));
        assertEquals("0000000018e6137ac2caab16074784a6", DigestUtils.getMD5("jk8ssl"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", DigestUtils.getMD5("中文"));

        GameHost host = GameHost.launch();
        GameHost.tap("btn_agree_bc_pr03");
        GooglePaySDK.reset();
        GooglePaySDK.completeNextPurchase(true);
        int from = UnityPlayer.messages().size();
        host.call("DoPay", "{\"serverId\":3,\"googleProductId\":\"gem_100\",\"productName\":\"100 Gems\","
                + "\"productDesc\":\"\",\"roleId\":\"100234\",\"userId\":\"u1\",\"orderId\":\"G001\",\"money\":\"0.99\","
                + "\"orderItemEncode\":\"1*100 Gems*gem_100\",\"orderSign\":\"s\",\"extData\":\"x\","
                + "\"currencyType\":\"USD\",\"googlePayGuide\":false}");

        JSONObject pay = message(from, 4);
        assertEquals(pay.toString(), 1, pay.getInt("result"));
        // md5(userId + Q1_APPKEY)
        assertEquals("383f96cd95afc1bef4cdc74647b97209", last("MOrderAdd").param("sign"));
        // md5("datasign=…&ext=…&gameid=…&purchasedata=…&time=…&" + Q1_PAY_KEY)
        StandInBackend.Request confirm = last("GooglePlay/PayOrderConfirmV2");
        String sign = "datasign=" + confirm.param("datasign") + "&ext=" + confirm.param("ext") + "&gameid=1001"
                + "&purchasedata=" + confirm.param("purchasedata") + "&time=" + confirm.param("time") + "&standinpaykey";
        assertEquals(DigestUtils.getMD5(sign), confirm.param("sign"));
    }

    /**
     * (f)+(g) The registry: an unregistered route answers null, each module route one shared instance; a platform with
     * no registered class is reported as not integrated (WithoutError) while a registered one starts; the reflection
     * helpers answer null for an empty class name and a missing BuildConfig.
     */
    @Test
    public void moduleRegistryAndPlatformsWithoutClass() throws Exception {
        GameHost host = GameHost.launch();

        assertNull(QModuleApi.getModule("/nobody/Server"));
        Set<Object> modules = Collections.newSetFromMap(new IdentityHashMap<>());
        for (String route : new String[]{"/window/Server", "/cmp/Server", "/login/Server", "/pay/Server", "/ad/Server",
                "/customer/Server", "/share/Server", "/expand/Server"}) {
            Object module = QModuleApi.getModule(route);
            assertNotNull(route, module);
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

        assertNull(ReflectionUtil.newClass(""));
        assertNull(ReflectionUtil.newClass("com.q1.sdk.login.platform.huawei.HuaweiSDK"));
        assertNull(ReflectionUtil.getConst("com.q1.sdk.login.platform.guest.BuildConfig", "moduleVersion"));
    }

    // ---- helpers ----

    /** The url of the web page the app opened last. */
    private static String startedUrl() {
        Intent started;
        String url = null;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            url = started.getStringExtra("url");
        }
        return url;
    }

    /** The first Unity message of this msgtype from index on, once the app has settled. */
    private static JSONObject message(int from, int msgtype) throws Exception {
        GameHost.settle();
        for (String line : GameHost.messagesFrom(from)) {
            JSONObject json = new JSONObject(line.substring(line.indexOf(' ') + 1));
            if (json.optInt("msgtype") == msgtype) {
                return json;
            }
        }
        throw new AssertionError("no msgtype " + msgtype + " in " + GameHost.messagesFrom(from));
    }

    private static StandInBackend.Request last(String path) {
        List<StandInBackend.Request> all = StandInBackend.received(path);
        assertFalse("no request to " + path, all.isEmpty());
        return all.get(all.size() - 1);
    }

    /** The last user event of this device with this action, as the SDK log received it. */
    private static StandInBackend.Request logEvent(String uuid, String action) {
        StandInBackend.Request found = null;
        for (StandInBackend.Request req : StandInBackend.received("v2/ActionLog")) {
            if (uuid.equals(req.param("uuid")) && action.equals(req.param("action"))) {
                found = req;
            }
        }
        assertNotNull(action + " event", found);
        return found;
    }

    /** The init event of this device for one module's platform: its action and ext fields. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> startEvent(String uuid, String funModule, String platform) {
        for (StandInBackend.Request req : StandInBackend.received("v2/AppStartLog")) {
            if (!uuid.equals(req.param("uuid"))) {
                continue;
            }
            Map<String, Object> ext = new Gson().fromJson(req.param("ext"), Map.class);
            if (funModule.equals(ext.get("funModule")) && platform.equals(ext.get("platform"))) {
                Map<String, String> event = new HashMap<>();
                for (Map.Entry<String, Object> e : ext.entrySet()) {
                    event.put(e.getKey(), String.valueOf(e.getValue()));
                }
                event.put("action", req.param("action"));
                return event;
            }
        }
        return null;
    }

    private static String describe(String code, Throwable throwable) {
        if (throwable instanceof ServerError) {
            return "fail " + code + " ServerError " + ((ServerError) throwable).getCode() + " " + throwable.getMessage();
        }
        return "fail " + code + " " + throwable.getClass().getSimpleName() + " " + throwable.getMessage();
    }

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
