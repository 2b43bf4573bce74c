package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

import io.reactivex.functions.Consumer;

/**
 * Stateless shared instance; passes the restarted task (which must be a DownloadTask) on.
 */
public final class ChapterTaskConsumer implements Consumer {
    public static final ChapterTaskConsumer INSTANCE = new ChapterTaskConsumer();

    @Override
    public final void accept(Object task) {
        TroubleShooterActivity.ignoreDownloadTask((DownloadTask) task);
    }
}
