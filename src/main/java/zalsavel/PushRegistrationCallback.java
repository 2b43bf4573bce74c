/*
 * Logs at verbose level under ZendeskHelper.TAG whether Zendesk push registration succeeded or
 * failed, without inspecting the result or error.
 */
package zalsavel;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

final class PushRegistrationCallback extends ZendeskCallback {
    @Override
    public final void onSuccess(Object result) {
        Logger.createNamed(ZendeskHelper.TAG)
                .verbose("Register ZenDesk push success");
    }

    @Override
    public final void onError(ErrorResponse error) {
        Logger.createNamed(ZendeskHelper.TAG)
                .verbose("Register ZenDesk push failed");
    }
}
