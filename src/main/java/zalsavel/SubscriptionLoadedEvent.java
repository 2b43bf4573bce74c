package zalsavel;

/** Posted on RxSubjects' membership subject once the subscription state has been pulled. */
public final class SubscriptionLoadedEvent {
}
