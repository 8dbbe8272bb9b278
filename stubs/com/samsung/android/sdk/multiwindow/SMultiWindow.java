/*
 * Stand-in for the Samsung Mobile SDK's multi-window part, which no registry serves: initialize
 * refuses as it does on a device without multi-window.
 */
package com.samsung.android.sdk.multiwindow;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SMultiWindow {

    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("This device does not support multi-window.");
    }
}
