/*
 * Shared mapper that BackupUploader applies to the transaction stream, replacing each emitted
 * value with true.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class SaveResultMapper implements Function {
    public static final SaveResultMapper INSTANCE = new SaveResultMapper();

    public SaveResultMapper() {
    }

    @Override
    public final Object apply(Object object) {
        Optional optional = (Optional)object;
        return true;
    }
}
