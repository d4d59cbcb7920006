/*
 * Sets up reporting and gives access to the thinking analytics instances. reportInit creates the
 * THINKING_SDK and THINKING_GAME instances and registers four reporters with ReportApi: two
 * BcReporter objects that post JSON to the start and login log commands, and two ThinkingReporter
 * objects that track on the matching instance. ThinkingAttributesBuilder collects user and super
 * properties and applies them to the instances of the targets added to it. The instance map is the
 * shared state, locked on itself and filled only by reportInit.
 */
package com.q1.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.q1.analytics.AnalyticsInstance;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.data.GameDataManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 上报初始化：冰川日志（BC_START、BC_USER）与数数项目（THINKING_SDK、THINKING_GAME）
 */
public class ReportManager {

    /**
     * The trailing dot joins tag and text, because the LogUtils calls below pass one concatenated
     * string such as "ReportManager.bc report ok: pay".
     */
    private static final String TAG = "ReportManager.";

    private static class ReportManagerHolder {
        private final static ReportManager INSTANCE = new ReportManager();
    }

    public static ReportManager getInstance() {
        return ReportManagerHolder.INSTANCE;
    }

    /**
     * Empty until reportInit runs, so lookups made before it return null.
     */
    private final Map<ReportTarget, AnalyticsInstance> thinkings = new EnumMap<>(ReportTarget.class);

    public void reportInit(Context context) {
        // Writes take the same map lock that thinking() takes for reads.
        synchronized (thinkings) {
            thinkings.put(ReportTarget.THINKING_SDK, AnalyticsInstance.sharedInstance(context, ReportTarget.THINKING_SDK.name()));
            thinkings.put(ReportTarget.THINKING_GAME, AnalyticsInstance.sharedInstance(context, ReportTarget.THINKING_GAME.name()));
        }
        // The two BcReporter objects differ only in the command: LOG_START_V2 for start events,
        // LOG_LOGIN_V2 for user events.
        com.q1.common.reporter.ReportApi.register(ReportTarget.BC_START, new BcReporter(Router.Cmd.LOG_START_V2));
        com.q1.common.reporter.ReportApi.register(ReportTarget.BC_USER, new BcReporter(Router.Cmd.LOG_LOGIN_V2));
        com.q1.common.reporter.ReportApi.register(ReportTarget.THINKING_SDK, new ThinkingReporter(ReportTarget.THINKING_SDK));
        com.q1.common.reporter.ReportApi.register(ReportTarget.THINKING_GAME, new ThinkingReporter(ReportTarget.THINKING_GAME));
    }

    private AnalyticsInstance thinking(ReportTarget target) {
        synchronized (thinkings) {
            return thinkings.get(target);
        }
    }

    /**
     * Each call returns a fresh builder with no targets and empty property bags; builders share
     * nothing.
     */
    public ThinkingAttributesBuilder thinkingAttributesBuilder() {
        return new ThinkingAttributesBuilder();
    }

    /**
     * 冰川日志：事件与 SDK 持有的公共参数一起发到日志接口
     */
    private static class BcReporter implements com.q1.common.reporter.ReportApi.Reporter {

        private final Router.Cmd cmd;

        BcReporter(Router.Cmd cmd) {
            this.cmd = cmd;
        }

