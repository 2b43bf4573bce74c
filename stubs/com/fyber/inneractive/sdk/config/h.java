// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.config;

/** A remote-config section of the ad SDK; the app only names its class. */
public class h {
}
