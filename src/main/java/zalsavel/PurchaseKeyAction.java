package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * Needs no repository: it hands purchaseKey and the emitter to the static getMockWallpaper.
 */
public final class PurchaseKeyAction implements SingleSource {
    private final String purchaseKey;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.getMockWallpaper(purchaseKey, singleEmitter);
    }

    public PurchaseKeyAction(String str) {
        purchaseKey = str;
    }
}
