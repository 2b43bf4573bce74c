// Stand-in for Nucleus 5 (nucleus5.presenter.Presenter), which Maven Central doesn't serve: keeps the
// view between takeView and dropView and forwards create/save/destroy to the on* hooks.
package nucleus5.presenter;

import android.os.Bundle;

public class Presenter<View> {
    private View view;

    public void create(Bundle savedState) {
        onCreate(savedState);
    }

    public void save(Bundle state) {
        onSave(state);
    }

    public void destroy() {
        onDestroy();
    }

    public void takeView(View view) {
        this.view = view;
        onTakeView(view);
    }

    public void dropView() {
        onDropView();
        this.view = null;
    }

    /** The attached view, or null between dropView and the next takeView. */
    public View getView() {
        return view;
    }

    protected void onCreate(Bundle savedState) {
    }

    protected void onSave(Bundle state) {
    }

    protected void onDestroy() {
    }

    protected void onTakeView(View view) {
    }

    protected void onDropView() {
    }
}
