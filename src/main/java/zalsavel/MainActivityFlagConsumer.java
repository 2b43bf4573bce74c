package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityFlagConsumer implements ccd {
    private final MainActivity activity;

    public MainActivityFlagConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A non-Boolean value throws ClassCastException before onFlagChanged runs.
        MainActivity.onFlagChanged(this.activity, (Boolean) value);
    }
}
