package com.facebook.ads;

/**
 * Marker interface with no members; implementing it adds no behavior.
 */
public interface AdMarker {}
