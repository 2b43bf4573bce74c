package zalsavel;

import io.reactivex.subjects.PublishSubject;

/**
 * App-wide stream of whether the user's backups changed, posted by FirebaseUserSync.
 */
public final class BackupStatusNotifier {
    private static final BackupStatusNotifier INSTANCE = new BackupStatusNotifier();
    public final PublishSubject<Boolean> subject = PublishSubject.create();

    public static BackupStatusNotifier getInstance() {
        return INSTANCE;
    }

    public final void post(boolean changed) {
        this.subject.onNext(changed);
    }
}
