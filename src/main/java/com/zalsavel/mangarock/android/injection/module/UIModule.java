/*
 * Exposes values read from the UserDataSource given at construction through @Singleton-marked
 * providers. Each provider calls the source afresh when it is invoked and returns a navigator, an
 * id list or a name list.
 */
package com.zalsavel.mangarock.android.injection.module;

import java.util.List;

import javax.inject.Singleton;

import zalsavel.UserDataSource;
import zalsavel.ActivityNavigator;

public class UIModule {
    /**
     * Only source for all three providers. It is never replaced after construction.
     */
    private UserDataSource userDataSource;

    public UIModule(UserDataSource userDataSource) {
        this.userDataSource = userDataSource;
    }

    @Singleton
    public ActivityNavigator getUiHelper() {
        return userDataSource.getInfo();
    }

    @Singleton
    public List<Integer> getIdList() {
        return userDataSource.getIds();
    }

    @Singleton
    public List<String> getNameList() {
        return userDataSource.getNames();
    }
}
