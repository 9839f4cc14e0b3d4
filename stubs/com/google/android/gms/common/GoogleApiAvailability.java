// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (not
// served by any registry): the stand-ins in stubs/ take the place of Play services, so they are
// reported available; whether an invitation can be sent still depends on an app handling it.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
