// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.common;

public final class Preconditions {
  private Preconditions() {
  }

  /** Throws NullPointerException when the object is null. */
  public static void checkNotNull(Object object) {
    if (object == null) {
      throw new NullPointerException("Object can not be null.");
    }
  }
}
