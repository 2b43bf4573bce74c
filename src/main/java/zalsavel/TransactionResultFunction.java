/*
 * Stateless RxJava function, shared through INSTANCE, that casts each value to Optional and
 * returns FirebaseUserSync.unwrapResult applied to it.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class TransactionResultFunction implements Function {
    public static final TransactionResultFunction INSTANCE = new TransactionResultFunction();

    public TransactionResultFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return FirebaseUserSync.unwrapResult((Optional) obj);
    }
}
