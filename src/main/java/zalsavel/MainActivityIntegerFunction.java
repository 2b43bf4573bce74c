package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Function;

public final class MainActivityIntegerFunction implements Function {
    /**
     * Stateless shared instance, because the static createRewardRequest needs no activity.
     */
    public static final MainActivityIntegerFunction INSTANCE = new MainActivityIntegerFunction();

    @Override
    public final Object apply(Object value) {
        return MainActivity.createRewardRequest((Integer) value);
    }
}
