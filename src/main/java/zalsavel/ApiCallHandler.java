/*
 * Base for handling a single call. Subclasses run it against a pending call and receive failure,
 * result and runtime-exception callbacks. The status code given at construction is kept in a final
 * field. A private helper turns a RemoteException into a Status with code 8.
 */
package zalsavel;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallHandler {
      private final int statusCode;

      public ApiCallHandler(int i) {
          this.statusCode = i;
      }

      public abstract void execute(ApiManager.PendingCall<?> pendingCall) throws DeadObjectException;

      public abstract void onFailure(Status status);

      public abstract void onResult(ConnectionResult2 result, boolean processed);

      public abstract void onRuntimeFailure(RuntimeException runtimeException);

      private static Status toStatus(RemoteException remoteException) {
          StringBuilder stringBuilder = new StringBuilder();
          // The TransactionTooLargeException check runs only on SDK 15 or later, and adds a prefix
          // before the localized message.
          if (AndroidVersions.atLeastSdk15() && (remoteException instanceof TransactionTooLargeException)) {
              stringBuilder.append("TransactionTooLargeException: ");
          }
          stringBuilder.append(remoteException.getLocalizedMessage());
          return new Status(8, stringBuilder.toString());
      }
  }
