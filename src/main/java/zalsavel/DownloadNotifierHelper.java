/*
 * Dagger members injector for DownloadNotifierImpl. The static injectMGson and injectMembers both
 * set the instance's mGson field, and injectMembers takes its value from gsonProvider.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadNotifierHelper implements MembersInjector {

    public static void injectMGson(DownloadNotifierImpl instance, Gson mGson) {
        instance.mGson = mGson;
    }

    private Provider<Gson> gsonProvider;

    @Override
    public final void injectMembers(Object instance) {
        ((DownloadNotifierImpl) instance).mGson = gsonProvider.get();
    }
}
