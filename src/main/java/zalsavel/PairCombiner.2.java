package zalsavel;

/**
 * Both arguments must be Optional; any other type fails with ClassCastException.
 */
final class PairCombiner implements BinaryFunction {
  public static final PairCombiner INSTANCE = new PairCombiner();

  public PairCombiner() {
  }

  @Override
  public final Object apply(Object obj, Object obj1) {
    return AppInitializer.mergeOptionals((Optional) obj, (Optional) obj1);
  }
}
