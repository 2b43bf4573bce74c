package zalsavel;

/**
 * Stateless, so the one shared INSTANCE serves every pair of Boolean flags.
 */
final class BooleanPairCombiner implements cca {
    public static final BooleanPairCombiner INSTANCE = new BooleanPairCombiner();

    public BooleanPairCombiner() {
    }

    @Override
    public final Object ˊ(Object obj, Object obj2) {
        return MangaDownloadPresenter.combineFlags((Boolean) obj, (Boolean) obj2);
    }
}
