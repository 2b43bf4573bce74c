/*
 * Holds a fixed-size list of read permission names: email and public_profile.
 */
package zalsavel;

import java.util.Arrays;
import java.util.List;

public final class FacebookPermissions {
  public static final List<String> READ_PERMISSIONS =
      Arrays.asList("email", "public_profile");
}
