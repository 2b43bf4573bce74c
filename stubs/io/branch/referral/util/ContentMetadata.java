// Stand-in for Branch deep links (io.branch.referral.util.ContentMetadata): the custom metadata of shared
// content, a map the app's code fills directly under the name ʿ.
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    public final HashMap<String, String> ʿ = new HashMap<>();
}
