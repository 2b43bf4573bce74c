// Stand-in for the ad SDK's flag reader: no flag store is loaded (the ad SDK's start-up does
// nothing), so every preference item reads as its default value.
package zalsavel;

public final class PreferenceReader {
    private static final PreferenceReader INSTANCE = new PreferenceReader();

    public static PreferenceReader getInstance() {
        return INSTANCE;
    }

    public final <T> T read(PreferenceItem<T> item) {
        return item.getDefaultValue();
    }
}
