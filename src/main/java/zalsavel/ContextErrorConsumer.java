/*
 * RxJava error consumer bound to a Context; each error it receives is cast to Throwable and
 * handed, with that context, to SubscriptionDetailDeepLinkHandler.showMembershipDetailError.
 */
package zalsavel;

import android.content.Context;
import io.reactivex.functions.Consumer;

final class ContextErrorConsumer implements Consumer {

    private final Context context;

    public ContextErrorConsumer(Context context) {
        this.context = context;
    }


    @Override
    public final void accept(Object error) {
        SubscriptionDetailDeepLinkHandler.showMembershipDetailError(context, (Throwable) error);
    }
}
