/*
 * Stores a service component, calls the subclass init before the subclass's own field initializers
 * run, and sets model from the service in initData.
 */
package zalsavel;

public abstract class BasePresenter<S extends ServiceComponent> {
    public DataStore model;
    public S service;

    protected abstract void init();

    public BasePresenter(S s) {
        this.service = s;
        init();
    }

    public void initData() {
        this.model = this.service.getServices().getApiClient();
    }

    public void release() {
    }
}
