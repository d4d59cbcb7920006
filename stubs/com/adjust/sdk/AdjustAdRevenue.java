// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustAdRevenue: ad revenue from one source; toString() lists what
// it was given.
package com.adjust.sdk;

/**
 * Keeps the constructor's source and whatever the setters store, without checks; toString() prints
 * every field, with "null" for any never set.
 */
public class AdjustAdRevenue {
    private final String source;
    private Double revenue;
    private String currency;
    private String adRevenueNetwork;
    private String adRevenueUnit;
    private String adRevenuePlacement;
    private Integer adImpressionsCount;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        this.adRevenueNetwork = adRevenueNetwork;
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
        this.adRevenueUnit = adRevenueUnit;
    }

    public void setAdRevenuePlacement(String adRevenuePlacement) {
        this.adRevenuePlacement = adRevenuePlacement;
    }

    public void setAdImpressionsCount(Integer adImpressionsCount) {
        this.adImpressionsCount = adImpressionsCount;
    }

    @Override
    public String toString() {
        return "source=" + source
                + " revenue=" + revenue
                + " currency=" + currency
                + " network=" + adRevenueNetwork
                + " unit=" + adRevenueUnit
                + " placement=" + adRevenuePlacement
                + " impressions=" + adImpressionsCount;
    }
}
