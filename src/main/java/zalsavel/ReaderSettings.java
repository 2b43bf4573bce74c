/*
 * Static reader helpers on the Companion: the current screen brightness as a percentage, whether a
 * manga's reading direction value differs from 1, and a substring test on a manga's category id
 * string. The brightness lookup and the direction query fall back to fixed answers when system
 * settings or the repository fail.
 */
package zalsavel;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.Observable;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReaderSettings {

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Automatic brightness mode, or any failure reading settings, reports 100. Otherwise the
         * 0-255 system value is scaled, so 128 gives 128 * 100 / 255 = 50.19, truncated to 50.
         */
        public static int getScreenBrightnessPercent() {
            try {
                Context context = AppComponentHolder.instance.appComponent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "Injector.getContextCompo…text().applicationContext");
                ContentResolver contentResolver = applicationContext.getContentResolver();
                if (Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    return 100;
                }
                return (int) (((float) (Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS) * 100)) / 255.0f);
            } catch (Throwable th) {
                return 100;
            }
        }

        /**
         * Emits true unless the manga's direction value equals 1. Sources that
         * CategoryFilterManager flags as special skip the lookup and emit readerInfo.direction
         * unchanged.
         */
        public static Observable<Boolean> observeReadingDirection(MangaSummary readerInfo) {
            Intrinsics.checkParameterIsNotNull(readerInfo, "readerInfo");
            CategoryFilterManager.getInstance();
            MangaSource source = readerInfo.source;
            Intrinsics.checkExpressionValueIsNotNull(source, "readerInfo.source");
            if (CategoryFilterManager.isSpecialSource(source.getId())) {
                Observable<Boolean> just = Observable.just(Boolean.valueOf(readerInfo.direction));
                Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(readerInfo.direction)");
                return just;
            }
            Observable<Boolean> result;
            try {
                Manga manga = readerInfo.manga;
                Intrinsics.checkExpressionValueIsNotNull(manga, "readerInfo.manga");
                int mrsSeriesId = manga.getMrsSeriesMid();
                // The repository lookup by mrsSeriesId runs only on subscription and blocks until
                // the first result; any failure leaves manga null, so the direction of
                // readerInfo.manga is used instead.
                result = Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public final Boolean call() {
                        Manga manga = null;
                        try {
                            AppRepositoryManager repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
                            Intrinsics.checkExpressionValueIsNotNull(repositoryManager, "Injector.getAppComponent().repositoryManager()");
                            manga = (Manga) repositoryManager.mangaRepository.getMangaById(mrsSeriesId).blockingFirst();
                        } catch (Exception e) {
                        }
                        int direction;
                        if (manga != null) {
                            direction = manga.getDirection();
                        } else {
                            Manga fallback = readerInfo.manga;
                            Intrinsics.checkExpressionValueIsNotNull(fallback, "readerInfo.manga");
                            direction = fallback.getDirection();
                        }
                        // A direction of 1 maps to false; every other value, including 0, maps to
                        // true.
                        if (direction != 1) {
                            return Boolean.valueOf(true);
                        }
                        return Boolean.valueOf(false);
                    }
                });
            } catch (Exception e) {
                // Reached only if building the Observable throws, for example when
                // readerInfo.manga is null; the answer then defaults to true.
                result = Observable.just(Boolean.TRUE);
            }
            Intrinsics.checkExpressionValueIsNotNull(result, "try {\n                  …n.TRUE)\n                }");
            return result;

        }

        /**
         * A null manga or null category ids give false; otherwise this is a case-sensitive
         * substring search for ".29." in the id string.
         */
        public static boolean isInSpecialCategory(Manga manga) {
            if (manga == null) {
                return false;
            }
            String categoryIds = manga.getCategoryIds();
            return categoryIds != null && StringsKt.contains(categoryIds, ".29.", false);
        }
    }

    public static final Companion Companion = new Companion((byte) 0);
}
