package zalsavel;

/**
 * What an ImageTranscoder gives back for a transcode; written from that caller, which names only the type.
 */
public class TranscodeResult {
}
