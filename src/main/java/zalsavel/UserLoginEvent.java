package zalsavel;

/** Posted on RxSubjects' account subject when a user has signed in or signed up. */
public final class UserLoginEvent {
}
