// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.external;

/** Presents the ad of a spot; there is never one to present. */
public class InneractiveUnitController {
}
