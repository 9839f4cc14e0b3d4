// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served by any
// registry): a request with its test devices; the offline stand-in ads answer every request alike.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(testDevices);
    }

    public static final class Builder {
        private final Set<String> testDevices = new LinkedHashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new LinkedHashSet<>(testDevices));
        }
    }
}
