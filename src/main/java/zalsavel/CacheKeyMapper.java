/*
 * Maps each string key to a BackupUploader.uploadBackup of type New, stamped with the current time
 * in milliseconds as a decimal string.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class CacheKeyMapper implements Function {

  public static final CacheKeyMapper INSTANCE = new CacheKeyMapper();

  public CacheKeyMapper() {}

  @Override
  public final Object apply(Object obj) {
    String key = (String) obj;
    // The clock is read per item at apply, so each upload gets its own stamp.
    String timestamp = String.valueOf(System.currentTimeMillis());
    return BackupUploader.uploadBackup(BackupUploader.BackupType.New, timestamp, key, false);
  }

}
