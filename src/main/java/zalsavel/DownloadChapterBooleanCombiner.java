package zalsavel;

import io.reactivex.functions.BiFunction;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;

/**
 * Stateless shared instance that passes two Booleans to mergeTrue. The casts let null through
 * unchanged.
 */
public final class DownloadChapterBooleanCombiner implements BiFunction {
  public static final DownloadChapterBooleanCombiner INSTANCE;

  static {
    INSTANCE = new DownloadChapterBooleanCombiner();
  }

  @Override
  public Object apply(Object first, Object second) {
    return DownloadChapterListPresenter.mergeTrue((Boolean) first, (Boolean) second);
  }
}
