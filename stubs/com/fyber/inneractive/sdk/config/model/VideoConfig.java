// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.config.model;

/** Video settings of the ad SDK's remote config; the app reads none of them. */
public class VideoConfig {
}
