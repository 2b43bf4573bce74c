/*
 * Contract for deep-link handlers: canHandle tests a URL, createIntent builds the target Intent,
 * and handle matches the URL and starts the intent.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public interface LinkHandler {
  Logger LOGGER = Logger.createLogger().tag("LINKHANDLER").reset();

  boolean canHandle(String url);

  Intent createIntent(Context context, String url, Serializable extra);

  boolean handle(Context context, String url, String source, Serializable extra);
}
