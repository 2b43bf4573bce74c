// Stand-in for Branch deep links (io.branch.referral.util.LinkProperties): what a short link carries. The app's
// code writes the fields directly, under these names: ᐝ the control parameters, ˋ the feature, ʼ the channel.
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    public final HashMap<String, String> ᐝ = new HashMap<>();
    public String ˋ;
    public String ʼ;
}
