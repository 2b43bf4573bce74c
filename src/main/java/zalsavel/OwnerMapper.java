/*
 * An RxJava Function that casts each input to Optional and returns FirebaseAccount.mapOptional
 * applied to it with the account captured at construction.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class OwnerMapper implements Function {
    private final FirebaseAccount owner;

    public OwnerMapper(FirebaseAccount x) {
        this.owner = x;
    }

    @Override
    public final Object apply(Object
                                      x) {
        return FirebaseAccount.mapOptional(owner, (Optional) x);
    }
}
