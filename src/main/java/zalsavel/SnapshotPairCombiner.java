package zalsavel;

import io.reactivex.functions.BiFunction;

/**
 * Both arguments must be Optional; any other type fails with ClassCastException.
 */
final class SnapshotPairCombiner implements BiFunction {
  public static final SnapshotPairCombiner INSTANCE = new SnapshotPairCombiner();

  public SnapshotPairCombiner() {
  }

  @Override
  public final Object apply(Object accountSnapshot, Object userDataSnapshot) {
    return AppInitializer.applyAccountSnapshots((Optional) accountSnapshot, (Optional) userDataSnapshot);
  }
}
