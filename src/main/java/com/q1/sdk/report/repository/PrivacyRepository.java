/*
 * Keeps privacy consent flags and the last seen protocol version in shared preferences under keys
 * that share the KEY_PRE prefix, plus one memory-data flag saying whether the latest
 * setProtocolVersionUpdate call found a newer version. doMigrate fills the three consent keys from
 * Q1SpUtils. setProtocolVersionUpdate ties the pieces together: a newer version clears the agree
 * and checked flags, so both read false until they are set again.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.Q1SpUtils;

public class PrivacyRepository extends AbsRepository {

    private static final String TAG = "PrivacyRepository.";
    private static final String KEY_PRE = "AddictionRepository_";
    private static final String SP_KEY_AGREE_PRIVACY = KEY_PRE + "AgreePrivacy";
    private static final String SP_KEY_CHECKED_PRIVACY = KEY_PRE + "CheckedPrivacy";
    private static final String SP_KEY_CHANNEL_PRIVACY = KEY_PRE + "ChannelPrivacy";
    private static final String SP_KEY_PROTOCOL_VERSION = KEY_PRE + "ProtocolVersion";
    /**
     * The M_ key is read and written with getMemoryData and setMemoryData rather than the
     * preference calls used by every other key here.
     */
    private static final String M_KEY_PROTOCOL_VERSION_UPDATE = KEY_PRE + "ProtocolVersionUpdate";
    private static final String SP_KEY_REPORT_ONSTART = KEY_PRE + "ReportOnStart";

    /**
     * Overwrites the three consent keys with the current Q1SpUtils answers; the protocol version
     * and report-on-start keys are left as they are.
     */
    @Override
    public void doMigrate() {
        // sp key migrate
        Q1CacheUtils.setSPreferencesData(SP_KEY_AGREE_PRIVACY, Q1SpUtils.hasAgreePrivacyPolicy());
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHECKED_PRIVACY, Q1SpUtils.hasPolicy());
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHANNEL_PRIVACY, Q1SpUtils.shouldShowChannelPrivacyPolicy());
    }

    /**
     * Like every boolean getter in this class, a missing entry is treated as false.
     */
    public boolean isAgreePrivacyPolicy() {
        Boolean shouldAgreePrivacyPolicy = Q1CacheUtils.getSPreferencesData(SP_KEY_AGREE_PRIVACY, Boolean.class);
        return shouldAgreePrivacyPolicy != null && shouldAgreePrivacyPolicy;
    }

    public void setAgreePrivacyPolicy(boolean agree) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_AGREE_PRIVACY, agree);
    }

    public boolean isCheckedPrivacy() {
        Boolean hasPolicy = Q1CacheUtils.getSPreferencesData(SP_KEY_CHECKED_PRIVACY, Boolean.class);
        return hasPolicy != null && hasPolicy;
    }

    public void setCheckedPrivacy(boolean checked) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHECKED_PRIVACY, checked);
    }

    public boolean isShowChannelPrivacy() {
        Boolean shouldShowChannelPrivacyPolicy = Q1CacheUtils.getSPreferencesData(SP_KEY_CHANNEL_PRIVACY, Boolean.class);
        return shouldShowChannelPrivacyPolicy != null && shouldShowChannelPrivacyPolicy;
    }

    public void setShowChannelPrivacy(boolean shouldShowChannelPrivacy) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHANNEL_PRIVACY, shouldShowChannelPrivacy);
    }

    /**
     * A missing version reads as 0, so the first positive version passed to
     * setProtocolVersionUpdate counts as an update.
     */
    private long getProtocolVersion() {
        Long version = Q1CacheUtils.getSPreferencesData(SP_KEY_PROTOCOL_VERSION, Long.class);
        return version == null ? 0 : version;
    }

    private void setProtocolVersion(long version) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_PROTOCOL_VERSION, version);
    }

    /**
     * Reflects only the most recent setProtocolVersionUpdate call, and reads false if that method
     * has not been called.
     */
    public boolean isProtocolVersionUpdate() {
        Boolean old = Q1CacheUtils.getMemoryData(M_KEY_PROTOCOL_VERSION_UPDATE, Boolean.class);
        return old != null && old;
    }

    /**
     * Example: with 3 stored, a call with 5 finds 5 > 3, stores 5, sets both consent flags to
     * false and the memory flag to true; a second call with 5 finds 5 > 5 false, changes nothing
     * stored and sets the flag to false. An equal or lower version never replaces the stored one.
     */
    public void setProtocolVersionUpdate(long version) {
        boolean isUpdate = version > getProtocolVersion();
        if (isUpdate) {
            setProtocolVersion(version);
            setAgreePrivacyPolicy(false);
            setCheckedPrivacy(false);
        }
        Q1CacheUtils.setMemoryData(M_KEY_PROTOCOL_VERSION_UPDATE, isUpdate);
    }

    public boolean isReportOnStart() {
        Boolean reporter = Q1CacheUtils.getSPreferencesData(SP_KEY_REPORT_ONSTART, Boolean.class);
        return reporter != null && reporter;
    }

    public void setReporterOnStart(boolean reporter) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_REPORT_ONSTART, reporter);
    }

    /**
     * Returns true regardless of any stored consent value.
     */
    public boolean shouldAgreePrivacyPolicy() {
        return true;
    }
}
