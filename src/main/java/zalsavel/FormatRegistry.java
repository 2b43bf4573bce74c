/*
 * Groups a list of image-format checkers with a map from format to resource provider.
 */
package zalsavel;

import com.facebook.imageformat.ImageFormat;
import java.util.List;
import java.util.Map;

public final class FormatRegistry {
  public List<ImageFormat.FormatChecker> formats;
  public Map<ImageFormat, ResourceProvider> handlers;

}
