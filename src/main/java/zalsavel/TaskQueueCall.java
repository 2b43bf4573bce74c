/*
 * Postpones the instance method getSpecificData on the captured MangaSettingsRepository, with the
 * captured int, until call() runs.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class TaskQueueCall implements Callable {
    private final MangaSettingsRepository repository;
    private final int value;

    public TaskQueueCall(MangaSettingsRepository repository, int value) {
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final Object call() {
        return this.repository.getSpecificData(this.value);
    }
}
