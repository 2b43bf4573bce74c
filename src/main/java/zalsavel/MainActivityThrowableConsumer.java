package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityThrowableConsumer implements ccd {
    private final MainActivity activity;

    public MainActivityThrowableConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException before onError runs.
        MainActivity.onError(this.activity, (Throwable) value);
    }
}
