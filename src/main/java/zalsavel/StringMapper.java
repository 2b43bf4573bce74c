package zalsavel;

import io.reactivex.functions.Function;

/**
 * Stateless shared mapper; each String goes to InitialSyncHelper.access$6600.
 */
final class StringMapper implements Function<String, Object> {
    public static final StringMapper INSTANCE = new StringMapper();

    public StringMapper() {
    }

    @Override
    public final Object apply(final String string) throws Exception {
        return InitialSyncHelper.createSupportRequest(string);
    }
}
