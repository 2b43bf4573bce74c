/*
 * Error consumer that passes the emitted Throwable, with the flag and activity fixed at
 * construction, to MangaAvailabilityDialogs.finishOnError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

public final class ThrowableConsumer7 implements Consumer
{
    private final BaseActivity activity;
    private final boolean flag;

    public ThrowableConsumer7(boolean flag, BaseActivity baseactivity)
    {
        this.flag = flag;
        activity = baseactivity;
    }

    public void accept(Object obj)
    {
        MangaAvailabilityDialogs.finishOnError(flag, activity, (Throwable)obj);
    }
}
