/*
 * Dagger members injector that fills five fields of an EnvironmentConfigHttpService from providers
 * held since construction. injectMembers takes one value from each provider and stores it through
 * a public static setter per field; the same setters can also set a single field directly. No null
 * checks are made, so a null provider fails with NullPointerException at injection time, and null
 * values are stored as given.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EnvironmentConfigInjector implements MembersInjector<EnvironmentConfigHttpService> {
    private Provider<RecordMarkerL> serviceConfigProvider;
    private Provider<RecordMarkerB> environmentConfigProvider;
    private Provider<Gson> gsonProvider;
    private Provider<RecordMarkerE> httpConfigProvider;
    private Provider<RecordMarkerC> buildConfigProvider;

    /**
     * Providers are stored unchecked; a null one fails only when injectMembers calls it.
     */
    public EnvironmentConfigInjector(Provider<RecordMarkerL> serviceConfigProvider, Provider<RecordMarkerB> environmentConfigProvider,
                                     Provider<Gson> gsonProvider, Provider<RecordMarkerE> httpConfigProvider, Provider<RecordMarkerC> buildConfigProvider) {
        this.serviceConfigProvider = serviceConfigProvider;
        this.environmentConfigProvider = environmentConfigProvider;
        this.gsonProvider = gsonProvider;
        this.httpConfigProvider = httpConfigProvider;
        this.buildConfigProvider = buildConfigProvider;
    }

    @Override
    public void injectMembers(EnvironmentConfigHttpService instance) {
        // Each provider's get() runs once per injection, in this order: Gson, service config, HTTP
        // config, build config, environment config. A provider that returns a new object on each
        // get() gives every injected instance its own.
        injectGson(instance, gsonProvider.get());
        injectServiceConfig(instance, serviceConfigProvider.get());
        injectHttpConfig(instance, httpConfigProvider.get());
        injectBuildConfig(instance, buildConfigProvider.get());
        injectEnvironmentConfig(instance, environmentConfigProvider.get());
    }

    public static void injectGson(EnvironmentConfigHttpService instance, Gson gson) {
        instance.mGson = gson;
    }

    public static void injectServiceConfig(EnvironmentConfigHttpService instance, RecordMarkerL serviceConfig) {
        instance.mServiceConfig = serviceConfig;
    }

    public static void injectHttpConfig(EnvironmentConfigHttpService instance, RecordMarkerE httpConfig) {
        instance.httpConfig = httpConfig;
    }

    public static void injectBuildConfig(EnvironmentConfigHttpService instance, RecordMarkerC buildConfig) {
        instance.buildConfig = buildConfig;
    }

    public static void injectEnvironmentConfig(EnvironmentConfigHttpService instance, RecordMarkerB environmentConfig) {
        instance.mEnvironmentConfig = environmentConfig;
    }
}
