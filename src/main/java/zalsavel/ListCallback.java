/*
 * Callback pair that receives a list of strings on add and on remove.
 */
package zalsavel;

import java.util.List;

public interface ListCallback {
    void onAdd(List<String> result);
    void onRemove(List<String> result);
}
