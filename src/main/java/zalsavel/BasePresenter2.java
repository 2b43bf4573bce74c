/*
 * Presenter base holding a view; init runs from the constructor, and model stays null until
 * bindModel pulls it from the view's services.
 */
package zalsavel;

public abstract class BasePresenter2<S extends ServiceComponent> {

    protected DataStore model;
    protected S view;

    public BasePresenter2(S view) {
        this.view = view;
        init();
    }

    public void bindModel() {
        model = view.getServices().getApiClient();
    }

    protected abstract void init();

}
