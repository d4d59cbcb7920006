/*
 * Holds per-instance reporting values: a start time in seconds that is fixed on first read, a
 * behavior sequence number that rises by one on each read, and a behavior id string.
 */
package com.q1.sdk.common.service.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;

public class ReportRepository extends AbsRepository {

    private int index = 1;
    private long startTime;
    private String behaviorId="";

    /**
     * Subtracted from the current Unix time in seconds when the start time is first computed.
     */
    private static final long DEFAULT_DIFFERENCE = 1672502400;


    /**
     * 获取启动时间（秒）
     */
    public long getStartTime() {
        // Computed once, on the first call; later calls return the same value until the object is
        // discarded.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis()/1000 - DEFAULT_DIFFERENCE;
        }
        return startTime;
    }

    /**
     * 获取行为顺序，每次调用自增1
     */
    public int getIndex() {
        // Locking on the instance gives concurrent callers distinct values: the first call returns
        // 1, the next 2, and so on.
        synchronized (ReportRepository.this) {
            return index++;
        }
    }

    /**
     * 获取行为id
     */
    public String getBehaviorId(){
        return behaviorId;
    }

    public void setBehaviorId(String behaviorId) {
        this.behaviorId = behaviorId;
    }
}
