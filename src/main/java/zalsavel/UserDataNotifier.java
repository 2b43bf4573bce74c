package zalsavel;

import io.reactivex.subjects.PublishSubject;

/**
 * App-wide stream of updates of the signed-in user's data document, posted by FirebaseUserSync.
 */
public final class UserDataNotifier {
    private static final UserDataNotifier INSTANCE = new UserDataNotifier();
    public final PublishSubject<Boolean> subject = PublishSubject.create();

    public static UserDataNotifier getInstance() {
        return INSTANCE;
    }

    public final void post(Boolean updated) {
        this.subject.onNext(updated);
    }
}
