// Stand-in for Fresco's cached binary resource, part of the React Native host (no JS engine here):
// the app's disk cache returns it; the app calls none of its members.
package com.facebook.binaryresource;

public interface BinaryResource {
}
