/*
 * Observable source that copies one file to another path, then emits the fixed progress value and
 * completes. A source or target that cannot be opened is only printed, and copy errors are
 * swallowed inside FileUtils.copyStream. Subscribers therefore receive the progress value and
 * completion in every one of these cases.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

final class FileCopyTask implements ObservableOnSubscribe {
  private final String sourcePath;
  private final String targetPath;
  private final float progress;

  public FileCopyTask(String from, String dest, float progress) {
    this.sourcePath = from;
    this.targetPath = dest;
    this.progress = progress;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    File in = new File(sourcePath);
    File out = new File(targetPath);
    // Comparing absolute paths keeps a file from being opened for writing onto itself, which would
    // truncate it before it is read.
    if (!in.getAbsolutePath().equals(out.getAbsolutePath())) {
      try {
        FileInputStream input = new FileInputStream(in);
        try {
          FileUtils.copyStream(input, new FileOutputStream(out));
        } catch (FileNotFoundException e) {
          // If the output cannot be opened, the already opened input is closed before the
          // exception goes to the outer handler.
          FileUtils.closeQuietly(input);
          throw e;
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
    emitter.onNext(this.progress);
    emitter.onComplete();
  }
}
