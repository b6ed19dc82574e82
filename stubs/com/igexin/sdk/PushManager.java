// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which is not served as a package:
// no push service runs here. initialize gives this device a client id, answered by getClientid afterwards.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static PushManager sInstance;
    private String clientId;

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** The id given at initialize, or null before it. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }
}
