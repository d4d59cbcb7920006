/*
 * Describes one point in an event stream: which stream, which event point, optional extra fields,
 * the event source and a creation time. The source and the timestamp are fixed when the object is
 * constructed. Neither constructor takes the stream id, so it stays null until setStreamId is
 * called.
 */
package com.q1.sdk.report.data;

import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.repository.ReportTraceRepository;

import java.util.HashMap;

/**
 * 针对stream类事件进行封装
 */
public class EventStatusEntity {
    private String stream_id;//流唯一标识
    private String stream_event;//流事件，事件点的唯一标识
    private HashMap<String,Object> stream_ext;//额外参数，扩展字段
    /**
     * Reads the repository's current event source once, at construction, so a later change to that
     * source does not affect objects already made.
     */
    private final String stream_from = CacheFactory.obtainRepository(ReportTraceRepository.class).getCurEventFromType().name();//事件来源
    private final long timestamp = System.currentTimeMillis();

    public EventStatusEntity(String stream_event) {
        this.stream_event = stream_event;
    }

    public EventStatusEntity(String stream_event, HashMap<String, Object> stream_ext) {
        this.stream_event = stream_event;
        this.stream_ext = stream_ext;
    }

    public void setStreamId(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStreamEvent() {
        return stream_event;
    }

    public void setStreamExt(HashMap<String, Object> stream_ext) {
        this.stream_ext = stream_ext;
    }

    @Override
    public String toString() {
        return "EventStatusEntity{" +
                "stream_id='" + stream_id + '\'' +
                ", stream_event='" + stream_event + '\'' +
                ", stream_ext=" + stream_ext +
                ", stream_from='" + stream_from + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
