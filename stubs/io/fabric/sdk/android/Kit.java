// Stand-in for Fabric's io.fabric.sdk.android.Kit (not served by any registry): what Fabric.with
// starts. No server is reached; the kits write to android.util.Log under the tag Fabric.TAG.
package io.fabric.sdk.android;

public abstract class Kit {
}
