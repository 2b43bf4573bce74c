/*
 * A stateless RxJava Function, shared through INSTANCE, that casts its input to Optional and
 * returns FirebaseAccount.unwrapOptional of it.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class IdentityMapper implements Function {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    public IdentityMapper() {
    }

    @Override
    public final Object apply(Object
                                      x) {
        return FirebaseAccount.unwrapOptional((Optional) x);
    }
}
