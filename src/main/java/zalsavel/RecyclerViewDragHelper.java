package zalsavel;

/**
 * The helper a RangedAction runs on; written from that caller, which names only the type.
 */
public class RecyclerViewDragHelper {
}
