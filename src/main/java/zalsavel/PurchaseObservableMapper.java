/*
 * Maps each emitted value, cast to Integer, through purchaseMangaDownload together with the
 * captured repository, id and Observable, and returns whatever that call returns.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class PurchaseObservableMapper implements Function {
    private final PurchaseRepositoryImpl repository;
    private final int id;
    private final Observable source;

    public PurchaseObservableMapper(PurchaseRepositoryImpl purchaseRepositoryImpl, int i, Observable b) {
        this.repository = purchaseRepositoryImpl;
        this.id = i;
        this.source = b;
    }

    @Override
    public final Object apply(Object obj) {
        // A value that is not an Integer throws ClassCastException here, while a null passes the
        // cast unchanged.
        return PurchaseRepositoryImpl.purchaseMangaDownload(this.repository, this.id, this.source, (Integer) obj);
    }
}
