// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.config;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** A remote-config section of the ad SDK that holds no values the app reads. */
public class e {
  /** Writes this section as an empty JSON object. */
  public void toJson(Gson gson, JsonWriter out, Object fieldNames) throws IOException {
    out.beginObject();
    out.endObject();
  }

  /** Reads this section: its value is consumed and nothing is kept. */
  public void fromJson(Gson gson, JsonReader in, Object fieldNames) throws IOException {
    in.skipValue();
  }
}
