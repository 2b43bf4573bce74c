/*
 * Iterates a chain where each value is derived from the one before by computeNext and ends at the
 * first null; a null first value gives an empty iteration.
 */
package zalsavel;

import java.util.NoSuchElementException;

public abstract class ChainIterator<T> extends BaseIterator<T> {

    private T nextValue;

    protected ChainIterator(T firstValue) {
        this.nextValue = firstValue;
    }

    protected abstract T computeNext(T value);

    @Override
    public final boolean hasNext() {
        return nextValue != null;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // finally advances only after the return value is fixed, so next hands out the current
        // value and computeNext always receives a non-null one.
        try {
            return nextValue;
        } finally {
            nextValue = computeNext(nextValue);
        }
    }
}
