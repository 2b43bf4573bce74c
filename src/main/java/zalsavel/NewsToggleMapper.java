/*
 * Maps an AlertMessage to setAnnouncementRead with the read flag fixed at construction: TRUE when
 * the flag changed and was stored, FALSE when it already matched; exceptions are rethrown
 * unwrapped.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class NewsToggleMapper implements Function {
    private final NewsRepositoryImpl repository;
    private final boolean read;

    public NewsToggleMapper(NewsRepositoryImpl repository, boolean read) {
        this.repository = repository;
        this.read = read;
    }

    @Override
    public final Object apply(Object o) {
        AlertMessage item = (AlertMessage) o;
        try {
            return repository.setAnnouncementRead(read, item);
        } catch (Throwable throwable) {
            throw NewsRepositoryImpl.rethrow(throwable);
        }
    }
}
