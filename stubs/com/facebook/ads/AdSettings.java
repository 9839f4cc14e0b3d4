// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings (not served by any
// registry): it keeps the test devices the app names; the offline stand-in ads are the same for all.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings {

    private static final Set<String> testDevices = new LinkedHashSet<>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
