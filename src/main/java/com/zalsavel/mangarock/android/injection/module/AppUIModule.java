/*
 * Passes the user data source straight to UIModule and adds nothing of its own.
 */
package com.zalsavel.mangarock.android.injection.module;

import zalsavel.UserDataSource;

public class AppUIModule extends UIModule {
    public AppUIModule(UserDataSource userState) {
        super(userState);
    }
}
