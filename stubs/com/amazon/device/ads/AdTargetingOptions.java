// Stand-in for Amazon Mobile Ads: no ads are served here; every request ends in no-fill.
package com.amazon.device.ads;

public class AdTargetingOptions {
}
