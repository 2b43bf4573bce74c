package zalsavel;

import ch.qos.logback.core.sift.AbstractDiscriminator;

/**
 * A KeyProvider that gives the key "default" for every argument.
 */
public final class DefaultKeyProvider<E> extends AbstractDiscriminator<E> {
  @Override
  public String getKey() {
    return "default";
  }

  /**
   * The argument is ignored, so every argument, null included, shares one key.
   */
  @Override
  public String getDiscriminatingValue(E argument) {
    return getKey();
  }
}
