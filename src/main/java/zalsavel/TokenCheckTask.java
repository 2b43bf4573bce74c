/*
 * Holds an owner and a string so that queryRecentByName runs with both only when call executes,
 * and returns its result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class TokenCheckTask implements Callable {
    private final RecentRepositoryImpl owner;
    private final String token;

    public TokenCheckTask(RecentRepositoryImpl owner, String str) {
        this.owner = owner;
        this.token = str;
    }

    @Override
    public final Object call() throws Exception {
        return RecentRepositoryImpl.queryRecentByName(this.owner, this.token);
    }
}
