// Stand-in for the Zendesk Support SDK (RequestProvider): tickets need the Zendesk server, so creating one fails.
package zendesk.support;

import com.zendesk.service.NoServerError;
import com.zendesk.service.ZendeskCallback;

public class RequestProvider {
    RequestProvider() {
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        if (callback != null) {
            callback.onError(NoServerError.INSTANCE);
        }
    }
}
