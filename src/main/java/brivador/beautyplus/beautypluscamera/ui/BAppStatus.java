/*
 * Answers whether the device is online by asking the connectivity service for the active network
 * and checking that it is connected; one shared instance is made on first request.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, from the connectivity service.
 */
public class BAppStatus {
    private static BAppStatus instance;

    public static BAppStatus getInstance(Context context) {
        if (instance == null) {
            instance = new BAppStatus();
        }
        return instance;
    }

    public boolean isOnline(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
