// Stand-in for Flurry Analytics (FlurryAgentListener): told when a session starts; none starts here.
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
