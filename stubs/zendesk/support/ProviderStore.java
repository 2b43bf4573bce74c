// Stand-in for the Zendesk Support SDK (zendesk.support.ProviderStore): the support providers.
package zendesk.support;

public class ProviderStore {
    private final UploadProvider uploadProvider = new UploadProvider();
    private final RequestProvider requestProvider = new RequestProvider();

    ProviderStore() {
    }

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
