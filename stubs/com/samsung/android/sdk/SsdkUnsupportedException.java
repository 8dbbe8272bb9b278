/*
 * Stand-in for the Samsung Mobile SDK, which no registry serves: only what the app calls. It acts
 * as a device without Samsung's multi-window support.
 */
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {

    public SsdkUnsupportedException(String message) {
        super(message);
    }
}
