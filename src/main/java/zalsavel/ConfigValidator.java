/*
 * Checks that a CsiConfiguration has a context and a non-empty AfmaVersion, throwing
 * IllegalArgumentException otherwise, and only then passes its context, version, init options and
 * extras to service.initialize.
 */
package zalsavel;

import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public final class ConfigValidator {

  public static void applyConfig(
      SupportService service, CsiConfiguration configuration) {
    if (configuration.getContext() == null) {
      throw new IllegalArgumentException(
          "Context can't be null. Please set up context in CsiConfiguration.");
    }
    // TextUtils.isEmpty treats null and "" alike, so either one fails here.
    if (TextUtils.isEmpty(configuration.getAfmaVersion())) {
      throw new IllegalArgumentException(
          "AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
    }
    service.initialize(
        configuration.getContext(),
        configuration.getAfmaVersion(),
        configuration.getInitOptions(),
        configuration.getExtras());
  }
}
