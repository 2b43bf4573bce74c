// Stand-in for the Zendesk SDK (PushRegistrationProvider): registering needs the Zendesk server, so this device
// is never registered and both calls fail.
package zendesk.core;

import com.zendesk.service.NoServerError;
import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    PushRegistrationProvider() {
    }

    public boolean isRegisteredForPush() {
        return false;
    }

    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        if (callback != null) {
            callback.onError(NoServerError.INSTANCE);
        }
    }

    public void unregisterDevice(ZendeskCallback<Void> callback) {
        if (callback != null) {
            callback.onError(NoServerError.INSTANCE);
        }
    }
}
