package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.util.concurrent.Callable;

/**
 * Holds no activity. The static acknowledgeReward gets only the count fixed at construction.
 */
public final class MainActivityIntegerCallable implements Callable {
    private final Integer count;

    public MainActivityIntegerCallable(Integer count) {
        this.count = count;
    }

    @Override
    public final Object call() throws Exception {
        return MainActivity.acknowledgeReward(this.count);
    }
}
