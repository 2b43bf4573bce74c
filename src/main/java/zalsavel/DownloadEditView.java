/*
 * View contract adding a loading toggle that the edit presenter switches around deletes.
 */
package zalsavel;

public interface DownloadEditView extends DownloadView {
    void setLoading(boolean value);
}
