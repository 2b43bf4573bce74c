/*
 * Callable that returns BaseAccountServices.createBackupJson for the wrapped services, so the work
 * runs on whatever thread executes the call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;

import java.util.concurrent.Callable;

public final class ServicesCallable implements Callable {
    private final BaseAccountServices services;

    public ServicesCallable(BaseAccountServices services) {
        this.services = services;
    }

    @Override
    public final Object call() {
        return BaseAccountServices.createBackupJson(this.services);
    }
}
