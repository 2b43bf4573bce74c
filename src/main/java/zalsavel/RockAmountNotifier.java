package zalsavel;

import io.reactivex.subjects.PublishSubject;

/**
 * App-wide stream of rock-amount changes of the signed-in user, as deltas, posted by FirebaseUserSync.
 */
public final class RockAmountNotifier {
    private static final RockAmountNotifier INSTANCE = new RockAmountNotifier();
    public final PublishSubject<Integer> subject = PublishSubject.create();

    public static RockAmountNotifier getInstance() {
        return INSTANCE;
    }

    public final void post(int rockDelta) {
        this.subject.onNext(rockDelta);
    }
}
