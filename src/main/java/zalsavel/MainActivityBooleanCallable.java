package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.util.concurrent.Callable;

/**
 * Defers fetchBadgeCount until call(). The flag is fixed at construction and is not re-read.
 */
public final class MainActivityBooleanCallable implements Callable {
    private final MainActivity activity;
    private final Boolean flag;

    public MainActivityBooleanCallable(MainActivity activity, Boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object call() throws Exception {
        return MainActivity.fetchBadgeCount(this.activity, this.flag);
    }
}
