/*
 * Base type for download events, sharing task id, request index, sequence and state fields.
 */
package zalsavel;

public abstract class DownloadEvent {
    public long taskId;
    public int requestIndex;
    public int sequence;
    public int state;
}
