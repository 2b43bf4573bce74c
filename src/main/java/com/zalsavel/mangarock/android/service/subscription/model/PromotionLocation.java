package com.zalsavel.mangarock.android.service.subscription.model;

import zalsavel.agT;

public enum PromotionLocation {
    /**
     * Constant names do not always match their annotation strings; for example, FAVORITE pairs
     * with "favorites".
     */
    @agT(ॱ = "foryou")
    FOR_YOU,
    @agT(ॱ = "more")
    MORE,
    @agT(ॱ = "favorites")
    FAVORITE,
    @agT(ॱ = "recent")
    RECENT,
    @agT(ॱ = "backup_restore")
    BACKUP_RESTORE,
    @agT(ॱ = "import_export")
    IMPORT_EXPORT

}
