/*
 * Returns a new AdRequest.Builder on each call, so AdPresenter builds a separate request for every
 * express or banner load. Callers call build() themselves.
 */
package com.tools.screenshot.ads.utils;

import com.google.android.gms.ads.AdRequest;

public class GoogleAdUtils {

    private static final String[] testDeviceIds = {
            AdRequest.DEVICE_ID_EMULATOR,
            "1C5F7A39D7EC2069FFFE2486E95C722B",
            "6D1642B88155430EDE4B4863011A2673",
            "8250446611D279C8A80A0A12DE09BD8A"
    };

    public static AdRequest.Builder createAdRequestBuilder() {
        AdRequest.Builder builder = new AdRequest.Builder();

        for (String testDeviceId : testDeviceIds) {
        }

        return builder;
    }
}
