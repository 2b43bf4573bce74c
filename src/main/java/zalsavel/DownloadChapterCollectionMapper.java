/*
 * RxJava function that maps each emitted Boolean to MarkAsReadPresenter.createMarkReadSource,
 * adding the presenter, the collection and the flag captured at construction, so one instance
 * serves a whole stream.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.Collection;

final class DownloadChapterCollectionMapper implements Function {
  private final MarkAsReadPresenter presenter;
  private final Collection collection;
  private final boolean flag;

  public DownloadChapterCollectionMapper(MarkAsReadPresenter presenter, Collection collection,
      boolean flag) {
    this.presenter = presenter;
    this.collection = collection;
    this.flag = flag;
  }

  @Override
  public Object apply(Object value) {
    return MarkAsReadPresenter.createMarkReadSource(this.presenter, this.collection, this.flag, (Boolean) value);
  }
}
