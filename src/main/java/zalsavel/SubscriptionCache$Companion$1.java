/*
 * Shared stateless filter for the subscription event stream: it passes every non-null event except
 * the one equal to SentinelHolder's sentinel, and rejects null through the parameter check.
 */
package zalsavel;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class SubscriptionCache$Companion$1<T> implements Predicate<Object> {
    public static final SubscriptionCache$Companion$1 INSTANCE = new SubscriptionCache$Companion$1<>();

    SubscriptionCache$Companion$1() {
    }

    @Override
    public final boolean test(Object e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        return !Intrinsics.areEqual(e, SentinelHolder.getSentinel());
    }
}
