package zalsavel;

/**
 * A callback that can receive updates when data in the list changes due to move, insert, remove or
 * content changes.
 */
public interface ListChangeCallback {

    /**
     * Called when an item has moved positions.
     *
     * @param prevPosition previous position
     * @param newPosition new position
     */
    void onMoved(int prevPosition, int newPosition);

    /**
     * Called when new items have been added to the array.
     *
     * @param position position of the first added item
     * @param size number of items added
     */
    void onInserted(int position, int size);

    /**
     * Called when items have been changed.
     *
     * @param position position of the first changed item
     * @param size number of changed items
     * @param object change info
     */
    void onChanged(int position, int size, Object object);

    /**
     * Called when items have been removed from the array.
     *
     * @param position start position of the deleted items
     * @param size number of items removed
     */
    void onRemoved(int position, int size);

}
