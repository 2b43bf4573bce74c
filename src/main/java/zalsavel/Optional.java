package zalsavel;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {

    public static Absent<?> EMPTY;


    /**
     * Returns an {@link Optional} holding the value, or the shared empty
     * instance when the value is null.
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> of(T value) {
        // A null value maps to one shared Absent, created on the first empty call. Every empty
        // result is that same instance.
        if (value != null) {
            return new Present<T>(value);
        } else {
            if (EMPTY == null) {
                EMPTY = new Absent<>();
            }
            return (Optional<T>) EMPTY;
        }
    }

    public abstract T get();

    public abstract boolean isPresent();
}
