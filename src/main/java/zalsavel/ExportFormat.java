/*
 * Maps each export format to its file extension, which toString also returns, so concatenation
 * yields ".json" or ".zip".
 */
package zalsavel;

/**
 * File extension of each format
 */
public enum ExportFormat {
	Json(".json"),
	Zip(".zip");
	
	public final String extension;
	
	private ExportFormat(String extension) {
		this.extension = extension;
	}
	
	@Override
	public String toString() {
		return this.extension;
	}
}
