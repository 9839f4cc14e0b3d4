// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (not served by
// any registry): the status code that GoogleApiAvailability answers.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
