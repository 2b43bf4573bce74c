package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityIntegerFunction implements ccf {
    /**
     * Stateless shared instance, because the static mapCount needs no activity.
     */
    public static final MainActivityIntegerFunction INSTANCE = new MainActivityIntegerFunction();

    @Override
    public final Object apply(Object value) {
        return MainActivity.mapCount((Integer) value);
    }
}
