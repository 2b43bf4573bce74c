package zalsavel;

/**
 * The native WebP transcoder that WebpTranscoderLoader loads by name; written from that caller, which only casts to it.
 */
public interface WebpTranscoder {
}
