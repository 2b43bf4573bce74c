// Stand-in for Flurry Analytics (FlurryConsent): the user's GDPR scope and consent strings; nothing reads them here.
package com.flurry.android;

import java.util.Map;

public class FlurryConsent {
    public FlurryConsent(boolean gdprScope, Map<String, String> consentStrings) {
    }
}
