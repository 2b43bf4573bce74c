/*
 * Two callback shapes: one delivers an int result, the other a cancel.
 */
package zalsavel;

public interface DialogCallbacks {
    interface IntCallback {
        void onResult(int result);
    }

    interface VoidCallback {
        void onCancel();
    }
}
