// Stand-in for InMobi's com.inmobi.sdk.InMobiSdk (not served by any registry): only the log level
// the app sets; no ad network is reached.
package com.inmobi.sdk;

public final class InMobiSdk {

    public enum LogLevel {
        NONE
    }

    private static LogLevel logLevel = LogLevel.NONE;

    private InMobiSdk() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
