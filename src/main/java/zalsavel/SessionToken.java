/*
 * Wraps a remote ICustomTabsCallback so it can act as a session key and as a local
 * CustomTabsCallback. Equality and hashing both use the binder returned by asBinder, so two tokens
 * around the same binder match in hash-based collections. The inner callback forwards each of its
 * five events to the wrapped service.
 */
package zalsavel;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.ICustomTabsCallback;

public final class SessionToken {
    public final ICustomTabsCallback service;
    private final CustomTabsCallback callback = new CustomTabsCallback() {
        @Override
        public final void onMessageChannelReady(Bundle extras) {
            // A RemoteException from the remote side is caught and ignored, here and in each
            // forwarding method below, so a failed delivery never reaches the caller.
            try {
                SessionToken.this.service.onMessageChannelReady(extras);
            } catch (RemoteException e) {
            }
        }

        @Override
        public final void onPostMessage(String message, Bundle extras) {
            try {
                SessionToken.this.service.onPostMessage(message, extras);
            } catch (RemoteException e) {
            }

        }

        @Override
        public final void onRelationshipValidationResult(int relation, Uri originOrScope,
                                                         boolean result, Bundle extras) {
            try {
                SessionToken.this.service.onRelationshipValidationResult(relation, originOrScope, result, extras);
            } catch (RemoteException e) {
            }

        }

        @Override
        public final void extraCallback(String callbackName, Bundle extras) {
            try {
                SessionToken.this.service.extraCallback(callbackName, extras);
            } catch (RemoteException e) {
            }

        }

        @Override
        public final void onNavigationEvent(int navigationEvent, Bundle extras) {
            try {
                SessionToken.this.service.onNavigationEvent(navigationEvent, extras);
            } catch (RemoteException e) {
            }

        }
    };

    public SessionToken(ICustomTabsCallback service) {
        this.service = service;
    }

    @Override
    public final int hashCode() {
        // Hashes the same binder that equals compares, keeping the two consistent.
        return this.service.asBinder().hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a SessionToken, null included, compares unequal.
        return !(obj instanceof SessionToken) ? false : ((SessionToken) obj).service.asBinder().equals(this.service.asBinder());
    }
}
