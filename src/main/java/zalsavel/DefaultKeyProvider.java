package zalsavel;

/**
 * A KeyProvider that gives the key "default" for every argument.
 */
public final class DefaultKeyProvider<E> extends KeyProviderBase<E> {
  @Override
  public String getSerializedName() {
    return "default";
  }

  /**
   * The argument is ignored, so every argument, null included, shares one key.
   */
  @Override
  public String toKey(E argument) {
    return getSerializedName();
  }
}
