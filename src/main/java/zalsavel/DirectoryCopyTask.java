package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.functions.Functions;
import java.io.File;
import java.util.Set;

/**
 * sourceDir receives the copies. targetDir is the directory whose children are copied.
 */
final class DirectoryCopyTask implements ObservableOnSubscribe {
  private final File sourceDir;
  private final File targetDir;
  private final Set excluded;
  private final float progress;

  public DirectoryCopyTask(File sourceDir, File targetDir, Set excluded, float progress) {
    this.sourceDir = sourceDir;
    this.targetDir = targetDir;
    this.excluded = excluded;
    this.progress = progress;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    // Makes sure the destination exists before children are copied into it.
    if (!this.sourceDir.exists()) {
      this.sourceDir.mkdirs();
    }
    String[] children = this.targetDir.list();
    // sz counts the children that are not excluded, and each of them gets an equal share of
    // progress. For example, 1.0 split over 4 children gives 0.25 each.
    int sz = children != null ? children.length : 0;
    if (excluded != null && children != null) {
      for (String child : children) {
        if (excluded.contains(child)) {
          --sz;
        }
      }
    }
    if (this.targetDir.listFiles() != null) {
      for (int i = 0; i < this.targetDir.listFiles().length; ++i) {
        String child = children[i];
        if (excluded == null || !excluded.contains(child)) {
          // Progress and errors from each child copy are forwarded to this emitter.
          FileUtils.copyAsync(new File(this.targetDir, child), new File(sourceDir, child), this.progress / sz, null).subscribe(new SuccessAdapter(emitter), new ErrorAdapter(emitter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
      }
    }
    // Completes after all child copies have been subscribed.
    emitter.onComplete();
  }
}
