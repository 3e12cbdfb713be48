/*
 * Answers whether the device currently has a connected network, using the system
 * ConnectivityManager of the Context it was built with.
 */
package com.bradano.setjiocallertunemusic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FastConnectionDetector {

    Context context;

    public FastConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * True when the device reports an active network that is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both come out as false, not as an
        // exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
