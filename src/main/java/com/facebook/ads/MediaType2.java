package com.facebook.ads;

import java.util.EnumSet;

public enum MediaType2 {
  NONE, ICON, IMAGE, VIDEO;

  /**
   * Holds all four constants, NONE included, built once when the class loads.
   */
  public static final EnumSet<MediaType2> ALL = EnumSet.allOf(MediaType2.class);
}
