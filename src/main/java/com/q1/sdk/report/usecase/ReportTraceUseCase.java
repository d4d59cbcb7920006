/*
 * Sends trace events for the login, bind and auth flows through ReportApi to BC_USER and
 * THINKING_SDK while a flow is active. startTraceEventFlow stores the flow's EventReportEnum in
 * ReportTraceRepository and emits a start event, and reportTraceEvent drops every event while that
 * value is null. endLoginReportTrace resets that value, the source type and the behavior ID.
 * startGameLoginTrace records the source and creates the behavior ID attached to every event sent.
 */
package com.q1.sdk.report.usecase;

import android.text.TextUtils;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.DigestUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.LocalMsgEnum;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ReportRepository;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.constants.enums.EventFromTypeEnum;
import com.q1.sdk.report.constants.enums.EventReportEnum;
import com.q1.sdk.report.constants.enums.EventStreamEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.repository.ReportTraceRepository;

import java.util.HashMap;

public class ReportTraceUseCase implements IUseCase {

    private static final String KEY_TOAST = "toast";
    private static final String KEY_EVENT = "event_detail";
    private static final String KEY_BEHAVIOR_ID = "behavior_id";

    /**
     * Only messages that LocalMsgEnum contains are reported, and the toast text goes into the
     * extra map under "toast".
     */
    public void reportLocalAction(String localMsg) {
        String filterLocalMsg = getFilterLocalMsg(localMsg);
        if (TextUtils.isEmpty(filterLocalMsg)) {
            LogUtils.w("filterLocalMsg为空，不进行上报");
            return;
        }
        HashMap<String, Object> extra = new HashMap<>();
        extra.put(KEY_TOAST, localMsg);

        reportTraceEvent(new EventStatusEntity(EventStreamEnum.Common.checkToast.name(), extra));
    }

    public void reportUiUserAction(String extraAction) {
        if (TextUtils.isEmpty(extraAction)) {
            LogUtils.e("reportUiUserAction事件为空");
            return;
        }
        // The event name is clickUI joined to the action, so the action "btnLogin" gives
        // "clickUI_btnLogin".
        String eventName = EventStreamEnum.Auth.clickUI.name() + "_" + extraAction;
        reportTraceEvent(new EventStatusEntity(eventName));
    }

    public void reportTraceEvent(EventStatusEntity eventStatusEntity) {
        if (eventStatusEntity == null) {
            LogUtils.e("reportTraceEvent.eventStatusEntity为空");
            return;
        }
        EventReportEnum eventReportEnum = CacheFactory.obtainRepository(ReportTraceRepository.class).getCurEventReportEnum();
        if (eventReportEnum == null) {
            LogUtils.w("reportTraceEvent不符合上报条件，Event：" + eventStatusEntity.getStreamEvent());
            return;
        }

        // Only the three listed values send anything, and every other value drops the event
        // without a log.
        switch (eventReportEnum) {
            case q1SdkLogin_test:
            case q1SdkBind_test:
            case q1SdkAuth:
                HashMap<String, Object> extra = new HashMap<>();
                extra.put(KEY_EVENT, eventStatusEntity);
                // The behavior ID is read at send time, so an event carries whatever value is
                // stored at that moment, such as "" after endLoginReportTrace.
                ReportApi.action(eventReportEnum.name())
                        .params(extra)
                        .params(KEY_BEHAVIOR_ID, CacheFactory.obtainRepository(ReportRepository.class).getBehaviorId())
                        .target(ReportTarget.BC_USER)
                        .target(ReportTarget.THINKING_SDK)
                        .track();
                break;
            default:
                break;
        }
    }

    public void startTraceEventFlow(final EventReportEnum eventReportEnum) {
        if (eventReportEnum == null) {
            LogUtils.e("startTraceEventFlow eventReportEnum不能为空");
            return;
        }
        // Set before the start event is reported, because reportTraceEvent drops events while this
        // value is null.
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventReportEnum(eventReportEnum);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.Common.start.name()));
    }

    public void startGameLoginTrace(EventFromTypeEnum fromTypeEnum) {
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventFromType(fromTypeEnum);
        makeLoginTraceBehaviorId();
    }

    /**
     * After this, reportTraceEvent drops events until startTraceEventFlow runs again.
     */
    public void endLoginReportTrace() {
        CacheFactory.obtainRepository(ReportRepository.class).setBehaviorId("");
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventReportEnum(null);
        CacheFactory.obtainRepository(ReportTraceRepository.class).setCurEventFromType(EventFromTypeEnum.unknown);
    }

    private void makeLoginTraceBehaviorId() {
        // Appending the current time in milliseconds gives a different input on each call for the
        // same device uuid, and MD5 turns it into a fixed-length ID.
        String uuid = AppParameter.uuid() + System.currentTimeMillis();
        String md5 = DigestUtils.getMD5(uuid);
        CacheFactory.obtainRepository(ReportRepository.class).setBehaviorId(md5);
    }

    /**
     * Three results: null for an empty message, the message itself when LocalMsgEnum contains it,
     * and "" otherwise; reportLocalAction treats null and "" alike.
     */
    private String getFilterLocalMsg(String localMsg) {
        if (TextUtils.isEmpty(localMsg)) {
            LogUtils.w("getFilterLocalMsg localMsg is empty");
            return null;
        }
        if (LocalMsgEnum.contains(localMsg)) {
            return localMsg;
        }else {
            return "";
        }
    }
}