        @Override
        public void report(final String action, Map<String, Object> ext, Map<String, Object> params) {
            // Server and role fields are read when the event is sent, so each event carries the
            // role current at that moment.
            GameDataManager gameData = GameDataManager.getInstance();
            Map<String, Object> body = new HashMap<>();
            body.put("appid", MetaUtils.appId());
            body.put("pid", MetaUtils.pid());
            body.put("radid", MetaUtils.radid());
            body.put("rsid", MetaUtils.rsid());
            body.put("uuid", AppParameter.uuid());
            body.put("userid", UserSpUtils.getUserId());
            body.put("serverid", gameData.getServerId());
            body.put("actorid", gameData.getRoleId());
            body.put("actorname", gameData.getRoleName());
            body.put("actorlevel", gameData.getRoleLevel());
            body.put("time", System.currentTimeMillis());
            body.put("action", action);
            // ext and params are nested as whole maps, not flattened into the body.
            body.put("ext", ext);
            body.put("params", params);
            // The result is only logged; a failed post is neither retried nor queued here.
            OkHttpUtils.postJson()
                    .url(Router.makeUrl(cmd))
                    .params(body)
                    .build()
                    .setAdapter(new JsonParserAdapter<>(BaseRespEntityV2.class))
                    .execute(new CommonResCallbackV2<BaseRespEntityV2>() {
                        @Override
                        public void onNormal(BaseRespEntityV2 entity) {
                            LogUtils.d(TAG + "bc report ok: " + action);
                        }

                        @Override
                        protected void onFail(String code, Throwable throwable) {
                            LogUtils.w(TAG + "bc report fail: " + action + ", code: " + code + ", " + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 数数事件：ext 与 params 合为事件属性，params 优先
     */
    private class ThinkingReporter implements com.q1.common.reporter.ReportApi.Reporter {

        private final ReportTarget target;

        ThinkingReporter(ReportTarget target) {
            this.target = target;
        }

        @Override
        public void report(String action, Map<String, Object> ext, Map<String, Object> params) {
            // Works on a copy so the caller's ext map is untouched; for example, ext {a:1, b:2}
            // and params {b:3} give {a:1, b:3}.
            Map<String, Object> properties = new HashMap<>(ext);
            properties.putAll(params);
            // The instance is looked up on every report, so it uses whatever reportInit stored
            // last for this target.
            thinking(target).track(action, new JSONObject(properties));
        }
    }

    /**
     * 数数用户属性、公共属性、账号与设备信息；目标由 addThinking 指定
     */
    public class ThinkingAttributesBuilder {

        /**
         * Insertion order is kept and duplicates are ignored; the first target added decides what
         * the id and preset getters return.
         */
        private final Set<ReportTarget> targets = new LinkedHashSet<>();
        /**
         * The four bags are filled by the set methods and sent only when the matching apply method
         * is called.
         */
        private final JSONObject userSet = new JSONObject();
        private final JSONObject userSetOnce = new JSONObject();
        private final JSONObject userAdd = new JSONObject();
        private final JSONObject superProperties = new JSONObject();

        public ThinkingAttributesBuilder addThinking(ReportTarget target) {
            targets.add(target);
            return this;
        }

        public ThinkingAttributesBuilder setUserSet(String key, Object value) {
            put(userSet, key, value);
            return this;
        }

        public ThinkingAttributesBuilder setUserSetOnce(String key, Object value) {
            put(userSetOnce, key, value);
            return this;
        }

        public ThinkingAttributesBuilder setUserAdd(String key, Number value) {
            put(userAdd, key, value);
            return this;
        }

        /**
         * Copies each top-level key of the JSON string into userSet, replacing any value already
         * set for the same key.
         */
        public ThinkingAttributesBuilder setUserSetJson(String json) {
            merge(userSet, json);
            return this;
        }

        public ThinkingAttributesBuilder setUserSetOnceJson(String json) {
            merge(userSetOnce, json);
            return this;
        }

        public ThinkingAttributesBuilder setSetSuperPropertiesJson(String json) {
            merge(superProperties, json);
            return this;
        }

        /**
         * The bag is not cleared after sending, so calling again resends the same values plus any
         * added since.
         */
        public ThinkingAttributesBuilder userSet() {
            for (AnalyticsInstance instance : instances()) {
                instance.userSet(userSet);
            }
            return this;
        }

        public ThinkingAttributesBuilder userSetOnce() {
            for (AnalyticsInstance instance : instances()) {
                instance.userSetOnce(userSetOnce);
            }
            return this;
        }

        public ThinkingAttributesBuilder userAdd() {
            for (AnalyticsInstance instance : instances()) {
                instance.userAdd(userAdd);
            }
            return this;
        }

        public void setSuperProperties() {
            for (AnalyticsInstance instance : instances()) {
                instance.setSuperProperties(superProperties);
            }
        }

        /**
         * Clears on each target instance only; the local superProperties bag keeps its values.
         */
        public void clearSuperProperties() {
            for (AnalyticsInstance instance : instances()) {
                instance.clearSuperProperties();
            }
        }

        public void login(String accountId) {
            for (AnalyticsInstance instance : instances()) {
                instance.login(accountId);
            }
        }

        /**
         * For example, with THINKING_GAME added before THINKING_SDK and both initialized, the game
         * instance answers; "" when no target is initialized.
         */
        public String getThinkingDistinctId() {
            AnalyticsInstance instance = first();
            return instance == null ? "" : instance.getDistinctId();
        }

        public String getThinkingDeviceId() {
            AnalyticsInstance instance = first();
            return instance == null ? "" : instance.getDeviceId();
        }

        public String getThinkingPresetProperties() {
            AnalyticsInstance instance = first();
            return instance == null ? "" : instance.getPresetProperties().toString();
        }

        /**
         * Targets are resolved at call time: uninitialized ones are logged and skipped, and two
         * targets mapping to the same object give one entry, so it is not called twice.
         */
        private Set<AnalyticsInstance> instances() {
            Set<AnalyticsInstance> instances = new LinkedHashSet<>();
            for (ReportTarget target : targets) {
                AnalyticsInstance instance = thinking(target);
                if (instance == null) {
                    LogUtils.w(TAG + "thinking not init: " + target);
                } else {
                    instances.add(instance);
                }
            }
            return instances;
        }

        private AnalyticsInstance first() {
            Iterator<AnalyticsInstance> iterator = instances().iterator();
            return iterator.hasNext() ? iterator.next() : null;
        }

        private void put(JSONObject json, String key, Object value) {
            try {
                // wrap turns null into JSONObject.NULL and collections, arrays and maps into JSON
                // types; a JSONException, for example for a NaN or infinite number, is logged and
                // the key skipped.
                json.put(key, JSONObject.wrap(value));
            } catch (JSONException e) {
                LogUtils.e(TAG + "put " + key + " failed: " + e.getMessage());
            }
        }

        private void merge(JSONObject into, String json) {
            // A null or empty string leaves the bag unchanged.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                // The whole string is parsed before any key is copied, so malformed JSON is logged
                // and leaves the bag unchanged.
                JSONObject from = new JSONObject(json);
                Iterator<String> keys = from.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Top-level merge only: a nested object replaces the existing value for its
                    // key rather than being merged into it.
                    into.put(key, from.get(key));
                }
            } catch (JSONException e) {
                LogUtils.e(TAG + "json parse failed: " + json);
            }
        }
    }
}
