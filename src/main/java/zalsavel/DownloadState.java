/*
 * Holds the mutable state of one download, seeded from a Request when one is given; every field is
 * public and is set directly by callers.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.io.FileOutputStream;

public final class DownloadState {
  public String uri;
  public boolean finished = false;
  public boolean cancelled = false;
  public boolean resumable = false;
  public String localPath;
  public String tempPath;
  public String extension;
  public String etag;
  public String contentType;
  /**
   * -1 marks an unknown total size until the constructor or a caller sets a real one.
   */
  public long totalBytes = -1;
  public long downloadedBytes = 0;
  public String mimeType;
  public int errorCode = 0;
  public int status;
  public int retryCount = 0;
  public FileOutputStream output;
  public String hash;
  public String fileName;
  public long startTime;

  public DownloadState(Request request) {
	// A null request leaves the field defaults in place, so totalBytes stays -1 and
	// downloadedBytes stays 0.
	if (request != null) {
	  uri = request.mUri;
	  totalBytes = request.mTotalBytes;
	  downloadedBytes = request.mCurrentBytes;
	  status = request.mStatus;
	  mimeType = request.mMimeType;
	}
	this.startTime = 0;
  }


}
