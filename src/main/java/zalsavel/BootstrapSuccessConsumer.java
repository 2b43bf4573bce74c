/*
 * Rx success callback that casts the emitted value to Boolean and passes it, with its activity, to
 * BootstrapActivity.onLoadAppSettingsDone. A non-Boolean emission fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapSuccessConsumer
        implements Consumer
{

    private final BootstrapActivity activity;

    public BootstrapSuccessConsumer(BootstrapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object aBoolean)
    {
        BootstrapActivity.onLoadAppSettingsDone(activity, (Boolean) aBoolean);
    }
}
