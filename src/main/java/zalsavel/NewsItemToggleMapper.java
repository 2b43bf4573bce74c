/*
 * Maps a NotificationPayload to setNewsRead with the read flag fixed at construction: TRUE when
 * the flag changed, FALSE when it already matched; exceptions are rethrown unwrapped.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class NewsItemToggleMapper implements Function {
    private final NewsRepositoryImpl repository;
    private final boolean read;

    public NewsItemToggleMapper(NewsRepositoryImpl repository, boolean read) {
        this.repository = repository;
        this.read = read;
    }

    @Override
    public final Object apply(Object o) {
        NotificationPayload item = (NotificationPayload) o;
        try {
            return repository.setNewsRead(read, item);
        } catch (Throwable throwable) {
            throw NewsRepositoryImpl.rethrow(throwable);
        }
    }
}
