/*
 * Holds, in plain fields, the report event and source type of the trace flow now running;
 * ReportTraceUseCase sets and resets them and sends trace events only while the event is set.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.report.constants.enums.EventFromTypeEnum;
import com.q1.sdk.report.constants.enums.EventReportEnum;

public class ReportTraceRepository extends AbsRepository {

    /**
     * Null until a flow starts and again after it ends, and while null every trace event is
     * dropped.
     */
    private EventReportEnum curEventReportEnum;
    private EventFromTypeEnum curEventFromType = EventFromTypeEnum.unknown;

    public EventReportEnum getCurEventReportEnum() {
        return curEventReportEnum;
    }

    public void setCurEventReportEnum(EventReportEnum eventReportEnum) {
        curEventReportEnum = eventReportEnum;
    }

    public EventFromTypeEnum getCurEventFromType() {
        return curEventFromType;
    }

    public void setCurEventFromType(EventFromTypeEnum curEventFromType) {
        this.curEventFromType = curEventFromType;
    }
}
