/*
 * Wraps a File in a public mutable field that holders may reassign.
 */
package zalsavel;

import java.io.File;

public final class FileRef {
	public File file;
	
	public FileRef(File file) {
		this.file = file;
	}
}
