// Stand-in for the Zendesk Support SDK (UploadProvider): uploads need the Zendesk server, so they fail.
package zendesk.support;

import com.zendesk.service.NoServerError;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

public class UploadProvider {
    UploadProvider() {
    }

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        if (callback != null) {
            callback.onError(NoServerError.INSTANCE);
        }
    }
}
