package zalsavel;

import java.util.concurrent.ThreadFactory;

/**
 * Names the threads it makes after the name it is given (GacTransformExecutor's pool); written from that caller.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
