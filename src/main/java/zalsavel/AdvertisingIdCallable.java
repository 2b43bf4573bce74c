/*
 * Wraps the advertising-ID lookup as a Callable so it can run inside an Rx stream built with
 * Observable.fromCallable.
 */
package zalsavel;

import android.app.Application;

import java.util.concurrent.Callable;

final class AdvertisingIdCallable implements Callable<String> {

    private final Application application;

    public AdvertisingIdCallable(Application application) {
        this.application = application;
    }

    @Override
    public String call() throws Exception {
        // Returns null rather than throwing when the ID cannot be obtained, so subscribers may
        // receive a null value.
        return AppInitializer.fetchAdvertisingId(application);
    }

}
