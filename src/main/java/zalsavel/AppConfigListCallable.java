package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class AppConfigListCallable implements Callable {

    private final NewsRepositoryImpl instance;
    private final List list;

    public AppConfigListCallable(NewsRepositoryImpl instance, List list) {
        this.instance = instance;
        this.list = list;
    }

    @Override
    public final Object call() {
        // Passes the captured id list to removeNews only when called, and does not copy it here.
        return NewsRepositoryImpl.removeNews(this.instance, this.list);
    }
}
