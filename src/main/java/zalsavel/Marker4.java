/*
 * Empty marker interface implemented by DefaultMarker, DownloadHeader and MangaDownloadInfo.
 */
package zalsavel;

public interface Marker4 {
}
