// Stand-in for Flurry Ads (FlurryAdErrorType): the step at which an ad failed.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH, RENDER, CLICK
}
