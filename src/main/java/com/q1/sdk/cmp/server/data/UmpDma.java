/*
 * Read-only holder of three DMA consent strings, passed to AdjustExt and FirebaseExt. It has no
 * setters or constructor, so on a plain new instance all three read as null.
 */
package com.q1.sdk.cmp.server.data;

/**
 * UMP 授权结果（DMA），各值为 "1" 或 "0"
 */
public class UmpDma {
    private String eea;
    private String ad_personalization;
    private String ad_user_data;

    public String getEea() {
        return eea;
    }

    public String getAd_personalization() {
        return ad_personalization;
    }

    public String getAd_user_data() {
        return ad_user_data;
    }
}
