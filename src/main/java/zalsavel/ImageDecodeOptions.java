package zalsavel;

/**
 * The decode options a RequestHolder keeps; written from that caller, which names only the type.
 */
public class ImageDecodeOptions {
}
