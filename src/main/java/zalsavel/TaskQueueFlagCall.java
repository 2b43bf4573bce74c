package zalsavel;

import java.util.concurrent.Callable;

/**
 * Calls saveWebtoonSetting with the captured int and flag each time call() runs, not at construction.
 */
final class TaskQueueFlagCall implements Callable {
    private final MangaSettingsRepository repository;
    private final int value;
    private final boolean flag;

    public TaskQueueFlagCall(MangaSettingsRepository repository, int value, boolean flag) {
        this.repository = repository;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object call() {
        return MangaSettingsRepository.saveWebtoonSetting(this.repository, this.value, this.flag);
    }
}
