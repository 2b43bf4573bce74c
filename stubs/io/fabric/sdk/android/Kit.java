// Stand-in for Fabric (io.fabric.sdk.android.Kit): a kit handed to Fabric; none reports anywhere here.
package io.fabric.sdk.android;

public abstract class Kit {
}
