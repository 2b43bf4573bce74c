/*
 * App screens where a promotion can appear, keyed by the JSON strings in the annotations; for
 * example, "foryou" becomes FOR_YOU and "favorites" becomes FAVORITE.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import com.google.gson.annotations.SerializedName;

public enum PromotionLocation {
    @SerializedName(value = "foryou")
    FOR_YOU,
    @SerializedName(value = "more")
    MORE,
    @SerializedName(value = "favorites")
    FAVORITE,
    @SerializedName(value = "recent")
    RECENT,
    @SerializedName(value = "backup_restore")
    BACKUP_RESTORE,
    @SerializedName(value = "import_export")
    IMPORT_EXPORT

}
