// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustThirdPartySharing: the third-party sharing switch (null leaves
// it as it is) and granular options per partner; toString() lists them.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdjustThirdPartySharing {
    private final Boolean isEnabled;
    private final List<String> granularOptions = new ArrayList<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        granularOptions.add(partnerName + "." + key + "=" + value);
    }

    @Override
    public String toString() {
        return "enabled=" + isEnabled + " granularOptions=" + granularOptions;
    }
}
