/*
 * Maps the series manga looked up by ViewerSettingResolver to a reading mode. It returns webtoon
 * when the presenter's current reader manga is in a special category. Otherwise it sets the
 * presenter's skip-next-reload flag and returns the resolver's given mode. The emitted manga is
 * only null-checked.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaSummary;
import zalsavel.ReaderSettings;

final class WebtoonModeMapper<T, R> implements Function {
    final ViewerSettingResolver outer;

    WebtoonModeMapper(ViewerSettingResolver viewerSettingResolver) {
        outer = viewerSettingResolver;
    }

    @Override
    public final Object apply(Object obj) {
        Manga manga = (Manga) obj;
        Intrinsics.checkParameterIsNotNull(manga, "it");
        ReaderSettings.Companion companion = ReaderSettings.Companion;
        MangaSummary readerInfo = outer.presenter.mReaderInfo;
        // mReaderInfo must still be set when the lookup emits, or mapping throws and the error
        // travels down the resolver's stream.
        if (readerInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        RxViewerSettings.ReadingMode readingMode;
        if (ReaderSettings.Companion.isInSpecialCategory(readerInfo.manga)) {
            readingMode = RxViewerSettings.ReadingMode.WEBTOON;
        } else {
            ViewerPresenter.setSkipNextReload$cp(outer.presenter, true);
            readingMode = outer.mode;
        }
        return readingMode;
    }
}
