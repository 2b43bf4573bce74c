package com.zalsavel.mangarock.android.screens.settings.export;

import java.util.UUID;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import zalsavel.UserAccountManager;

/**
 * Passes the import data to loadSetting together with a freshly generated identifier.
 */
final class SettingLoadFunction<T, R> implements Function {
    final ImportExportDataForWebViewModel model;

    SettingLoadFunction(ImportExportDataForWebViewModel model) {
        this.model = model;
    }

    public final Object apply(Object obj) {
        String data = (String) obj;
        Intrinsics.checkNotNullParameter(data, "it");
        UserAccountManager userSession = this.model.accountRepository;
        if (userSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountRepository");
        }
        // A random UUID with the dashes removed leaves 32 hex characters. For example,
        // "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3a456426614174000".
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        return userSession.loadSetting(data, StringsKt.replace(uuid, "-", "", false));
    }
}
