/*
 * Provides a DevConfigHolder. It uses the provider's metadata when a provider was given, and a
 * freshly built default holder when the provider is null.
 */
package com.zalsavel.mangarock.android.injection.module;

import javax.inject.Singleton;

import zalsavel.DevConfigHolder;
import zalsavel.Provider2;

public class DevConfigModule {
    private Provider2 devConfigProvider;

    public DevConfigModule(Provider2 devConfigProvider) {
        this.devConfigProvider = devConfigProvider;
    }

    @Singleton
    public DevConfigHolder provideDevConfig() {
        return (devConfigProvider != null)
                ? devConfigProvider.getMetadata()
                : new DevConfigHolder();
    }
}
