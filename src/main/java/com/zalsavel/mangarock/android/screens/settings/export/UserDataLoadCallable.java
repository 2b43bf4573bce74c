package com.zalsavel.mangarock.android.screens.settings.export;

import java.util.concurrent.Callable;

import zalsavel.FirebaseUserSync;
import kotlin.Unit;

/**
 * Runs the account sync for refreshExportInfo. It returns Unit because only the side effect
 * matters.
 */
final class UserDataLoadCallable<V> implements Callable {
    public static final UserDataLoadCallable INSTANCE = new UserDataLoadCallable();

    UserDataLoadCallable() {
    }

    public final Object call() throws Exception {
        FirebaseUserSync.loadUserData();
        return Unit.INSTANCE;
    }
}
