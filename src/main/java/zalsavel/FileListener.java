/*
 * Callbacks for file creation, modification and deletion, each receiving a File.
 */
package zalsavel;

import java.io.File;

public interface FileListener {
    void onFileCreated(File rootDir);
    void onFileModified(File rootDir);
    void onFileDeleted(File rootDir);
}
