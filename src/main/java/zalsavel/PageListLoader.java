/*
 * Builds the page list stream for a chapter and fetches page lists from the repository. fetchPages
 * wraps an IndexedCallable that holds this loader, the manga id and imageRO in a Flowable. It maps
 * the result through an ImageUrlMapper and adds a backpressure buffer. fetchPageList calls the
 * repository's getPagedList with the two ids and a device id. Both fields are read from
 * AppComponentHolder2 when the loader is constructed, so that holder must be set up first.
 */
package zalsavel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;

final class PageListLoader implements PageFetcher {
    private MangaApi repository = AppComponentHolder2.instance.appInjector.getMangaApi();
    RecordMarkerE settings = AppComponentHolder2.instance.appInjector.getRecordMarkerE();

    @Override
    public final Flowable<List<PageDescriptor>> fetchPages(int mangaId, String chapterId, int imageRO) {
        // The callable runs once per subscription, so nothing is fetched until the returned
        // Flowable is subscribed.
        Flowable flowableCreate = Flowable.fromCallable(new IndexedCallable(this, mangaId, imageRO));
        ImageUrlMapper mapper = new ImageUrlMapper(this, imageRO);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Flowable mapped = new FlowableMap<>(flowableCreate, mapper);
        Function mapHook = RxJavaPlugins.getOnFlowableAssembly();
        // Applies the global assembly hook only when one is installed, as Flowable.map does.
        Flowable assembled = mapHook != null ? (Flowable) RxJavaPlugins.onAssembly(mapped) : mapped;
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Buffers with Flowable.bufferSize() as capacity and a no-op overflow action, so a slow
        // subscriber gets items later rather than losing them.
        Flowable buffered = new FlowableOnBackpressureBuffer<>(assembled, bufferSize, true, false, Functions.EMPTY_ACTION);
        Function bufferHook = RxJavaPlugins.getOnFlowableAssembly();
        return bufferHook != null ? (Flowable) RxJavaPlugins.onAssembly(buffered) : buffered;
    }

    List fetchPageList(int accountId, int mangaId) throws Exception {
        String deviceId = null;
        try {
            // A failed device id lookup is ignored, and null is passed to the repository instead.
            deviceId = ((AccountSettings) FirebaseAccount.getInstance()).getDeviceId();
        } catch (Exception e) {
        }
        return this.repository.getPagedList(Integer.valueOf(accountId), Integer.valueOf(mangaId), deviceId);
    }
}
