// Stand-in for Google Play services GCM (GcmTaskService): base of a service that runs scheduled network tasks;
// nothing schedules them on this machine.
package com.google.android.gms.gcm;

import android.app.Service;

public abstract class GcmTaskService extends Service {
}
