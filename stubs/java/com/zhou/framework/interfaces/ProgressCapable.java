// Stand-in for the app framework's interface (com.zhou.framework), written for this app.
package com.zhou.framework.interfaces;

/**
 * A screen that can show progress and the errors of its server calls. An ApiCallback built with
 * one shows the error message of a failed call.
 */
public interface ProgressCapable {

    /** Hides the screen's progress dialog, if any; the call's end asks for it. */
    default void hideLoadIndicator() {
    }
}
