// Stand-in for Tapjoy: no ads or offers are served here; every content request ends in no-fill.
package com.tapjoy;

/** A purchase or reward request made by content; none is ever made. */
public interface TJActionRequest {
}
