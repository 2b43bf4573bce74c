/*
 * Single-method callback interface that is handed an ErrorInfo2 value.
 */
package zalsavel;

public interface EventListener2 {
    void onEvent(ErrorInfo2 eventInfo);
}
