// Stand-in for Branch deep links (io.branch.referral.util.LinkProperties): what a link carries (its
// control parameters, feature and channel).
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    private final HashMap<String, String> controlParams = new HashMap<>();
    private String feature;
    private String channel;

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public String getFeature() {
        return feature;
    }

    public String getChannel() {
        return channel;
    }
}
