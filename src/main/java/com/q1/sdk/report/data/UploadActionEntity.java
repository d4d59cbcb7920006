/*
 * Holds the view ID of one reported UI action, set after construction.
 */
package com.q1.sdk.report.data;

/**
 * 上报的界面行为
 */
public class UploadActionEntity {

    private String viewID;

    public UploadActionEntity() {
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }
}
