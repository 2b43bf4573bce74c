/*
 * RxJava consumer bound to a Context that casts each emitted value to String and passes it, with
 * the context, to SubscriptionDetailDeepLinkHandler.openMembershipDetail.
 */
package zalsavel;

import android.content.Context;
import io.reactivex.functions.Consumer;

final class ContextStringConsumer implements Consumer {

    private final Context context;

    public ContextStringConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        SubscriptionDetailDeepLinkHandler.openMembershipDetail(context, (String) obj);
    }
}
