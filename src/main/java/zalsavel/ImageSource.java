package zalsavel;

/**
 * Where the image of a LoadRecord came from; written from that caller, which names only the type.
 */
public class ImageSource {
}
