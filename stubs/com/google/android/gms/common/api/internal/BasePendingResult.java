// Stand-in for Google Play services (BasePendingResult): the type of a pending API result; no API call runs here.
package com.google.android.gms.common.api.internal;

public abstract class BasePendingResult<R> {
}
