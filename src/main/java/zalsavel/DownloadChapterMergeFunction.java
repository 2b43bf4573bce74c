package zalsavel;

import io.reactivex.functions.BiFunction;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;

/**
 * Stateless shared instance that combines a RockChange and a Boolean through ignoreChangeTrue. Other
 * types throw ClassCastException.
 */
public final class DownloadChapterMergeFunction implements BiFunction {
  public static final DownloadChapterMergeFunction INSTANCE;

  static {
    INSTANCE = new DownloadChapterMergeFunction();
  }

  @Override
  public Object apply(Object first, Object second) {
    return DownloadChapterListPresenter.ignoreChangeTrue((RockChange) first, (Boolean) second);
  }
}
