/*
 * Contract for an object that can attach a child view and set its visibility.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHost {
    void attachView(ViewGroup parent, View view);

    void setVisibility(int visibility);
}
