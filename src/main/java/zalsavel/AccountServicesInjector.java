/*
 * Dagger members injector that fills three fields of a BaseAccountServices: IAP settings, the user
 * property tracker and Gson. create builds it from one Provider per field. injectMembers casts the
 * target, rejects null, then takes a value from each Provider in field order. A
 * BaseAccountServices therefore holds these fields only after injectMembers has run on it.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountServicesInjector implements MembersInjector {

    private final Provider<RecordMarkerG> iapSettingsProvider;
    private final Provider<LifecycleListener> userPropertyTrackerProvider;
    private final Provider<Gson> gsonProvider;

    @Override
    public final void injectMembers(Object target) {
        // A null target passes the cast and is caught by the check below, but a target of any
        // other type throws ClassCastException here.
        BaseAccountServices accountServices = (BaseAccountServices) target;
        if (accountServices == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        accountServices.mIapSettings = iapSettingsProvider.get();
        accountServices.mUserPropertyTracker = userPropertyTrackerProvider.get();
        accountServices.mGson = gsonProvider.get();
    }

    private AccountServicesInjector(Provider<RecordMarkerG> iapSettingsProvider,
                                    Provider<LifecycleListener> userPropertyTrackerProvider,
                                    Provider<Gson> gsonProvider) {
        // These asserts run only when assertions are enabled; otherwise a null Provider surfaces
        // later as a NullPointerException inside injectMembers.
        assert iapSettingsProvider != null;
        this.iapSettingsProvider = iapSettingsProvider;
        assert userPropertyTrackerProvider != null;
        this.userPropertyTrackerProvider = userPropertyTrackerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The constructor is private, so this factory is the only way to build the injector.
     */
    public static MembersInjector<BaseAccountServices> create(Provider<RecordMarkerG> iapSettingsProvider, Provider<LifecycleListener> userPropertyTrackerProvider, Provider<Gson> gsonProvider) {
        return new AccountServicesInjector(iapSettingsProvider, userPropertyTrackerProvider, gsonProvider);
    }
}
