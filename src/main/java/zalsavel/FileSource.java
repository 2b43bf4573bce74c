/*
 * Wraps a File in the generic ValueWrapper type.
 */
package zalsavel;

import java.io.File;

public final class FileSource extends ValueWrapper<File> {
    public FileSource(File file) {
        super(file);
    }
}
