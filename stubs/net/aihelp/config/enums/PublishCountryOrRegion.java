// Stand-in for AIHelp's extra publishing regions (net.aihelp.config.enums.PublishCountryOrRegion).
package net.aihelp.config.enums;

public enum PublishCountryOrRegion {
    CN(1),
    IN(2);

    private final int value;

    PublishCountryOrRegion(int value) {
        this.value = value;
    }

    /** The region with this value, or null when there is none. */
    public static PublishCountryOrRegion fromValue(int value) {
        for (PublishCountryOrRegion region : values()) {
            if (region.value == value) {
                return region;
            }
        }
        return null;
    }
}
