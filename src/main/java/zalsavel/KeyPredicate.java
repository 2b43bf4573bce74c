package zalsavel;

import io.reactivex.functions.Predicate;

/**
 * Passes only changes of its own preference key (written from SharedPrefValue).
 */
final class KeyPredicate implements Predicate<String> {
    private final String key;

    KeyPredicate(String key) {
        this.key = key;
    }

    @Override
    public final boolean test(String changedKey) {
        return this.key.equals(changedKey);
    }
}
