/*
 * Receives the finished link map, saves it in preferences under the same key FriendInvitation
 * reads on its next call, then passes it on when a callback exists.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import java.util.Map;

final class InvitationLinksConsumer implements Consumer {
    private final FriendInvitation.InvitationCallback callback;

    @Override
    public final void accept(Object o) {
        Map linksMap = (Map) o;
        PrefUtils.putStringMap("branch-friend-invitation-links", linksMap);
        if (callback != null) {
            callback.onLinksLoaded(linksMap);
        }
    }

    public InvitationLinksConsumer(FriendInvitation.InvitationCallback callback) {
        this.callback = callback;
    }
}
