/*
 * An RxJava Function that casts each emitted value to Boolean and passes it, with the Observable
 * given at construction, to FirebaseAccount.continueWith.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class BooleanMapper implements Function {
    private final Observable source;

    public BooleanMapper(Observable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object
                                      x) {
        return FirebaseAccount.continueWith(this.source, (Boolean) x);
    }
}
