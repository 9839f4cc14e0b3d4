package com.tools.screenshot.triggers;

/**
 * A way for the user to ask for a screenshot. start and stop may be called repeatedly, in any
 * order; each reads its settings again on start.
 */
public interface Trigger {

    void start();

    void stop();

    interface TriggerListener {
        void onTriggered(String trigger);
    }
}
