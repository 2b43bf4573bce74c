/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Boolean and passes it to
 * FirebaseUserSync.onUpdateApplied for handling.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class UpdateAppliedConsumer implements Consumer {
    public static final UpdateAppliedConsumer INSTANCE = new UpdateAppliedConsumer();

    public UpdateAppliedConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.onUpdateApplied((Boolean) obj);
    }
}
