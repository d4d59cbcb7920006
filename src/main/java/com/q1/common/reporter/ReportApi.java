/*
 * Routes analytics events to per-target reporters held in a static map. A caller starts a Builder
 * with an action, adds targets, ext and params, then calls track, which looks up each target's
 * reporter and hands it the action with copies of both maps. Targets with no registered reporter
 * are logged and skipped, so events tracked before register is called for that target are lost.
 */
package com.q1.common.reporter;

import android.util.Log;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 事件上报入口：ReportApi.action(..).ext(..).params(..).target(..).track()
 * 每个目标的上报者在上报初始化时注册，未注册的目标只打印日志。
 */
public class ReportApi {

    private static final String TAG = "Q1SDK-Reporter";

    /**
     * EnumMap keyed by target and wrapped in a synchronized map, so register and lookups from
     * different threads go through one lock; registering a target again replaces its reporter.
     */
    private static final Map<ReportTarget, Reporter> reporters =
            Collections.synchronizedMap(new EnumMap<ReportTarget, Reporter>(ReportTarget.class));

    /**
     * 某个目标的上报者
     */
    public interface Reporter {
        void report(String action, Map<String, Object> ext, Map<String, Object> params);
    }

    public static void register(ReportTarget target, Reporter reporter) {
        reporters.put(target, reporter);
    }

    public static Builder action(String action) {
        return new Builder(action);
    }

    public static class Builder {
        private final String action;
        /**
         * LinkedHashSet keeps the order in which targets were added and drops duplicates, so a
         * target passed twice is reported once.
         */
        private final Set<ReportTarget> targets = new LinkedHashSet<>();
        private final Map<String, Object> ext = new HashMap<>();
        private final Map<String, Object> params = new HashMap<>();

        private Builder(String action) {
            this.action = action;
        }

        public Builder target(ReportTarget... targets) {
            Collections.addAll(this.targets, targets);
            return this;
        }

        public Builder target(Collection<ReportTarget> targets) {
            if (targets != null) {
                this.targets.addAll(targets);
            }
            return this;
        }

        public Builder ext(String key, Object value) {
            // A repeated key overwrites the earlier value, in both ext and params.
            ext.put(key, value);
            return this;
        }

        public Builder ext(Map<String, Object> extras) {
            if (extras != null) {
                ext.putAll(extras);
            }
            return this;
        }

        public Builder params(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder params(Map<String, Object> properties) {
            if (properties != null) {
                params.putAll(properties);
            }
            return this;
        }

        public void track() {
            for (ReportTarget target : targets) {
                Reporter reporter = reporters.get(target);
                if (reporter == null) {
                    Log.w(TAG, "no reporter for " + target + ", action: " + action);
                    continue;
                }
                // Each reporter gets its own copies, so one reporter changing the maps cannot
                // affect the next target or the builder.
                reporter.report(action, new HashMap<>(ext), new HashMap<>(params));
            }
        }
    }
}
