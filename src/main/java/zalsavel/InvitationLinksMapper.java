package zalsavel;

import android.support.v4.util.Pair;

import io.reactivex.functions.Function;
import java.util.List;
import java.util.Map;

/**
 * Adds each (platform, url) pair to the given link map under the platform's enum name and returns
 * that map, so links cached earlier are kept.
 */
final class InvitationLinksMapper implements Function<List, Map<String, String>> {
    private final Map<String, String> links;

    InvitationLinksMapper(Map<String, String> links) {
        this.links = links;
    }

    @Override
    public final Map<String, String> apply(List pairs) {
        for (Object o : pairs) {
            Pair pair = (Pair) o;
            links.put(((FriendInvitation.Settings) pair.first).name(), (String) pair.second);
        }
        return links;
    }
}
