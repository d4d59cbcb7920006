/*
 * Persists two app-level values, a start count and an install flag, in shared preferences through
 * Q1CacheUtils, with each getter mapping a missing entry to a default.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

public class AppRepository extends AbsRepository {

    private static final String SP_KEY_START_COUNT = "SP_KEY_START_COUNT";
    private static final String SP_KEY_APP_INSTALL = "SP_KEY_APP_INSTALL";

    /**
     * Returns 0 when no count has been stored yet, so the first read on a fresh install gives 0.
     */
    public int getStartCount() {
        Integer startCount = Q1CacheUtils.getSPreferencesData(SP_KEY_START_COUNT, Integer.class);
        return startCount == null ? 0 : startCount;
    }

    public void setStartCount(int count) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_START_COUNT, count);
    }

    /**
     * A missing entry reads as false, so the state is only true after setAppInstallState(true) has
     * stored it.
     */
    public boolean getAppInstallState() {
        Boolean hasInstall = Q1CacheUtils.getSPreferencesData(SP_KEY_APP_INSTALL, Boolean.class);
        return hasInstall != null && hasInstall;
    }

    public void setAppInstallState(boolean state) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_APP_INSTALL, state);
    }
}
