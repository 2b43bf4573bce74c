package com.facebook.ads;

import java.io.Serializable;

/**
 * Serializable key/value pair. The fixed serialVersionUID keeps stored forms readable while the
 * fields are unchanged.
 */
public class AdPair implements Serializable {
  public static final long serialVersionUID = 1L;
  
  public String key;
  
  public String value;
}
